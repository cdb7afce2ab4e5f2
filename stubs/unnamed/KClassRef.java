package unnamed;

/** Stand-in for Kotlin's KClass. */
public final class KClassRef {
    public final Class javaClass;

    public KClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }
}
