package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Stand-in for Material SideSheetBehavior's StateSettlingTracker: posts settling steps
 * (DispatchRunnable kind 16) toward a target state.
 */
public final class SettleRunnable {
    public SideSheetBehavior behavior;
    public View view;
    public boolean posted;
    public int targetState;

    public void settle(int state) {
        targetState = state;
        if (!posted) {
            posted = true;
            view.postOnAnimation(new DispatchRunnable(16, this));
        }
    }
}
