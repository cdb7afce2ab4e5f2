package unnamed;

import android.view.Choreographer;

/** Stand-in for AndroidX dynamicanimation's frame callback: runs its runnable on the next frame. */
public final class FrameCallbackRunner implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackRunner(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
