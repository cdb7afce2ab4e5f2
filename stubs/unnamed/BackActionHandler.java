package unnamed;

/** Stand-in for a Kotlin () -> Unit handler of AndroidX Activity's back callbacks. */
public interface BackActionHandler {
    void handle();
}
