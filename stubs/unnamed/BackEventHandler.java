package unnamed;

import android.window.BackEvent;

/** Stand-in for a Kotlin (BackEventCompat) -> Unit handler of AndroidX Activity's back callbacks. */
public interface BackEventHandler {
    void handle(BackEvent event);
}
