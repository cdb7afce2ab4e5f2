package unnamed;

/** Stand-in for AppCompat Toolbar's expanded-action-view presenter: holds the expanded item. */
public final class ToolbarHolder {
    public MenuItemData expandedItem;
}
