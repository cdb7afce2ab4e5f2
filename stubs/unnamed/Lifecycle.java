package unnamed;

import java.util.ArrayList;

/** Stand-in for AndroidX LifecycleRegistry: a state, and observers told of every event. */
public class Lifecycle {
    public static final int DESTROYED = 0;
    public static final int INITIALIZED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    private static final LifecycleEvent[] UP = {null, LifecycleEvent.ON_CREATE, LifecycleEvent.ON_START, LifecycleEvent.ON_RESUME};

    public final LifecycleOwner owner;
    public int state = INITIALIZED;
    private final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public int getState() {
        return state;
    }

    public boolean isAtLeast(int minimum) {
        return state >= minimum;
    }

    /** The new observer first hears the events that led up to the current state. */
    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
        for (int s = INITIALIZED; s < state && observers.contains(observer); s++) {
            observer.onStateChanged(owner, UP[s]);
        }
    }

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public void dispatch(LifecycleEvent event) {
        state = event.targetState;
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) {
                observer.onStateChanged(owner, event);
            }
        }
    }

    /** Steps through every event between the current state and the target. */
    public void moveTo(int target) {
        while (state < target && state != DESTROYED) {
            dispatch(UP[state]);
        }
        while (state > target) {
            dispatch(state == RESUMED ? LifecycleEvent.ON_PAUSE
                    : state == STARTED ? LifecycleEvent.ON_STOP : LifecycleEvent.ON_DESTROY);
        }
    }
}
