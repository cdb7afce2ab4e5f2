package unnamed;

import android.os.Bundle;

/**
 * Stand-in for AndroidX SavedStateRegistryController: holds a fragment's saved-state registry
 * (a CounterDialogBinding in its registry role) and restores it.
 */
public final class SavedStateController {
    public final CounterDialogBinding registry = new CounterDialogBinding();
    public final SavedStateController controller = this;

    public void restore(Bundle savedState) {
        registry.performRestore(savedState);
    }
}
