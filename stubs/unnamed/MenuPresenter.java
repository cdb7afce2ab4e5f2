package unnamed;

/** Stand-in for AppCompat's ListMenuPresenter: lists a menu's items and reports its closing. */
public class MenuPresenter {
    public MenuBuilderHost menu;
    public MenuListAdapter adapter;
    public MenuPresenterCallback callback;

    public void onCloseMenu(MenuHost menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
