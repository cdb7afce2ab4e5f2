/*
 * Holds a NavigationView in a final field as a ViewListener, declaring no methods of its own.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewWrapper implements ViewListener {
    public final NavigationView navigationView;

    public NavigationViewWrapper(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
