package unnamed;

import android.view.MenuItem;

/** Stand-in for AndroidX MenuItemCompat.Api26Impl. */
public final class MenuItemApi26 {
    public static CharSequence getContentDescription(MenuItem item) {
        return item.getContentDescription();
    }
}
