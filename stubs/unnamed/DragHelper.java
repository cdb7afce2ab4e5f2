package unnamed;

import android.view.View;
import android.widget.OverScroller;

/** Stand-in for AndroidX ViewDragHelper: moves a captured view along its scroller while settling. */
public final class DragHelper {
    public OverScroller scroller;
    public View capturedView;

    /** One settling step; true while the view still moves. */
    public boolean continueSettling() {
        if (capturedView == null || !scroller.computeScrollOffset()) {
            return false;
        }
        capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
        capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
        return !scroller.isFinished();
    }
}
