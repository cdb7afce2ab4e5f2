package unnamed;

/** Stand-in for Kotlin's Reflection.getOrCreateKotlinClass. */
public final class ClassRef {
    private ClassRef() {
    }

    public static KClassRef of(Class javaClass) {
        return new KClassRef(javaClass);
    }
}
