/*
 * Shows the chooser screen: onCreateView inflates the layout and fails fast unless all four
 * required child views exist, and onViewCreated then relies on that binding. onViewCreated starts
 * an endlessly reversing colour pulse, gets the shared ChooserViewModel, observes its
 * chooserOrder, and attaches touch and optional selection listeners to the touch display view.
 * onResume pushes the stored chooser_order preference into the view model. onDestroyView cancels
 * the animator, removes pending handler tasks and detaches the selection listener before dropping
 * the binding.
 */
package com.valterio.onetwo.ui.chooser;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valterio.onetwo.OneTwoApplication;
import com.valterio.onetwo.R;
import com.valterio.onetwo.utils.TouchDisplayView;

import unnamed.BaseFragment;
import unnamed.ChooserRepository;
import unnamed.ChooserViewModel;
import unnamed.ClassRef;
import unnamed.ColorUpdateListener;
import unnamed.DelayedTask;
import unnamed.KClassRef;
import unnamed.KeyNames;
import unnamed.LifeCounterViews;
import unnamed.LiveDataObserver;
import unnamed.SelectionListener;
import unnamed.TouchListener;
import unnamed.ViewBinder;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;

public class ChooserFragment extends BaseFragment {

    /**
     * Assigned in onViewCreated; onResume checks it for null before using it.
     */
    public ChooserViewModel viewModel;
    public LifeCounterViews binding;
    /**
     * Replaced on every onViewCreated and cancelled in onDestroyView, so one pulse at most belongs
     * to the current view.
     */
    public ValueAnimator pulseAnimator;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread; both tasks below are removed
     * from it in onDestroyView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedTask hintTask = new DelayedTask(3, this);
    /**
     * Nullable, unlike hintTask; onDestroyView removes it and resets it to null only when it is
     * set.
     */
    public DelayedTask delayedTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.chooser_layout, container, false);
        // id follows the lookup in progress, so the exception names the first missing view; if the
        // icon is absent, id is chooser_instruction_icon when the throw runs.
        int id = R.id.chooser_instruction;
        TextView chooserInstruction = ViewBinder.findChildViewById(rootView, R.id.chooser_instruction);
        if (chooserInstruction != null) {
            id = R.id.chooser_instruction_container;
            LinearLayout chooserInstructionContainer = ViewBinder.findChildViewById(rootView, R.id.chooser_instruction_container);
            if (chooserInstructionContainer != null) {
                id = R.id.chooser_instruction_icon;
                ImageView chooserInstructionIcon = ViewBinder.findChildViewById(rootView, R.id.chooser_instruction_icon);
                if (chooserInstructionIcon != null) {
                    id = R.id.chooser_view;
                    TouchDisplayView chooserView = ViewBinder.findChildViewById(rootView, R.id.chooser_view);
                    if (chooserView != null) {
                        // The instruction TextView is only checked for presence, not stored; later
                        // code reads the touch view back through binding.third.
                        binding = new LifeCounterViews(
                            (ConstraintLayout) rootView, chooserInstructionContainer, chooserInstructionIcon, chooserView, 4);
                        return rootView;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Removing the pending hint stops it from running after the view is gone.
        handler.removeCallbacks(hintTask);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            delayedTask = null;
        }
        // The listener is cleared while the binding still exists; after the next line the touch
        // view can no longer be reached.
        if (binding != null) {
            ((TouchDisplayView) binding.third).setOnSelectionListener(null);
        }
        binding = null;
        this.called = true;
    }

    @Override
    public final void onResume() {
        this.called = true;
        if (viewModel != null) {
            // The preference is read again on each resume, defaulting to false, so observers get
            // the stored value whenever the fragment returns to the foreground.
            viewModel.chooserOrder.setValue(viewModel.repository.settings.preferences.getBoolean("chooser_order", false));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Cancelling first keeps a recreated view from leaving an older infinite animator running.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        int startColor = requireContext().getColor(R.color.colorPrimaryLight);
        int endColor = requireContext().getColor(R.color.colorAccent);
        ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        // The fraction goes 0 to 1 over 2400 ms, then back, forever, so one full pulse takes 4800
        // ms; the listener gets the evaluator and both colours.
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setDuration(2400);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.addUpdateListener(new ColorUpdateListener(this, colorEvaluator, startColor, endColor));
        pulseAnimator.start();

        ChooserRepository repository = ((OneTwoApplication) requireActivity().getApplication()).container.chooserRepository;
        ViewModelFactory factory = new ViewModelFactory(0, repository);
        // The key is the standard default key plus the class's qualified name, so the same view
        // model instance is returned while its store lives.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
        KClassRef modelClass = ClassRef.of(ChooserViewModel.class);
        String className = KeyNames.qualifiedName(modelClass);
        if (className != null) {
            viewModel = (ChooserViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

            // The view lifecycle owner removes this observer when the view is destroyed.
            viewModel.chooserOrder.observe(getViewLifecycleOwner(), new LiveDataObserver(0, this));
            ((TouchDisplayView) binding.third).setOnTouchListener(new TouchListener(0, this));

            Bundle args = this.arguments;
            if (args != null) {
                boolean returnOnSelection = args.getBoolean("return_on_selection", false);
                // The selection listener is added only when the arguments set return_on_selection
                // to true; it gets the arguments bundle.
                if (returnOnSelection) {
                    ((TouchDisplayView) binding.third).setOnSelectionListener(new SelectionListener(this, 13, args));
                }
            }
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
