package unnamed;

/** Stand-in for Kotlin's KClass. */
public final class KClassRef extends ClassHandle {
    public KClassRef(Class javaClass) {
        super(javaClass);
    }
}
