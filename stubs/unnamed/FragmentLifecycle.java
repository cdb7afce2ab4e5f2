package unnamed;

/** Stand-in for a fragment's LifecycleRegistry. */
public final class FragmentLifecycle extends Lifecycle {
    public FragmentLifecycle(LifecycleOwner owner) {
        super(owner);
    }
}
