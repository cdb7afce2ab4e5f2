package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/** Stand-in for AndroidX MenuProvider. */
public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Abstract here, so each provider must implement it, while AndroidX gives this and
     * onMenuClosed empty default bodies.
     */
    void onPrepareMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onMenuClosed(Menu menu);
}
