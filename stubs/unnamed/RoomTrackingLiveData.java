// Stand-in for Room's RoomTrackingLiveData.
package unnamed;

import java.util.concurrent.Callable;

/**
 * LiveData of a query: computed on the database's query executor when it becomes active after a
 * change, and again whenever the tracker reports one of its tables changed while it is active.
 */
public final class RoomTrackingLiveData extends LiveData {
    private final RoomDatabase database;
    private final Callable computeFunction;
    private final InvalidationTracker.Observer observer;
    // Touched only on the single-threaded query executor, where the tracker also calls the observer.
    private boolean invalid = true;
    private boolean registered;

    public RoomTrackingLiveData(RoomDatabase database, InvalidationLiveDataContainer container, Callable computeFunction, String[] tableNames) {
        this.database = database;
        this.computeFunction = computeFunction;
        this.observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated() {
                invalid = true;
                if (hasActiveObservers()) {
                    refresh();
                }
            }
        };
    }

    private void refresh() {
        if (!registered) {
            registered = true;
            database.getInvalidationTracker().addObserver(observer);
        }
        if (invalid) {
            invalid = false;
            try {
                postValue(computeFunction.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onActive() {
        database.queryExecutor.execute(this::refresh);
    }
}
