// Stand-in for Material SideSheetBehavior's StateSettlingTracker: posts settling steps
// (DispatchRunnable kind 16) toward a target state.
package unnamed;

import android.view.View;

public final class SettleRunnable {

    public final Object behavior;
    public final View view;
    public boolean posted;
    public int targetState;

    public SettleRunnable(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settle(int state) {
        targetState = state;
        if (!posted) {
            posted = true;
            view.postOnAnimation(new DispatchRunnable(16, this));
        }
    }
}
