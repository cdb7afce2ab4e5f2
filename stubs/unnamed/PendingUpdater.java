package unnamed;

/** Stand-in for an AndroidX component that applies its pending update when posted. */
public interface PendingUpdater {
    void applyPending();
}
