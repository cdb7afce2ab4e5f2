package unnamed;

import com.google.android.material.navigation.NavigationView;

/** Stand-in for a Material listener told to bring two navigation views into step. */
public interface NavigationSyncListener {
    void onSync(NavigationView first, NavigationView second, boolean animate);
}
