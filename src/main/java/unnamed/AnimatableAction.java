/*
 * Adapts an Animatable to the CallbackBase start and stop hooks. The kind code chosen at
 * construction decides whether the calls go through the Animatable interface or through the
 * CompatAnimatedDrawable type.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableAction extends CallbackBase {
    public final Animatable animatable;
    public final int kind;

    public AnimatableAction(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void startAnimation() {
        // Kind 0 calls the Animatable interface directly. Any other kind casts to
        // CompatAnimatedDrawable, so the stored object must be one or a ClassCastException is
        // thrown.
        switch (this.kind) {
            case 0:
                this.animatable.start();
                return;
            default:
                ((CompatAnimatedDrawable) this.animatable).start();
                return;
        }
    }

    @Override
    public final void stopAnimation() {
        // Uses the same dispatch by kind as startAnimation.
        switch (this.kind) {
            case 0:
                this.animatable.stop();
                return;
            default:
                ((CompatAnimatedDrawable) this.animatable).stop();
                return;
        }
    }
}
