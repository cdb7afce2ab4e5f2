package unnamed;

import android.view.MenuItem;

/** Stand-in for AndroidX SupportMenuItem: a MenuItem with a content description on every API. */
public interface CompatMenuItem extends MenuItem {
}
