package unnamed;

import java.util.ArrayList;

/** Stand-in for Material's NavigationMenuPresenter as its accessibility delegate reads it. */
public class NavigationMenuController {
    public final Rows adapter = new Rows();

    /** Stand-in for Material's navigation menu adapter: its rows and their types. */
    public final class Rows {
        public final NavigationMenuController controller = NavigationMenuController.this;
        /** A MenuItemData per item, a CharSequence per subheader, null per separator. */
        public final ArrayList items = new ArrayList();

        /** 0 for an item, 1 for a subheader, 2 for a separator. */
        public int itemType(int position) {
            Object row = items.get(position);
            return row instanceof MenuItemData ? 0 : row instanceof CharSequence ? 1 : 2;
        }
    }
}
