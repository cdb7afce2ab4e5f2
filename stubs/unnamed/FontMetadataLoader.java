package unnamed;

import android.content.Context;

/** Stand-in for AndroidX EmojiCompat's FontRequestMetadataLoader: loads the emoji font for its callback. */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontFetcher fontFetcher;
    public CallbackBase callback;

    public FontMetadataLoader(Context context, FontFetcher fontFetcher, CallbackBase callback) {
        this.context = context;
        this.fontFetcher = fontFetcher;
        this.callback = callback;
    }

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
