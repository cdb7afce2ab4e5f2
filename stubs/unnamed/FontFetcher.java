package unnamed;

import android.content.Context;

/** Stand-in for AndroidX EmojiCompat's font provider helper: fetches the emoji font. */
public interface FontFetcher {
    FontInfo fetchFont(Context context);
}
