package unnamed;

/** Stand-in for AppCompat's MenuPresenter.Callback. */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuHost menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuHost subMenu);
}
