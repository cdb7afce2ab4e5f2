package unnamed;

/** Stand-in for AndroidX MenuHostHelper's LifecycleContainer: observes the lifecycle it is made with. */
public final class ObserverBinding {
    public final Lifecycle lifecycle;
    public LifecycleObserver observer;

    public ObserverBinding(Lifecycle lifecycle, LifecycleObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        lifecycle.addObserver(observer);
    }
}
