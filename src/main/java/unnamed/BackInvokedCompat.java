package unnamed;

import android.window.OnBackInvokedDispatcher;

/**
 * Helper class for registering callbacks on an {@link OnBackInvokedDispatcher}.
 */
public abstract class BackInvokedCompat {
    /**
     * Registers back callback to the dispatcher with overlay priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, DispatcherBackCallback backCallback) {
        // Overlay priority makes this callback run before callbacks registered at default
        // priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
    }
}
