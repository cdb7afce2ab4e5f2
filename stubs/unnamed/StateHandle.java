package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for AndroidX SavedStateHandle: keyed values that are saved with their owner's state. */
public final class StateHandle {
    public final HashMap<String, Object> values = new HashMap<>();

    public StateHandle() {
    }

    /** Starts from the values of a saved Bundle (none when it is null). */
    public StateHandle(Bundle state) {
        if (state != null) {
            for (String key : state.keySet()) {
                values.put(key, state.get(key));
            }
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Object remove(String key) {
        return values.remove(key);
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            bundle.putSerializable(entry.getKey(), (Serializable) entry.getValue());
        }
        return bundle;
    }
}
