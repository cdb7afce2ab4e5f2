package unnamed;

import android.content.Context;

/** Stand-in for AndroidX EmojiCompat's FontRequestMetadataLoader: loads the emoji font for its callback. */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public Context context;
    public FontFetcher fontFetcher;
    public CallbackBase callback;

    public FontInfo fetchFont() {
        return fontFetcher.fetchFont(context);
    }

    /** Drops the callback once the load is over. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
