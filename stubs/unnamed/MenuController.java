package unnamed;

import android.view.View;

/** Stand-in for Material's NavigationMenuPresenter: the menu, its rows and the view showing them. */
public class MenuController {
    public MenuBuilderHost menu;
    public SelectionPresenter presenter;
    public View menuView;

    /** Redraws the menu view so it shows the current selection. */
    public void updateMenuView() {
        menuView.invalidate();
    }
}
