package unnamed;

/** Stand-in for Kotlin's string template concatenation. */
public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
