package unnamed;

import android.animation.ValueAnimator;

/** Stand-in for AndroidX dynamicanimation's duration-scale listener: keeps the handler's scale current. */
public final class ScaleChangeListener implements ValueAnimator.DurationScaleChangeListener {
    public FrameAnimationHandler handler;

    @Override
    public void onChanged(float scale) {
        handler.durationScale = scale;
    }
}
