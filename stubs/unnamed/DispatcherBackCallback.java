package unnamed;

import android.window.OnBackInvokedCallback;

/** Stand-in for a back callback registered on an OnBackInvokedDispatcher: runs its action. */
public final class DispatcherBackCallback implements OnBackInvokedCallback {
    public final Runnable action;

    public DispatcherBackCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
