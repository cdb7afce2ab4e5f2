package unnamed;

/** Stand-in for Kotlin's KClass as the view-model factories receive it. */
public class ClassHandle {
    public final Class javaClass;

    public ClassHandle(Class javaClass) {
        this.javaClass = javaClass;
    }
}
