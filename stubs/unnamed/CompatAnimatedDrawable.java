package unnamed;

import android.graphics.drawable.Animatable;

/** Stand-in for AndroidX AnimatedVectorDrawableCompat: drives the platform animatable it wraps. */
public class CompatAnimatedDrawable implements Animatable {
    public final Animatable delegate;

    public CompatAnimatedDrawable(Animatable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }
}
