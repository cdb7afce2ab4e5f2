package unnamed;

/** Stand-in for an AndroidX view that refreshes itself when posted. */
public interface RefreshTarget {
    void refresh(boolean force);
}
