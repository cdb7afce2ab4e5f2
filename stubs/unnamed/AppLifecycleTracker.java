package unnamed;

/** Stand-in for AndroidX ProcessLifecycleOwner: counts started and resumed activities for the app's lifecycle. */
public final class AppLifecycleTracker implements LifecycleOwner {
    public final Lifecycle lifecycle = new Lifecycle(this);
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent;
    public boolean stopSent;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
