package unnamed;

import java.util.ArrayList;

/** Stand-in for AndroidX ViewModel. */
public abstract class BaseViewModel {
    private final ArrayList<AutoCloseable> closeables = new ArrayList<>();

    public void addCloseable(AutoCloseable closeable) {
        // Kept even after clear(); AndroidX closes it at once then.
        closeables.add(closeable);
    }

    protected void onCleared() {
    }

    public final void clear() {
        for (AutoCloseable closeable : closeables) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        closeables.clear();
        onCleared();
    }
}
