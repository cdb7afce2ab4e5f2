/*
 * Routes a view click to one of nine behaviours, chosen by the actionType fixed at construction,
 * and casts target to whatever type that branch expects. Some branches only forward the click: to
 * a stored action, a preference, or a toolbar's expanded item. Others do more work: send dialog
 * button messages through a handler, build and show the counter or dice input dialog, queue a
 * counter delete on the repository's executor, or toggle the date picker between day and year
 * views. The rest run a navigation menu item or pass the timer on to its next clock. Each
 * actionType must be paired with a target of the type its branch casts to, or the click fails with
 * a ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.textfield.TextInputEditText;
import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.counter.CounterFragment;
import com.valterio.onetwo.ui.dice.DiceFragment;
import com.valterio.onetwo.ui.timer.TimerFragment;

import java.util.Collections;
import java.util.concurrent.Executor;

public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: values 0 to 8 have their own cases, and any other value falls
     * to the toolbar branch.
     */
    public final int actionType;
    /**
     * The object each branch casts and acts on; its required type depends on actionType, for
     * example ClickAction for 0 or TimerFragment for 8.
     */
    public final Object target;

    public ClickDispatcher(int actionType, Object target)
    {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Runs a single branch and returns. Branches 2 and 4 also throw NullPointerException, naming
     * the resource, when their inflated layout lacks a required view.
     */
    @Override
    public final void onClick(final View view)
    {
        switch (this.actionType)
        {
            // Action 0 delegates to the stored callback and ignores which view was clicked.
            case 0:
            {
                ((ClickAction) this.target).perform();
                return;
            }

            case 1:
            {
                // Action 1 matches the clicked view against the three dialog buttons by identity;
                // a button with a null message, or any other view, sends no button message.
                NotificationDialogHolder holder = (NotificationDialogHolder) this.target;

                Message msg = null;

                if ((view == holder.positiveButton) && (holder.positiveMessage != null)) {
                    // Message.obtain copies the stored template, so each click sends a fresh
                    // message and the template stays reusable for later clicks.
                    msg = Message.obtain(holder.positiveMessage);
                }
                else if ((view == holder.negativeButton) && (holder.negativeMessage != null)) {
                    msg = Message.obtain(holder.negativeMessage);
                }
                else if ((view == holder.neutralButton) && (holder.neutralMessage != null)) {
                    msg = Message.obtain(holder.neutralMessage);
                }

                if (msg != null) {
                    msg.sendToTarget();
                }

                // Hand the dialog to its handler once the button's own message has been sent
                holder.handler.obtainMessage(1, holder.dialog).sendToTarget();
                return;
            }

            case 2:
            {
                // Action 2 inflates the counter dialog layout with no parent, then checks both
                // text fields before building anything.
                BaseFragment fragment = (CounterFragment) this.target;
                LayoutInflater inflater = fragment.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.activity_alert_dialog, null, false);
                LinearLayout layout = (LinearLayout) dialogView;
                // missingId always holds the id being looked up, so the throw below names the
                // first missing view.
                int missingId = R.id.et_number;
                TextInputEditText etNumber = ViewBinder.findChildViewById(dialogView, R.id.et_number);
                if (etNumber != null) {
                    missingId = R.id.et_to_count;
                    TextInputEditText etToCount = ViewBinder.findChildViewById(dialogView, R.id.et_to_count);
                    if (etToCount != null) {
                        // Both fields exist here, so the binding is built and given to the confirm
                        // listener with mode 0; the dice dialog passes mode 1 to the same listener
                        // class.
                        CounterDialogBinding binding = new CounterDialogBinding(layout, etNumber, etToCount);
                        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                        DialogParams params = builder.params;
                        params.view = layout;

                        DialogConfirmListener confirmListener = new DialogConfirmListener(fragment, binding, 0);
                        // The positive label is read through the dialog params' context, and the
                        // positive button triggers the confirm listener; the negative button gets
                        // no listener.
                        params.positiveButtonText = params.context.getText(R.string.add);
                        params.positiveButtonListener = confirmListener;

                        params.negativeButtonText = (params.context.getText(R.string.cancel));
                        params.negativeButtonListener = null;

                        Dialog dialog = builder.create();

                        // getWindow can return null, so the soft input mode is set only when a
                        // window exists: the keyboard is shown at once and the content is panned
                        // rather than resized.
                        if (dialog.getWindow() != null) {
                            dialog.getWindow()
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        }

                        dialog.show();
                        return;
                    }
                }

                // Reached only after a failed lookup; getResourceName turns missingId into the
                // full resource name for the message.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 3:
            {
                // Action 3 does nothing when the holder has no bound counter; otherwise the delete
                // task is handed to the repository's executor instead of being run in onClick.
                CounterViewModelHolder holder = (CounterViewModelHolder) this.target;
                if (holder.counter != null) {
                    // The fragment is reached through the adapter's callback, which must be a
                    // CounterFragment for this cast to hold.
                    CounterFragment fragment = (CounterFragment) holder.adapter.callback;
                    long id = holder.counter.getId();

                    CounterDialogBinding repository = fragment.viewModel.repository;

                    CounterDeleteTask task = new CounterDeleteTask(repository, id);
                    ((Executor) repository.executor).execute(task);
                }

                return;
            }

            case 4:
            {
                // Action 4 checks the dice layout's views in the order d10, d20, d4, d6, then the
                // text field; the first missing one stops the chain and is reported below.
                DiceFragment fragment = (DiceFragment) this.target;
                LayoutInflater inflater = fragment.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dice_alert_dialog, null, false);
                int missingId = R.id.btn_d10;
                MaterialButton btnd10 = ViewBinder.findChildViewById(dialogView, R.id.btn_d10);

                if (btnd10 != null)
                {
                    missingId = R.id.btn_d20;
                    MaterialButton btnd20 = ViewBinder.findChildViewById(dialogView, R.id.btn_d20);

                    if (btnd20 != null)
                    {
                        missingId = R.id.btn_d4;
                        MaterialButton btnd4 = ViewBinder.findChildViewById(dialogView, R.id.btn_d4);

                        if (btnd4 != null)
                        {
                            missingId = R.id.btn_d6;
                            MaterialButton btnd6 = ViewBinder.findChildViewById(dialogView, R.id.btn_d6);

                            if(btnd6 != null)
                            {
                                missingId = R.id.et_dice;
                                TextInputEditText etDice = ViewBinder.findChildViewById(dialogView, R.id.et_dice);

                                if (etDice != null)
                                {
                                    LinearLayout layout = (LinearLayout) dialogView;
                                    DiceRepository binding = new DiceRepository(layout, btnd10, btnd20, btnd4, btnd6, etDice);
                                    AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                                    DialogParams params = builder.params;
                                    params.view = layout;
                                    params.title = fragment.getString(R.string.dice_title);

                                    // Confirming goes to the same listener class the counter
                                    // dialog uses, here with mode 1 and the dice binding.
                                    builder.setConfirmListener(new DialogConfirmListener(fragment, binding, 1));

                                    params.negativeButtonText = ("Cancel");
                                    params.negativeButtonListener = null;
                                    AlertDialog dialog = builder.create();

                                    // Each die button gets a roll listener that holds the created
                                    // dialog, so the dialog must be built before these are set.
                                    // The codes are d4 to 1, d6 to 2, d10 to 3 and d20 to 0.
                                    btnd4.setOnClickListener(new DiceRollClickListener(fragment, dialog, 1));
                                    btnd6.setOnClickListener(new DiceRollClickListener(fragment, dialog, 2));
                                    btnd10.setOnClickListener(new DiceRollClickListener(fragment, dialog, 3));
                                    btnd20.setOnClickListener(new DiceRollClickListener(fragment, dialog, 0));

                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow()
                                                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                    }

                                    dialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }

                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 5:
            {
                // Selector 1 shows the days, 2 shows the years
                int currentView = ((DatePickerController) this.target).selector;
                // Any selector value other than 1 or 2 leaves the picker unchanged; after a
                // switch, the frame now shown announces the change to accessibility services.
                if (currentView == 2) {
                    ((DatePickerController) this.target).setSelector(1);
                    ((DatePickerController) this.target).dayFrame
                            .announceForAccessibility(((DatePickerController) this.target).getString(R.string.mtrl_picker_toggled_to_day_selection));
                } else if (currentView == 1) {
                    ((DatePickerController) this.target).setSelector(2);
                    ((DatePickerController) this.target).yearFrame
                            .announceForAccessibility(((DatePickerController) this.target).getString(R.string.mtrl_picker_toggled_to_year_selection));
                }
                return;
            }

            case 6:
            {
                // Action 6 requires the clicked view to be a navigation menu item view. The
                // presenter's updating flag is raised before performItemAction and lowered after
                // it, with presenter read again before lowering.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                @NonNull MenuController controller = (MenuController) this.target;

                boolean result = false;

                SelectionPresenter selectionPresenter = controller.presenter;
                if (selectionPresenter != null) {
                    selectionPresenter.updating = true;
                }

                MenuItemData itemData = itemView.getItemData();

                // The action result is kept only for a checkable item; in that case the item also
                // becomes the presenter's selected item, and any other outcome counts as false.
                result = controller.menu.performItemAction(itemData, controller, 0);

                if ((itemData != null) && (itemData.isCheckable()) && (result)) {
                    controller.presenter.selectItem(itemData);
                } else {
                    result = false;
                }

                selectionPresenter = controller.presenter;
                if (selectionPresenter != null) {
                    selectionPresenter.updating = false;
                }

                // The menu view is refreshed only for a checkable item whose action returned true.
                if (result) {
                    controller.updateMenuView();
                }
                return;
            }

            case 7:
            {
                ((Preference) this.target).performClick(view);
                return;
            }

            case 8:
            {
                TimerFragment fragment = (TimerFragment) this.target;
                // The vibration comes before the checks below, so even an ignored click gives
                // feedback.
                fragment.vibrate(30);

                TimerController timerController = fragment.viewModel;
                TimerState state = timerController.state;

                // A click during a tick, or with no clocks, is ignored.
                if (state.running) {
                    return;
                }

                if (Collections.unmodifiableList(state.times).isEmpty()) {
                    return;
                }

                long now = SystemClock.elapsedRealtime();
                if (!state.running && !state.times.isEmpty()) {
                    // Credit the increment to the current clock and pass on to the next one
                    int index = state.index;
                    // Example: with three clocks, index 2 and increment 5, times[2] grows by 5,
                    // then index becomes (2 + 1) % 3 = 0, wrapping back to the first clock.
                    Long originalTime = state.times.get(index);
                    state.times.set(index, originalTime + state.increment);
                    state.index = (state.index + 1) % state.times.size();

                    // lastTime marks when the new clock's turn began; elapsedRealtime is
                    // unaffected by wall-clock changes.
                    state.lastTime = now;
                }

                // The display shows the updated times before the next tick is scheduled.
                timerController.updateDisplay();
                timerController.scheduleTick();
                return;
            }

            default:
            {
                // Any other actionType treats target as a Toolbar and collapses the item expanded
                // in its expanded-menu presenter; with no presenter or no expanded item, nothing
                // happens.
                Toolbar toolbar = (Toolbar) this.target;
                @Nullable ToolbarHolder expandedMenuPresenter = toolbar.mExpandedMenuPresenter;
                @Nullable MenuItemData item = expandedMenuPresenter == null ? null : expandedMenuPresenter.expandedItem;

                if (item != null) {
                    item.collapseActionView();
                }

                return;
            }
        }
    }
}
