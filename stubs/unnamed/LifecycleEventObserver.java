package unnamed;

/** Stand-in for AndroidX LifecycleEventObserver. */
public interface LifecycleEventObserver {
    void onStateChanged(LifecycleOwner source, LifecycleEvent event);
}
