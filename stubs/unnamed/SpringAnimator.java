package unnamed;

import android.util.Property;

import java.util.ArrayList;

/** Stand-in for AndroidX SpringAnimation: springs a property of its target, frame by frame. */
public final class SpringAnimator {
    private static FrameAnimationHandler frameHandler;

    public Object target;
    public Property property;
    public SpringForceModel spring;
    public final ArrayList endListeners = new ArrayList();
    public float value;
    public float velocity;
    public float pendingFinalPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean running;
    public boolean endRequested;

    /** The one frame handler, made on first use. */
    public static FrameAnimationHandler getFrameHandler() {
        if (frameHandler == null) {
            frameHandler = new FrameAnimationHandler();
        }
        return frameHandler;
    }

    public void applyValue(float value) {
        property.set(target, value);
    }
}
