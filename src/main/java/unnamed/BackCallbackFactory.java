package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Creates {@link OnBackInvokedCallback} instances from callbacks.
 */
 public final class BackCallbackFactory {
     /**
      * A single shared instance, since the factory holds no state.
      */
     public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

     /**
      * Creates new {@link OnBackInvokedCallback} instance.
      *
      * @return new callback instance.
      */
     public final OnBackInvokedCallback createCallback(BackEventHandler onBackStarted, BackEventHandler onBackInvoked, BackActionHandler onBackProgressed, BackActionHandler onBackCancelled) {
         // A new callback is built on every call. The handlers are passed in this exact order:
         // started, invoked, progressed, cancelled.
         return new AnimatedBackCallback(onBackStarted, onBackInvoked, onBackProgressed, onBackCancelled);
     }
 }
