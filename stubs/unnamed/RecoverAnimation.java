// Stand-in for AndroidX ItemTouchHelper.RecoverAnimation: slides a released item to its place,
// or off the list after a swipe.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public final class RecoverAnimation {

    public final ValueAnimator animator;
    public final ViewHolder viewHolder;
    /** The swipe direction, 0 when the item goes back. */
    public final int swipeDir;
    boolean cancelled;

    public RecoverAnimation(ItemTouchHelper helper, ViewHolder viewHolder, int swipeDir, float targetX, float targetY) {
        this.viewHolder = viewHolder;
        this.swipeDir = swipeDir;
        View view = viewHolder.itemView;
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            view.setTranslationX(startX + (targetX - startX) * f);
            view.setTranslationY(startY + (targetY - startY) * f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    helper.recoverEnded(RecoverAnimation.this);
                }
            }
        });
    }
}
