// Stand-in for AndroidX ViewDragHelper: moves a captured view along its scroller while settling.
package unnamed;

import android.view.View;
import android.widget.OverScroller;

public final class DragHelper {

    public final OverScroller scroller;
    public View capturedView;

    public DragHelper(OverScroller scroller) {
        this.scroller = scroller;
    }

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
