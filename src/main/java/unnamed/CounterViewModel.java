package unnamed;

import com.valterio.onetwo.data.counter.CounterEntity;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The counter screen's state: the counters as Room keeps them, and the writes, which run on the
 * repository's executor. The list refreshes through Room's invalidation, not by hand.
 */
public final class CounterViewModel extends BaseViewModel {
    public final CounterDialogBinding repository;
    public final LiveData counters;

    public CounterViewModel(CounterDialogBinding repository) {
        this.repository = repository;
        this.counters = repository.dao.observeCounters();
    }

    private void write(Runnable task) {
        ((Executor) repository.executor).execute(task);
    }

    /** Adds a counter after the last one. */
    public void addCounter(String title, int value) {
        write(() -> {
            CounterEntity counter = new CounterEntity(title, value);
            counter.setSortOrder(repository.dao.getNextSortOrder());
            repository.dao.insert(counter);
        });
    }

    public void updateValue(long id, int value) {
        write(() -> repository.dao.updateValue(id, value));
    }

    /** Each id gets its place in the list as its sort order. */
    public void updateSortOrders(List<Long> ids) {
        write(() -> repository.dao.updateSortOrders(ids));
    }
}
