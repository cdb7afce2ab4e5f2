package unnamed;

import android.os.Bundle;

import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX LegacySavedStateHandleController: makes a view model's StateHandle from
 * what the registry restored (or the defaults) and registers it to be saved.
 */
public final class ViewModelHelper {
    /** The key of each StateHandle handed out, for attachHandle. */
    public static final WeakHashMap<StateHandle, String> handles = new WeakHashMap<>();

    public static HandleController createController(CounterDialogBinding registry, FragmentLifecycle lifecycle,
            String key, Bundle defaults) {
        Bundle restored = registry.consumeRestoredStateForKey(key);
        StateHandle handle = new StateHandle(restored != null ? restored : defaults);
        handles.put(handle, key);
        registry.registerSavedStateProvider(key, handle);
        return new HandleController(key, handle);
    }

    /** Registers a view model's handle again, with the registry of the owner that asks for it now. */
    public static void attachHandle(BaseViewModel viewModel, CounterDialogBinding registry, FragmentLifecycle lifecycle) {
        StateHandle handle = ((MtgLifeViewModel) viewModel).handle;
        String key = handles.get(handle);
        if (key != null) {
            registry.registerSavedStateProvider(key, handle);
        }
    }
}
