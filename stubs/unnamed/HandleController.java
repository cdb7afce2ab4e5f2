package unnamed;

/** Stand-in for AndroidX SavedStateHandleController: a StateHandle saved under its key. */
public final class HandleController implements AutoCloseable {
    public final String key;
    public final StateHandle handle;

    public HandleController(String key, StateHandle handle) {
        this.key = key;
        this.handle = handle;
    }

    /** Nothing to release: the registry that saves the handle goes with its fragment. */
    @Override
    public void close() {
    }
}
