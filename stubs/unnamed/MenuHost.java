package unnamed;

import android.view.KeyEvent;

/** Stand-in for AppCompat's MenuBuilder as its presenters and dialogs call it. */
public interface MenuHost {
    boolean performItemAction(MenuItemData item, Object presenter, int flags);

    boolean performShortcut(int keyCode, KeyEvent event, int flags);

    void close(boolean allMenusAreClosing);
}
