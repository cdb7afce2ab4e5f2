package unnamed;

/** Stand-in for AndroidX animation and emoji-loading callbacks: every hook does nothing by default. */
public class CallbackBase {
    public void startAnimation() {}

    public void stopAnimation() {}

    public void onLoaded(EmojiMetadata metadata) {}

    public void onLoadFailed(Throwable error) {}
}
