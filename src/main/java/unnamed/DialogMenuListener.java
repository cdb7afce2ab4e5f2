/*
 * Connects a menu shown as an alert dialog with the menu it came from. A list click runs the
 * chosen item, a completed Menu or Back press closes both menu and dialog, and other keys go to
 * the menu's shortcut handling. Dismissing the dialog tells the presenter the menu closed. The
 * public fields must be set before the dialog is shown, since the click, dismiss and key handlers
 * use them directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class DialogMenuListener
        implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback {
    public MenuPresenter menuPresenter;
    public MenuBuilderHost menu;
    public AlertDialog dialog;

    @Override
    public final void onCloseMenu(MenuHost menuHost, boolean allMenusAreClosing) {
        // Dismisses only when every menu is closing or the closing menu is this one, so closing
        // some other menu leaves the dialog up.
        if (allMenusAreClosing || menuHost == this.menu) {
            AlertDialog d = this.dialog;
            if (d != null) d.dismiss();
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuHost subMenu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuHost menuHost = this.menu;
        MenuPresenter presenter = this.menuPresenter;
        // The presenter's adapter is created on first use
        if (presenter.adapter == null) {
            presenter.adapter = new MenuListAdapter(presenter);
        }
        // which is the list position and is looked up in the presenter's adapter; null is passed
        // for the presenter argument and 0 for the flags.
        menuHost.performItemAction(presenter.adapter.getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Reports the close with allMenusAreClosing set to true, the same signal that makes
        // onCloseMenu dismiss a dialog.
        this.menuPresenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MenuHost menuHost = this.menu;
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            View decorView;
            KeyEvent.DispatcherState state;
            // Only the first, non-repeated press starts tracking, so held-key repeats fall
            // through to the shortcut lookup below.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null && (decorView = window.getDecorView()) != null && (state = decorView.getKeyDispatcherState()) != null) {
                    state.startTracking(event, this);
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null && (decorView = window.getDecorView()) != null && (state = decorView.getKeyDispatcherState()) != null && state.isTracking(event)) {
                    menuHost.close(true);
                    dialog.dismiss();
                    return true;
                }
            }
        }
        // Keys not consumed above, including Menu or Back events that were not tracked, are
        // offered to the menu as shortcuts.
        return menuHost.performShortcut(keyCode, event, 0);
    }
}
