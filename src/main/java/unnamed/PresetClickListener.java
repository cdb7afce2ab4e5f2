/*
 * Handles a pick in the timer dialog's preset dropdown. It shows the chosen name, keeps the
 * position in the dropdown's tag, and either fills the four time fields from PRESETS or reveals
 * the custom fields.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.valterio.onetwo.ui.timer.TimerFragment;

/**
 * The preset dropdown: a preset (1|0, 3|2, 5|0, 15|10, 25|0) fills the time fields with its
 * base time and increment; custom (the last item) shows the fields to type them.
 */
public final class PresetClickListener implements AdapterView.OnItemClickListener {
    /**
     * Each row holds a base time and an increment in milliseconds, indexed by dropdown position;
     * row 1 is 180000 ms (3 minutes) with 2000 ms (2 s).
     */
    private static final long[][] PRESETS = {
            {60000L, 0L}, {180000L, 2000L}, {300000L, 0L}, {900000L, 10000L}, {1500000L, 0L}};

    public final TimerFragment fragment;
    public final AutoCompleteTextView dropdown;
    public final MinutesAlertDialogBinding binding;

    public PresetClickListener(TimerFragment fragment, AutoCompleteTextView dropdown,
            MinutesAlertDialogBinding binding) {
        this.fragment = fragment;
        this.dropdown = dropdown;
        this.binding = binding;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Passing false sets the text without filtering the dropdown's suggestions.
        dropdown.setText(fragment.getPresetNames()[position], false);
        // The position is kept on the view, so the selection can be read back from the dropdown
        // later.
        dropdown.setTag(Integer.valueOf(position));
        // Any position past the last preset counts as custom, and the fields keep whatever values
        // they hold.
        boolean custom = position >= PRESETS.length;
        binding.customTimeContainer.setVisibility(custom ? View.VISIBLE : View.GONE);
        if (!custom) {
            TimerFragment.setTimeFields(binding.minuteInput, binding.secondsInput, PRESETS[position][0]);
            TimerFragment.setTimeFields(binding.incrementMinuteInput, binding.incrementSecondsInput,
                    PRESETS[position][1]);
        }
    }
}
