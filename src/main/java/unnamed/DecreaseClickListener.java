/*
 * Lowers the shared timer count by one and shows it in the dialog's count view. count is a
 * one-element array, so the increase and decrease listeners change the same value.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.timer.TimerFragment;

/** The settings dialog's minus: one timer fewer, never below 1. */
public final class DecreaseClickListener implements View.OnClickListener {
    public final int maxTimers;
    public final MinutesAlertDialogBinding binding;
    public final TimerFragment fragment;
    public final int[] count;

    public DecreaseClickListener(int maxTimers, MinutesAlertDialogBinding binding,
            TimerFragment fragment, int[] count) {
        this.maxTimers = maxTimers;
        this.binding = binding;
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public final void onClick(View view) {
        // Clamping both ends also pulls a count above maxTimers down: with maxTimers 4, a count of
        // 7 becomes 4, and a count of 1 stays 1.
        count[0] = Math.max(1, Math.min(maxTimers, count[0] - 1));
        fragment.setCountText(binding.timerCountValue, count[0]);
    }
}
