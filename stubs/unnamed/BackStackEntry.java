package unnamed;

import android.os.Bundle;

/** Stand-in for AndroidX NavBackStackEntry: a destination, its arguments and its fragment. */
public final class BackStackEntry {
    public final NavDestination destination;
    public final EntryArguments arguments;
    public BaseFragment fragment;
    public Bundle savedState;
    private StateHandle savedStateHandle;

    public BackStackEntry(NavDestination destination, Bundle arguments) {
        this.destination = destination;
        this.arguments = new EntryArguments(arguments);
    }

    /** Values handed back to this entry, e.g. by the screen above it. */
    public StateHandle getSavedStateHandle() {
        if (savedStateHandle == null) {
            savedStateHandle = new StateHandle();
        }
        return savedStateHandle;
    }
}
