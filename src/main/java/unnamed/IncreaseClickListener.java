/*
 * Raises the shared timer count by one and shows it in the dialog's count view. The one-element
 * count array is the same value that the decrease listener changes.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.timer.TimerFragment;

/** The settings dialog's plus: one timer more, never more than fit. */
public final class IncreaseClickListener implements View.OnClickListener {
    public final int maxTimers;
    public final MinutesAlertDialogBinding binding;
    public final TimerFragment fragment;
    public final int[] count;

    public IncreaseClickListener(int maxTimers, MinutesAlertDialogBinding binding,
            TimerFragment fragment, int[] count) {
        this.maxTimers = maxTimers;
        this.binding = binding;
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public final void onClick(View view) {
        // The count is clamped to 1..maxTimers: with maxTimers 4, a count of 4 stays 4, and a
        // count of 0 or below becomes 1.
        count[0] = Math.max(1, Math.min(maxTimers, count[0] + 1));
        fragment.setCountText(binding.timerCountValue, count[0]);
    }
}
