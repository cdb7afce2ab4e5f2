package unnamed;

import java.util.List;

/** Stand-in for AndroidX Navigator. */
public abstract class Navigator {
    private NavigatorState state;

    public abstract NavDestination createDestination();

    public abstract void navigate(List entries, NavigatorExtras extras);

    public final void onAttach(NavigatorState state) {
        this.state = state;
    }

    public final NavigatorState getState() {
        // Null before onAttach, where AndroidX throws IllegalStateException.
        return state;
    }
}
