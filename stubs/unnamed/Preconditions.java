package unnamed;

/** Stand-in for Kotlin's precondition helpers (require/check/error): each call throws. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failEmptyConstructor(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void failMissingKey(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
