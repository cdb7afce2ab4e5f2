package unnamed;

/** Stand-in for a Kotlin () -> T factory. */
public interface Factory {
    Object create();
}
