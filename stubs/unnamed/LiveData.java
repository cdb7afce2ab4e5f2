package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for AndroidX LiveData/MutableLiveData: observers hear the latest value while their
 * owner is started, and are dropped when it is destroyed.
 */
public class LiveData {
    private static final Object NOT_SET = new Object();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LinkedHashMap<ValueConsumer, Wrapper> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;
    private int activeCount;

    public LiveData() {
    }

    public LiveData(Object value) {
        data = value;
        version = 0;
    }

    private final class Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final ValueConsumer consumer;
        boolean active;
        int lastVersion = -1;

        Wrapper(LifecycleOwner owner, ValueConsumer consumer) {
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
            if (owner.getLifecycle().getState() == Lifecycle.DESTROYED) {
                removeObserver(consumer);
                return;
            }
            setActive(this, owner.getLifecycle().isAtLeast(Lifecycle.STARTED));
        }
    }

    public void observe(LifecycleOwner owner, ValueConsumer consumer) {
        // A consumer that is already observing is silently ignored here, even with a different
        // owner, where AndroidX LiveData throws IllegalArgumentException; no main-thread check is
        // made either.
        if (owner.getLifecycle().getState() == Lifecycle.DESTROYED || observers.containsKey(consumer)) {
            return;
        }
        Wrapper wrapper = new Wrapper(owner, consumer);
        observers.put(consumer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(ValueConsumer consumer) {
        if (observers.containsKey(consumer)) {
            return;
        }
        Wrapper wrapper = new Wrapper(null, consumer);
        observers.put(consumer, wrapper);
        setActive(wrapper, true);
    }

    public void removeObserver(ValueConsumer consumer) {
        Wrapper wrapper = observers.remove(consumer);
        if (wrapper != null) {
            if (wrapper.owner != null) {
                wrapper.owner.getLifecycle().removeObserver(wrapper);
            }
            setActive(wrapper, false);
        }
    }

    private void setActive(Wrapper wrapper, boolean active) {
        if (wrapper.active == active) {
            return;
        }
        wrapper.active = active;
        activeCount += active ? 1 : -1;
        if (active && activeCount == 1) {
            onActive();
        } else if (!active && activeCount == 0) {
            onInactive();
        }
        if (active) {
            notify(wrapper);
        }
    }

    private void notify(Wrapper wrapper) {
        if (!wrapper.active || wrapper.lastVersion >= version || data == NOT_SET) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.consumer.accept(data);
    }

    public void setValue(Object value) {
        version++;
        data = value;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            notify(wrapper);
        }
    }

    public void postValue(Object value) {
        // Each call posts its own setValue, so every posted value is delivered in turn, whereas
        // AndroidX merges pending posts and delivers only the latest.
        MAIN.post(() -> setValue(value));
    }

    public Object getValue() {
        return data == NOT_SET ? null : data;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
