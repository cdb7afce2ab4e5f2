package unnamed;

import android.graphics.drawable.Animatable;

/** Stand-in for AndroidX AnimatedVectorDrawableCompat: drives the platform animatable it wraps. */
public class CompatAnimatedDrawable {
    public Animatable delegate;

    public void start() {
        delegate.start();
    }

    public void stop() {
        delegate.stop();
    }
}
