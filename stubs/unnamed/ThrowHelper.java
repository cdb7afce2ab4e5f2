package unnamed;

/** Stand-in for Kotlin's throw helpers used by generated Room code. */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }

    public static void failWithMessage(String message) {
        throw new IllegalArgumentException(message);
    }
}
