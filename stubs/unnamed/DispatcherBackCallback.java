package unnamed;

import android.window.OnBackInvokedCallback;

/** Stand-in for a back callback registered on an OnBackInvokedDispatcher: runs its action. */
public final class DispatcherBackCallback implements OnBackInvokedCallback {
    public Runnable action;

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
