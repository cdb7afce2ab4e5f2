/*
 * Shows a list of counters with a floating action button. onCreateView binds three required views,
 * and onViewCreated depends on them. onViewCreated sets up the list, attaches a swipe touch
 * helper, hides the FAB at zero scale and posts a delayed task, then gets CounterViewModel and
 * observes its counters. showAmountDialog opens a numeric input dialog whose positive button
 * passes the input field, current amount, add/subtract flag and counter id to
 * AmountDialogListener. onDestroyView drops the view-bound references but keeps the adapter and
 * view model.
 */
package com.valterio.onetwo.ui.counter;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valterio.onetwo.OneTwoApplication;
import com.valterio.onetwo.R;

import java.util.ArrayList;

import unnamed.AlertDialogBuilder;
import unnamed.AmountDialogListener;
import unnamed.BaseFragment;
import unnamed.ChildAttachListener;
import unnamed.ClassRef;
import unnamed.ClickDispatcher;
import unnamed.CounterViewModel;
import unnamed.DelayedTask;
import unnamed.DiceAdapter;
import unnamed.DiceRepository;
import unnamed.DialogParams;
import unnamed.DividerItemDecoration;
import unnamed.GestureListener;
import unnamed.ItemTouchHelper;
import unnamed.KClassRef;
import unnamed.KeyNames;
import unnamed.LifeCounterViews;
import unnamed.LiveDataObserver;
import unnamed.RecoverAnimation;
import unnamed.CounterDialogBinding;
import unnamed.SwipeCallback;
import unnamed.ViewBinder;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;

public class CounterFragment extends BaseFragment {

    public CounterViewModel viewModel;
    public LifeCounterViews binding;
    public ItemTouchHelper itemTouchHelper;
    public DiceAdapter adapter;
    /**
     * Starts at RecyclerView.NO_POSITION (-1), meaning no row is selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Reset to false in onDestroyView.
     */
    public boolean dirty;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.counter_layout, container, false);
        // id follows the lookup in progress, so the exception names the first missing view.
        int id = R.id.fab;
        FloatingActionButton fab = ViewBinder.findChildViewById(rootView, R.id.fab);
        if (fab != null) {
            // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.recyclerview_counters;
            RecyclerView recyclerviewCounters = ViewBinder.findChildViewById(rootView, R.id.recyclerview_counters);
            if (recyclerviewCounters != null) {
                id = R.id.tv_instruction_counter;
                TextView tvInstruction = ViewBinder.findChildViewById(rootView, R.id.tv_instruction_counter);
                if (tvInstruction != null) {
                    binding = new LifeCounterViews(
                        coordinatorLayout, fab, recyclerviewCounters, tvInstruction, 5);
                    return coordinatorLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Only view-bound objects are released here; adapter, viewModel and selectedPosition
        // survive until the next onViewCreated.
        binding = null;
        itemTouchHelper = null;
        dirty = false;
        this.called = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new DiceAdapter(this);
        requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, so counters stack top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        ((RecyclerView) binding.second).setLayoutManager(layoutManager);
        ((RecyclerView) binding.second).setHasFixedSize(true);
        RecyclerView counterList = (RecyclerView) binding.second;
        // The divider takes its orientation from the layout manager, so the lines run across rows.
        counterList.addItemDecoration(new DividerItemDecoration(counterList.getContext(), layoutManager.mOrientation));
        ((RecyclerView) binding.second).setAdapter(adapter);

        SwipeCallback swipeCallback = new SwipeCallback(this);
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper = helper;
        RecyclerView recyclerView = (RecyclerView) binding.second;
        // Attaching is skipped when the helper is already on this list.
        RecyclerView previousRecyclerView = helper.recyclerView;
        // Attach the touch helper, detaching it from any previous list first
        if (previousRecyclerView != recyclerView) {
            ChildAttachListener listener = helper.onChildAttachListener;
            if (previousRecyclerView != null) {
                // Everything an earlier attach registered is undone: the item decoration, the item
                // touch listener and the child-attach listener.
                previousRecyclerView.removeItemDecoration(helper);
                helper.recyclerView.mOnItemTouchListeners.remove(listener);
                // A listener that is mid-gesture also holds the intercepting slot, so that slot is
                // cleared as well.
                if (helper.recyclerView.mInterceptingOnItemTouchListener == listener) {
                    helper.recyclerView.mInterceptingOnItemTouchListener = null;
                }
                ArrayList childAttachListeners = helper.recyclerView.mOnChildAttachStateListeners;
                if (childAttachListeners != null) {
                    childAttachListeners.remove(helper);
                }
                ArrayList<RecoverAnimation> recoverAnimations = helper.recoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    RecoverAnimation recoverAnimation = recoverAnimations.get(0);
                    recoverAnimation.animator.cancel();
                    helper.callback.clearView(recoverAnimation.viewHolder);
                }
                // Pending swipe-back animations are dropped and the swiped holder is forgotten, so
                // no stale view stays offset.
                recoverAnimations.clear();
                helper.selectedViewHolder = null;
                VelocityTracker velocityTracker = helper.velocityTracker;
                if (velocityTracker != null) {
                    // A VelocityTracker must be recycled to go back to the pool; the field is
                    // nulled so it is not used again.
                    velocityTracker.recycle();
                    helper.velocityTracker = null;
                }
                GestureListener gestureListener = helper.gestureListener;
                if (gestureListener != null) {
                    // Marking the old gesture listener inactive stops it from acting on events
                    // still routed to it.
                    gestureListener.active = false;
                    helper.gestureListener = null;
                }
                if (helper.gestureDetector != null) {
                    helper.gestureDetector = null;
                }
            }
            // Attach mirrors the detach above: resources and touch slop are read from the new
            // list, then the same three registrations are made.
            helper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            helper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            helper.maxSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            // Touch slop comes from ViewConfiguration, scaled for the screen density.
            helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
            helper.recyclerView.addItemDecoration(helper);
            helper.recyclerView.mOnItemTouchListeners.add(listener);
            RecyclerView attachedRecyclerView = helper.recyclerView;
            if (attachedRecyclerView.mOnChildAttachStateListeners == null) {
                attachedRecyclerView.mOnChildAttachStateListeners = new ArrayList<>();
            }
            // The child-attach listener list is created lazily, since the list may not have one
            // yet.
            attachedRecyclerView.mOnChildAttachStateListeners.add(helper);
            helper.gestureListener = new GestureListener(helper);
            // A fresh gesture listener and detector are built on the new list's context.
            helper.gestureDetector = new DiceRepository(helper.recyclerView.getContext(), helper.gestureListener);
        }

        ((FloatingActionButton) binding.first).setScaleX(0f);
        ((FloatingActionButton) binding.first).setScaleY(0f);

        Handler handler = new Handler();
        // The FAB was set to zero scale just above; this task gets the fragment and runs 300 ms
        // later.
        handler.postDelayed(new DelayedTask(6, this), 300);

        ((FloatingActionButton) binding.first).setOnClickListener(new ClickDispatcher(2, this));

        CounterDialogBinding repository = ((OneTwoApplication) requireActivity().getApplication()).container.counterRepository;
        // The factory is given 1 here, whereas the chooser screen passes 0, together with the
        // counter repository taken from the application container.
        ViewModelFactory factory = new ViewModelFactory(1, repository);
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
        KClassRef modelClass = ClassRef.of(CounterViewModel.class);
        String className = KeyNames.qualifiedName(modelClass);
        if (className != null) {
            // The same default-key form as the standard provider, so the instance survives while
            // the view model store does.
            viewModel = (CounterViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

            // The observer is tied to the view lifecycle, so it stops when onDestroyView runs.
            viewModel.counters.observe(getViewLifecycleOwner(), new LiveDataObserver(1, this));
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * isAdd selects the title and the positive button text; id and currentAmount go unchanged to
     * the positive-button listener.
     */
    public final void showAmountDialog(long id, int currentAmount, boolean isAdd) {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, truncating: at density 2.0 padH is 48 px and padV is 16 px; at
        // 2.625 they become 63 and 21.
        int padH = (int) (24 * density);
        int padV = (int) (8 * density);
        frameLayout.setPadding(padH, padV, padH, padV);

        // The themed wrapper gives the TextInputLayout the filled-box input style.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(requireContext(), R.style.Widget_OneTwo_FilledBoxInput);
        TextInputLayout textInputLayout = new TextInputLayout(contextWrapper, null);
        textInputLayout.setHint(getString(R.string.counter_amount_hint));
        textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_FILLED);
        TextInputEditText editText = new TextInputEditText(textInputLayout.getContext(), null);
        // TYPE_CLASS_NUMBER with no SIGNED or DECIMAL flag allows only unsigned whole digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setMaxLines(1);
        // Selecting all on focus lets typing replace the current text instead of adding to it.
        editText.setSelectAllOnFocus(true);
        textInputLayout.addView(editText);
        frameLayout.addView(textInputLayout);

        int titleRes = isAdd ? R.string.counter_add_amount_title : R.string.counter_subtract_amount_title;
        int positiveTextRes = isAdd ? R.string.add : R.string.subtract;

        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        DialogParams params = builder.params;
        params.title = params.context.getText(titleRes);
        params.customView = frameLayout;

        // The listener holds the EditText itself, not its text, so it reads what is typed when the
        // button is pressed.
        AmountDialogListener listener = new AmountDialogListener(this, editText, currentAmount, isAdd, id);
        params.positiveButtonText = params.context.getText(positiveTextRes);
        params.positiveButtonListener = listener;
        params.negativeButtonText = params.context.getText(R.string.cancel);
        // Cancel has no listener of its own.
        params.negativeButtonListener = null;

        Dialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            // ALWAYS_VISIBLE opens the keyboard along with the dialog, and ADJUST_PAN moves the
            // window so the field stays visible.
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alertDialog.show();
    }
}
