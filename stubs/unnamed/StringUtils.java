package unnamed;

/** Stand-in for Kotlin's string template concatenation (second name). */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String... parts) {
        return StringFormat.concat(parts);
    }
}
