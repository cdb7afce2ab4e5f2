/*
 * Holds one pending smooth-scroll request and applies it to a RecyclerView in performScroll. A set
 * target position causes a jump instead, and calls that carry an update too often in a row trigger
 * a warning.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {

    public int dx;
    public int dy;
    public int frequentUpdateCount;
    public Interpolator interpolator;
    public boolean pendingUpdate;
    public int duration;
    public int targetPosition;

    public final void performScroll(RecyclerView recyclerView) {
        // A non-negative targetPosition wins: the view jumps there once, the field is reset to -1
        // and any pending scroll is dropped.
        int jumpPosition = this.targetPosition;
        if (jumpPosition >= 0) {
            this.targetPosition = -1;
            recyclerView.jumpToPositionForSmoothScroller(jumpPosition);
            this.pendingUpdate = false;
            return;
        }
        // With nothing pending, the update counter resets, so only calls that carry an update in a
        // row count toward the warning.
        if (!this.pendingUpdate) {
            this.frequentUpdateCount = 0;
            return;
        }
        Interpolator interpolator = this.interpolator;
        // The duration must be at least 1 whether or not an interpolator is set; this first check
        // only gives a more specific message when one is.
        if (interpolator != null && this.duration < 1) {
            throw new IllegalArgumentException("If you provide an interpolator, you must set a positive duration");
        } else {
            int scrollDuration = this.duration;
            if (scrollDuration < 1) {
                throw new IllegalArgumentException("Scroll duration must be a positive number");
            } else {
                recyclerView.mViewFlinger.smoothScrollBy(this.dx, this.dy, scrollDuration, interpolator);
                int updateCount = this.frequentUpdateCount + 1;
                this.frequentUpdateCount = updateCount;
                // The warning first appears on the eleventh update in a row without a call that
                // had nothing pending.
                if (updateCount > 10) {
                    Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
                }
                this.pendingUpdate = false;
                return;
            }
        }
    }
}
