package unnamed;

/** Stand-in for AppCompat's MenuItemImpl: one menu item's title, action and state. */
public class MenuItemData {
    public final CharSequence title;
    public final Runnable action;
    public char shortcut;
    public boolean checkable;
    public boolean checked;
    public boolean actionViewExpanded;

    public MenuItemData(CharSequence title, Runnable action) {
        this.title = title;
        this.action = action;
    }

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

    /** Collapses the expanded action view; false when none was expanded. */
    public boolean collapseActionView() {
        boolean wasExpanded = actionViewExpanded;
        actionViewExpanded = false;
        return wasExpanded;
    }
}
