package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

/** Stand-in for AppCompat's MenuBuilder: the items, and the presenter told when the menu closes. */
public class MenuBuilderHost implements MenuHost {
    public final ArrayList items = new ArrayList();
    public MenuPresenter presenter;

    /** Runs the item's action and closes the menu when it ran. */
    @Override
    public boolean performItemAction(MenuItemData item, Object presenter, int flags) {
        boolean invoked = item != null && item.invoke();
        if (invoked) {
            close(true);
        }
        return invoked;
    }

    /** Performs the item whose shortcut is the key's character. */
    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        char key = (char) event.getUnicodeChar();
        for (Object item : items) {
            if (key != 0 && ((MenuItemData) item).shortcut == key) {
                return performItemAction((MenuItemData) item, null, flags);
            }
        }
        return false;
    }

    @Override
    public void close(boolean allMenusAreClosing) {
        if (presenter != null) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
