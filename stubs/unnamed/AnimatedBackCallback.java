package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** Stand-in for AndroidX Activity's OnBackAnimationCallback: hands each back step to its handler. */
public final class AnimatedBackCallback implements OnBackAnimationCallback {
    public final BackEventHandler onBackStarted;
    public final BackEventHandler onBackProgressed;
    public final BackActionHandler onBackInvoked;
    public final BackActionHandler onBackCancelled;

    public AnimatedBackCallback(BackEventHandler onBackStarted, BackEventHandler onBackProgressed,
            BackActionHandler onBackInvoked, BackActionHandler onBackCancelled) {
        this.onBackStarted = onBackStarted;
        this.onBackProgressed = onBackProgressed;
        this.onBackInvoked = onBackInvoked;
        this.onBackCancelled = onBackCancelled;
    }

    @Override
    public void onBackStarted(BackEvent event) {
        // The platform BackEvent is handed on as it is, where AndroidX wraps it in a
        // BackEventCompat first.
        onBackStarted.handle(event);
    }

    @Override
    public void onBackProgressed(BackEvent event) {
        onBackProgressed.handle(event);
    }

    @Override
    public void onBackInvoked() {
        onBackInvoked.handle();
    }

    @Override
    public void onBackCancelled() {
        onBackCancelled.handle();
    }
}
