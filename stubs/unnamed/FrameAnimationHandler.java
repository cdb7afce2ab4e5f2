package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

/** Stand-in for AndroidX dynamicanimation's AnimationHandler: steps its animators once per frame. */
public final class FrameAnimationHandler {
    public final Provider callbackProvider = new Provider();
    public final ArrayList callbacks = new ArrayList();
    public final LookupMap delayedStartTimes = new LookupMap();
    public final ValueHolder choreographerHolder = new ValueHolder(Choreographer.getInstance());
    public final ValueHolder scaleListenerHolder = new ValueHolder(null);
    public final Runnable frameRunnable = new DispatchRunnable(1, this);
    public float durationScale = 1.0F;
    public boolean callbacksDirty;

    /** Stand-in for AnimationHandler's callback dispatcher: knows the handler it runs frames for. */
    public final class Provider {
        public final FrameAnimationHandler handler = FrameAnimationHandler.this;
    }
}
