// Stand-in for AndroidX ItemTouchHelper.RecoverAnimation: slides a released item to its place,
// or off the list after a swipe.
package unnamed;

import android.view.ViewPropertyAnimator;

public final class RecoverAnimation {
    public final ViewPropertyAnimator animator;
    public final ViewHolder viewHolder;
    /** The swipe direction, 0 when the item goes back. */
    public final int swipeDir;

    public RecoverAnimation(ItemTouchHelper helper, ViewHolder viewHolder, int swipeDir, float targetX, float targetY) {
        this.viewHolder = viewHolder;
        this.swipeDir = swipeDir;
        // The end action runs only when the animation is not cancelled.
        animator = viewHolder.itemView.animate().translationX(targetX).translationY(targetY).setDuration(250)
                .withEndAction(() -> helper.recoverEnded(this));
    }
}
