/*
 * Handles a click in one of four ways chosen by mode, working against the life counter fragment
 * and its view model. Modes 0 and 1 read two text fields and two toggles from a LifeCounterBinding
 * payload and pass them to applySettings, and mode 1 then opens the chooser when that call returns
 * true. Mode 2 opens a dialog for editing the turn timer, prefilled from the view model's timer,
 * and hands saving to TimerSaveListener and cancelling to DismissListener. Any other mode closes
 * the coach mark popup and forwards the click to a View payload.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.life.MtgLifeFragment;

import java.util.Locale;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls
     * to the forwarding branch.
     */
    public final int mode;
    public final MtgLifeFragment fragment;
    /**
     * Its expected type depends on mode: a LifeCounterBinding for 0 to 2 and a View otherwise; a
     * mismatch fails with ClassCastException at the cast in onClick.
     */
    public final Object payload;

    public ClickHandler(MtgLifeFragment fragment, Object payload, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        // Used when an input's getText returns null, so applySettings gets an empty string instead
        // of null.
        String emptyText = "";
        String secondValue;

        // mode picks the action: apply settings, apply and open the chooser, edit the turn timer, or forward the click
        switch (this.mode) {
            case 0: {
                LifeCounterBinding binding = (LifeCounterBinding) this.payload;
                Editable firstText = binding.firstTextInput.getText();
                Editable secondText = binding.secondTextInput.getText();
                String firstValue;
                if (firstText != null) {
                    firstValue = firstText.toString();
                } else {
                    firstValue = emptyText;
                }

                if (secondText != null) {
                    secondValue = secondText.toString();
                } else {
                    secondValue = emptyText;
                }

                boolean firstChecked = binding.firstToggle.isChecked();
                boolean secondChecked = binding.secondToggle.isChecked();
                // The boolean result is ignored here; only mode 1 acts on it.
                this.fragment.viewModel.applySettings(firstValue, secondValue, firstChecked, secondChecked);
                return;
            }
            case 1: {
                LifeCounterBinding binding = (LifeCounterBinding) this.payload;
                Editable firstText = binding.firstTextInput.getText();
                Editable secondText = binding.secondTextInput.getText();
                String firstValue;
                if (firstText != null) {
                    firstValue = firstText.toString();
                } else {
                    firstValue = emptyText;
                }

                if (secondText != null) {
                    secondValue = secondText.toString();
                } else {
                    secondValue = emptyText;
                }

                boolean firstChecked = binding.firstToggle.isChecked();
                boolean secondChecked = binding.secondToggle.isChecked();
                MtgLifeFragment owner = this.fragment;
                // Navigation happens only when applySettings returns true; on false the click does
                // nothing further.
                if (owner.viewModel.applySettings(firstValue, secondValue, firstChecked, secondChecked)) {
                    Bundle arguments = new Bundle();
                    // Tells the chooser to return after a choice. player_count is added only when
                    // the view model already holds a state, so a null state sends this flag alone.
                    arguments.putBoolean("return_on_selection", true);
                    LifeCounterState state = (LifeCounterState) owner.viewModel.state.getValue();
                    if (state != null) {
                        arguments.putInt("player_count", state.playerCount);
                    }

                    NavHostFragment.findNavController(this.fragment).navigate(R.id.nav_chooser, arguments, null);
                }
                return;
            }
            case 2: {
                LifeCounterBinding binding = (LifeCounterBinding) this.payload;
                MtgLifeFragment owner = this.fragment;
                long durationMillis = owner.viewModel.turnTimer.durationMillis;
                MinutesAlertDialogBinding dialogBinding = MinutesAlertDialogBinding.inflate(owner.getLayoutInflater());
                TextInputEditText minuteInput = dialogBinding.minuteInput;
                TextInputEditText secondsInput = dialogBinding.secondsInput;
                dialogBinding.dialogTitle.setText(R.string.mtg_setup_turn_timer);
                // The hidden rows are GONE, so they take no space in the dialog layout.
                dialogBinding.timerCountRow.setVisibility(View.GONE);
                dialogBinding.baseTimeLabel.setText(R.string.mtg_setup_time);
                dialogBinding.clockSettingInputLayout.setVisibility(View.GONE);
                dialogBinding.customTimeLabel.setVisibility(View.GONE);
                dialogBinding.customBaseLabel.setVisibility(View.GONE);
                dialogBinding.baseTimeInputContainer.setPadding(0, 0, 0, 0);
                dialogBinding.incrementRow.setVisibility(View.GONE);
                // Integer division drops partial seconds: a duration of 95500 ms gives 95 seconds,
                // shown as 1 minute and 35 seconds.
                int totalSeconds = (int) (durationMillis / 1000L);
                minuteInput.setText(String.valueOf(totalSeconds / 60));
                // Pads the seconds to two digits, so 65 seconds shows as minutes 1 and seconds 05.
                String secondsText = String.format(Locale.getDefault(), "%02d", Integer.valueOf(totalSeconds % 60));
                secondsInput.setText(secondsText);
                AlertDialogBuilder builder = new AlertDialogBuilder(owner.requireContext());
                ScrollView rootView = dialogBinding.rootScrollView;
                // The inflated scroll view becomes the dialog's content, so every row set up above
                // appears inside it.
                builder.params.view = rootView;
                AlertDialog dialog = builder.create();
                // The save listener receives both inputs, the life counter binding and the dialog
                // it belongs to.
                dialogBinding.applyButton.setOnClickListener(new TimerSaveListener(owner, minuteInput, secondsInput, binding, dialog));
                dialogBinding.cancelButton.setOnClickListener(new DismissListener(dialog, 0));
                dialog.show();
                return;
            }
            default: {
                MtgLifeFragment owner = this.fragment;
                // The popup field may be null, in which case only the click is forwarded.
                PopupWindow popupWindow = owner.coachMarkPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                ((View) this.payload).performClick();
                return;
            }
        }
    }
}
