/*
 * Applies the turn timer dialog. Both fields are parsed and combined into milliseconds, which go
 * to the view model. The players button text is then refreshed and the dialog closed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** The turn timer dialog's apply: minutes and seconds become the turn time (0 turns it off). */
public final class TimerSaveListener implements View.OnClickListener {
    public final MtgLifeFragment fragment;
    public final TextInputEditText minuteInput;
    public final TextInputEditText secondsInput;
    public final LifeCounterBinding binding;
    public final AlertDialog dialog;

    public TimerSaveListener(MtgLifeFragment fragment, TextInputEditText minuteInput, TextInputEditText secondsInput,
            LifeCounterBinding binding, AlertDialog dialog) {
        this.fragment = fragment;
        this.minuteInput = minuteInput;
        this.secondsInput = secondsInput;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Integer minutes = MtgLifeViewModel.parse(String.valueOf(minuteInput.getText()));
        Integer seconds = MtgLifeViewModel.parse(String.valueOf(secondsInput.getText()));
        // A null from parse counts as 0. For example, 2 min and 30 s give (2*60 + 30) * 1000 =
        // 150000 ms, and two null results give 0.
        long millis = ((minutes == null ? 0L : minutes) * 60L + (seconds == null ? 0L : seconds)) * 1000L;
        fragment.viewModel.setTurnTimer(millis);
        // Runs after setTurnTimer so the button shows the selection as it now stands.
        binding.playersButton.setText(DisplayText.of(fragment.viewModel.settings.selection));
        dialog.dismiss();
    }
}
