package unnamed;

/** Deletes one counter; runs on the repository's executor. */
public final class CounterDeleteTask implements Runnable {
    public final CounterDialogBinding repository;
    public final long id;

    public CounterDeleteTask(CounterDialogBinding repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void run() {
        repository.dao.deleteById(id);
    }
}
