package unnamed;

/** Stand-in for AndroidX LifecycleOwner. */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
