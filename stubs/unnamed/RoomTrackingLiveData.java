// Stand-in for Room's RoomTrackingLiveData.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData of a query: computed on the database's query executor when it becomes active, and
 * again whenever the tracker reports one of its tables changed while it has active observers.
 */
public final class RoomTrackingLiveData extends LiveData {
    private final RoomDatabase database;
    private final Callable computeFunction;
    private final InvalidationTracker.Observer observer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean invalid = new AtomicBoolean(true);
    private final AtomicBoolean computing = new AtomicBoolean(false);
    private final AtomicBoolean registered = new AtomicBoolean(false);

    public RoomTrackingLiveData(RoomDatabase database, InvalidationLiveDataContainer container, Callable computeFunction, String[] tableNames) {
        this.database = database;
        this.computeFunction = computeFunction;
        this.observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                mainHandler.post(RoomTrackingLiveData.this::invalidate);
            }
        };
    }

    private void invalidate() {
        boolean active = hasActiveObservers();
        if (invalid.compareAndSet(false, true) && active) {
            database.queryExecutor.execute(this::refresh);
        }
    }

    private void refresh() {
        if (registered.compareAndSet(false, true)) {
            database.getInvalidationTracker().addObserver(observer);
        }
        boolean computed;
        do {
            computed = false;
            if (computing.compareAndSet(false, true)) {
                try {
                    Object value = null;
                    while (invalid.compareAndSet(true, false)) {
                        computed = true;
                        try {
                            value = computeFunction.call();
                        } catch (Exception e) {
                            throw new RuntimeException("Exception while computing database live data.", e);
                        }
                    }
                    if (computed) {
                        postValue(value);
                    }
                } finally {
                    computing.set(false);
                }
            }
        } while (computed && invalid.get());
    }

    @Override
    protected void onActive() {
        database.queryExecutor.execute(this::refresh);
    }
}
