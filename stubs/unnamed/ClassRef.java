package unnamed;

/** Stand-in for Kotlin's Reflection.getOrCreateKotlinClass, under the names the callers use. */
public final class ClassRef {
    private ClassRef() {
    }

    public static KClassRef of(Class javaClass) {
        return new KClassRef(javaClass);
    }

    public static KClassRef get(Class javaClass) {
        return of(javaClass);
    }

    public static KClassRef forClass(Class javaClass) {
        return of(javaClass);
    }
}
