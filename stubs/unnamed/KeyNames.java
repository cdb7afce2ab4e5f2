package unnamed;

/** Stand-in for Kotlin's KClass.qualifiedName: null for local and anonymous classes. */
public final class KeyNames {
    private KeyNames() {
    }

    public static String qualifiedName(KClassRef classRef) {
        return classRef.javaClass.getCanonicalName();
    }
}
