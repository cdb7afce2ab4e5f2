package unnamed;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.valterio.onetwo.data.counter.CounterDao;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Three roles: the counter add dialog's views, the counter repository (dao and executor), and a
 * fragment's saved-state registry (no-argument constructor).
 */
public final class CounterDialogBinding {
    // Add dialog role.
    public LinearLayout root;
    public TextInputEditText etName;
    public TextInputEditText etCount;
    // Repository role: writes go to the executor, off the main thread.
    public CounterDao dao;
    public Object executor;

    public CounterDialogBinding(LinearLayout root, TextInputEditText etName, TextInputEditText etCount) {
        this.root = root;
        this.etName = etName;
        this.etCount = etCount;
    }

    public CounterDialogBinding(CounterDao dao, Executor executor) {
        this.dao = dao;
        this.executor = executor;
    }

    public CounterDialogBinding() {
    }

    // Saved-state registry role: the StateHandles saved by key, and the states the last restore left.
    public final HashMap providers = new HashMap();
    public Bundle restoredState;

    public final void performRestore(Bundle savedState) {
        restoredState = savedState == null ? null : savedState.getBundle("saved_state_registry");
    }

    /** Saves every registered handle, and keeps restored states that no one has taken yet. */
    public final void performSave(Bundle outState) {
        Bundle states = new Bundle();
        if (restoredState != null) {
            states.putAll(restoredState);
        }
        for (Object key : providers.keySet()) {
            states.putBundle((String) key, ((StateHandle) providers.get(key)).saveState());
        }
        outState.putBundle("saved_state_registry", states);
    }

    public final Bundle consumeRestoredStateForKey(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        return state;
    }

    public final void registerSavedStateProvider(String key, StateHandle provider) {
        providers.put(key, provider);
    }
}
