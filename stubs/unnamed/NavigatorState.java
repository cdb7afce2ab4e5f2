package unnamed;

import android.os.Bundle;

/** Stand-in for AndroidX NavigatorState: makes back stack entries and pushes them. */
public final class NavigatorState {
    public final NavController controller;

    public NavigatorState(NavController controller) {
        this.controller = controller;
    }

    public BackStackEntry createBackStackEntry(NavDestination destination, Bundle arguments) {
        return new BackStackEntry(destination, arguments);
    }

    public void push(BackStackEntry entry) {
        controller.push(entry);
    }
}
