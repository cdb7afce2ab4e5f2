/*
 * Converts the dialog's four time fields to milliseconds and clamps the clock count to
 * 1..maxTimers. It passes all three values to the view model, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.timer.TimerFragment;

/** The settings dialog's Apply: every clock gets the time and increment in the fields, and the count. */
public final class ApplyClickListener implements View.OnClickListener {
    public final TimerFragment fragment;
    public final MinutesAlertDialogBinding binding;
    /**
     * A one-element array, so the count can change after this listener is built; it is read at
     * click time.
     */
    public final int[] count;
    public final int maxTimers;
    public final AlertDialog dialog;

    public ApplyClickListener(TimerFragment fragment, MinutesAlertDialogBinding binding, int[] count,
            int maxTimers, AlertDialog dialog) {
        this.fragment = fragment;
        this.binding = binding;
        this.count = count;
        this.maxTimers = maxTimers;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Minutes are capped at 99 and seconds at 59 before conversion, so 5 min 30 s gives
        // (5*60+30)*1000 = 330000 ms.
        long baseTime = (TimerFragment.parseClampedInt(binding.minuteInput, 99) * 60L
                + TimerFragment.parseClampedInt(binding.secondsInput, 59)) * 1000L;
        long increment = (TimerFragment.parseClampedInt(binding.incrementMinuteInput, 99) * 60L
                + TimerFragment.parseClampedInt(binding.incrementSecondsInput, 59)) * 1000L;
        // A count of 0 becomes 1, and a count above maxTimers becomes maxTimers.
        fragment.viewModel.applySettings(baseTime, increment, Math.max(1, Math.min(maxTimers, count[0])));
        dialog.dismiss();
    }
}
