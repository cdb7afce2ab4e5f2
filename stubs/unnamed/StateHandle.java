package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for AndroidX SavedStateHandle: keyed values that are saved with their owner's state. */
public final class StateHandle {
    public final HashMap values = new HashMap();

    public StateHandle() {
    }

    /** Starts from the values a saved Bundle holds (none when it is null). */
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

    /** The values as a Bundle, for the saved-state registry. */
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        for (Object o : values.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            bundle.putSerializable((String) entry.getKey(), (Serializable) entry.getValue());
        }
        return bundle;
    }
}
