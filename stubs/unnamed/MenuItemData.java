package unnamed;

/** Stand-in for AppCompat's MenuItemImpl: one menu item's title, action and state. */
public class MenuItemData {
    public CharSequence title;
    public Runnable action;
    public char shortcut;
    public boolean checkable;
    public boolean checked;
    public boolean actionViewExpanded;

    public boolean isCheckable() {
        return checkable;
    }

    /** Runs the item's action; false when it has none. */
    public boolean invoke() {
        if (action == null) {
            return false;
        }
        action.run();
        return true;
    }

    public void collapseActionView() {
        actionViewExpanded = false;
    }
}
