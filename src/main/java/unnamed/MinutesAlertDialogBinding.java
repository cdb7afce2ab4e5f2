/*
 * Holds typed references to the views of the minutes dialog layout, so callers reach them without
 * repeated lookups. inflate creates the layout with no parent and hands its root to bind. bind
 * looks up each required child by id and either returns a binding or throws NullPointerException
 * naming the first missing id. Several views, such as the rows, unit labels and action container,
 * are checked for presence but not kept in the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valterio.onetwo.R;

public final class MinutesAlertDialogBinding {
  /**
   * The layout root; bind casts the inflated root to ScrollView, so the layout's top element must
   * be one.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final LinearLayout baseTimeInputContainer;

  @NonNull
  public final TextView baseTimeLabel;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AutoCompleteTextView clockSettingDropdown;

  @NonNull
  public final TextInputLayout clockSettingInputLayout;

  @NonNull
  public final TextView customBaseLabel;

  @NonNull
  public final LinearLayout customTimeContainer;

  @NonNull
  public final TextView customTimeLabel;

  @NonNull
  public final MaterialButton decreaseTimerCountButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton increaseTimerCountButton;

  @NonNull
  public final TextInputEditText incrementMinuteInput;

  @NonNull
  public final LinearLayout incrementRow;

  @NonNull
  public final TextInputEditText incrementSecondsInput;

  @NonNull
  public final TextInputEditText minuteInput;

  @NonNull
  public final TextInputEditText secondsInput;

  @NonNull
  public final LinearLayout timerCountRow;

  @NonNull
  public final TextView timerCountValue;

  public MinutesAlertDialogBinding(@NonNull ScrollView rootScrollView,
      @NonNull MaterialButton applyButton, @NonNull LinearLayout baseTimeInputContainer,
      @NonNull TextView baseTimeLabel, @NonNull MaterialButton cancelButton,
      @NonNull AutoCompleteTextView clockSettingDropdown,
      @NonNull TextInputLayout clockSettingInputLayout, @NonNull TextView customBaseLabel,
      @NonNull LinearLayout customTimeContainer, @NonNull TextView customTimeLabel,
      @NonNull MaterialButton decreaseTimerCountButton, @NonNull TextView dialogTitle,
      @NonNull MaterialButton increaseTimerCountButton,
      @NonNull TextInputEditText incrementMinuteInput, @NonNull LinearLayout incrementRow,
      @NonNull TextInputEditText incrementSecondsInput, @NonNull TextInputEditText minuteInput,
      @NonNull TextInputEditText secondsInput, @NonNull LinearLayout timerCountRow,
      @NonNull TextView timerCountValue) {
    this.rootScrollView = rootScrollView;
    this.applyButton = applyButton;
    this.baseTimeInputContainer = baseTimeInputContainer;
    this.baseTimeLabel = baseTimeLabel;
    this.cancelButton = cancelButton;
    this.clockSettingDropdown = clockSettingDropdown;
    this.clockSettingInputLayout = clockSettingInputLayout;
    this.customBaseLabel = customBaseLabel;
    this.customTimeContainer = customTimeContainer;
    this.customTimeLabel = customTimeLabel;
    this.decreaseTimerCountButton = decreaseTimerCountButton;
    this.dialogTitle = dialogTitle;
    this.increaseTimerCountButton = increaseTimerCountButton;
    this.incrementMinuteInput = incrementMinuteInput;
    this.incrementRow = incrementRow;
    this.incrementSecondsInput = incrementSecondsInput;
    this.minuteInput = minuteInput;
    this.secondsInput = secondsInput;
    this.timerCountRow = timerCountRow;
    this.timerCountValue = timerCountValue;
  }

  @NonNull
  public static MinutesAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where the view goes, for
    // example as a dialog's content.
    View root = inflater.inflate(R.layout.minutes_alert_dialog, null, false);
    return bind(root);
  }

  @NonNull
  private static MinutesAlertDialogBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw, with
    // id still holding the id that failed.
    missingId: {
      // Lookups run in alphabetical id order, which fixes the reported id when several are
      // missing. For example, if both cancel_button and seconds_input are absent, cancel_button is
      // named.
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBinder.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.base_time_input_container;
      LinearLayout baseTimeInputContainer = ViewBinder.findChildViewById(rootView, id);
      if (baseTimeInputContainer == null) {
        break missingId;
      }

      id = R.id.base_time_label;
      TextView baseTimeLabel = ViewBinder.findChildViewById(rootView, id);
      if (baseTimeLabel == null) {
        break missingId;
      }

      id = R.id.base_time_row;
      // Checked for presence only; this row is never passed to the constructor.
      LinearLayout baseTimeRow = ViewBinder.findChildViewById(rootView, id);
      if (baseTimeRow == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clock_setting_dropdown;
      AutoCompleteTextView clockSettingDropdown = ViewBinder.findChildViewById(rootView, id);
      if (clockSettingDropdown == null) {
        break missingId;
      }

      id = R.id.clock_setting_input_layout;
      TextInputLayout clockSettingInputLayout = ViewBinder.findChildViewById(rootView, id);
      if (clockSettingInputLayout == null) {
        break missingId;
      }

      id = R.id.clock_setting_row;
      // Another presence-only check: a layout without this row fails to bind even though the
      // binding does not keep it.
      LinearLayout clockSettingRow = ViewBinder.findChildViewById(rootView, id);
      if (clockSettingRow == null) {
        break missingId;
      }

      id = R.id.custom_base_label;
      TextView customBaseLabel = ViewBinder.findChildViewById(rootView, id);
      if (customBaseLabel == null) {
        break missingId;
      }

      id = R.id.custom_time_container;
      LinearLayout customTimeContainer = ViewBinder.findChildViewById(rootView, id);
      if (customTimeContainer == null) {
        break missingId;
      }

      id = R.id.custom_time_label;
      TextView customTimeLabel = ViewBinder.findChildViewById(rootView, id);
      if (customTimeLabel == null) {
        break missingId;
      }

      id = R.id.decrease_timer_count_button;
      MaterialButton decreaseTimerCountButton = ViewBinder.findChildViewById(rootView, id);
      if (decreaseTimerCountButton == null) {
        break missingId;
      }

      id = R.id.dialog_actions;
      // The action container must exist, but only the two buttons inside it are kept.
      LinearLayout dialogActions = ViewBinder.findChildViewById(rootView, id);
      if (dialogActions == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBinder.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.increase_timer_count_button;
      MaterialButton increaseTimerCountButton = ViewBinder.findChildViewById(rootView, id);
      if (increaseTimerCountButton == null) {
        break missingId;
      }

      id = R.id.increment_label;
      // Presence-only, like the unit labels that follow.
      TextView incrementLabel = ViewBinder.findChildViewById(rootView, id);
      if (incrementLabel == null) {
        break missingId;
      }

      id = R.id.increment_minute_input;
      TextInputEditText incrementMinuteInput = ViewBinder.findChildViewById(rootView, id);
      if (incrementMinuteInput == null) {
        break missingId;
      }

      id = R.id.increment_minute_unit_label;
      TextView incrementMinuteUnitLabel = ViewBinder.findChildViewById(rootView, id);
      if (incrementMinuteUnitLabel == null) {
        break missingId;
      }

      id = R.id.increment_row;
      LinearLayout incrementRow = ViewBinder.findChildViewById(rootView, id);
      if (incrementRow == null) {
        break missingId;
      }

      id = R.id.increment_second_unit_label;
      TextView incrementSecondUnitLabel = ViewBinder.findChildViewById(rootView, id);
      if (incrementSecondUnitLabel == null) {
        break missingId;
      }

      id = R.id.increment_seconds_input;
      TextInputEditText incrementSecondsInput = ViewBinder.findChildViewById(rootView, id);
      if (incrementSecondsInput == null) {
        break missingId;
      }

      id = R.id.minute_input;
      TextInputEditText minuteInput = ViewBinder.findChildViewById(rootView, id);
      if (minuteInput == null) {
        break missingId;
      }

      id = R.id.minute_unit_label;
      TextView minuteUnitLabel = ViewBinder.findChildViewById(rootView, id);
      if (minuteUnitLabel == null) {
        break missingId;
      }

      id = R.id.second_unit_label;
      TextView secondUnitLabel = ViewBinder.findChildViewById(rootView, id);
      if (secondUnitLabel == null) {
        break missingId;
      }

      id = R.id.seconds_input;
      TextInputEditText secondsInput = ViewBinder.findChildViewById(rootView, id);
      if (secondsInput == null) {
        break missingId;
      }

      id = R.id.timer_count_controls;
      // findChildViewById's result is assigned to the declared type, so a view of a different
      // class under this id fails with ClassCastException rather than returning null.
      MaterialCardView timerCountControls = ViewBinder.findChildViewById(rootView, id);
      if (timerCountControls == null) {
        break missingId;
      }

      id = R.id.timer_count_label;
      TextView timerCountLabel = ViewBinder.findChildViewById(rootView, id);
      if (timerCountLabel == null) {
        break missingId;
      }

      id = R.id.timer_count_row;
      LinearLayout timerCountRow = ViewBinder.findChildViewById(rootView, id);
      if (timerCountRow == null) {
        break missingId;
      }

      id = R.id.timer_count_value;
      TextView timerCountValue = ViewBinder.findChildViewById(rootView, id);
      if (timerCountValue == null) {
        break missingId;
      }

      id = R.id.timer_settings_sheet;
      // The last of the 30 lookups; passing it means every required id was found.
      LinearLayout timerSettingsSheet = ViewBinder.findChildViewById(rootView, id);
      if (timerSettingsSheet == null) {
        break missingId;
      }

      // The root and 19 of the found views go to the constructor in its parameter order; the other
      // 11 views were only checked.
      return new MinutesAlertDialogBinding((ScrollView) rootView, applyButton, baseTimeInputContainer,
          baseTimeLabel, cancelButton, clockSettingDropdown, clockSettingInputLayout,
          customBaseLabel, customTimeContainer, customTimeLabel, decreaseTimerCountButton,
          dialogTitle, increaseTimerCountButton, incrementMinuteInput, incrementRow,
          incrementSecondsInput, minuteInput, secondsInput, timerCountRow, timerCountValue);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
