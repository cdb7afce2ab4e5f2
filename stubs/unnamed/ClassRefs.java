package unnamed;

/** Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (second name). */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static KClassRef of(Class javaClass) {
        return ClassRef.of(javaClass);
    }
}
