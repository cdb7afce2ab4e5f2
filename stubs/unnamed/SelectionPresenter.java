package unnamed;

import java.util.ArrayList;

/** Stand-in for Material's navigation menu adapter: the rows, the checked item and the updating flag. */
public class SelectionPresenter {
    public MenuController controller;
    /** A MenuItemData per item, a CharSequence per subheader, null per separator. */
    public final ArrayList rows = new ArrayList();
    public MenuItemData checkedItem;
    public boolean updating;

    public void selectItem(MenuItemData item) {
        if (checkedItem != null) {
            checkedItem.checked = false;
        }
        checkedItem = item;
        item.checked = true;
    }

    /** 0 for an item, 1 for a subheader, 2 for a separator. */
    public int viewTypeAt(int position) {
        Object row = rows.get(position);
        return row instanceof MenuItemData ? 0 : row instanceof CharSequence ? 1 : 2;
    }
}
