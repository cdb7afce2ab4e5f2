package unnamed;

/** Stand-in for an AndroidX deferred task: holds the action still to run. */
public final class DeferredTask {
    public Runnable pendingAction;
}
