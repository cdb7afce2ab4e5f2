/*
 * Hosts a screen of several countdown timers whose state lives in a TimerController view model
 * backed by the application's timer repository. onViewCreated obtains that view model and trims
 * the timer count to what fits on screen. It then observes the settings and times LiveData with
 * the view's lifecycle and registers the fragment as the activity's menu provider. The menu either
 * starts or pauses the ticking, or opens a dialog offering presets, custom minutes and seconds,
 * and a timer count bounded by computeMaxTimers. When the fragment pauses for a reason other than
 * a configuration change, the timers are paused and a snapshot is saved to the repository.
 */
package com.valterio.onetwo.ui.timer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.valterio.onetwo.OneTwoApplication;
import com.valterio.onetwo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityHost;
import unnamed.AlertDialog;
import unnamed.AlertDialogBuilder;
import unnamed.ApplyClickListener;
import unnamed.ClassRef;
import unnamed.CreationExtras;
import unnamed.DecreaseClickListener;
import unnamed.DefaultArgs;
import unnamed.DismissListener;
import unnamed.BaseFragment;
import unnamed.IncreaseClickListener;
import unnamed.KClassRef;
import unnamed.KeyNames;
import unnamed.LayoutChangeListener;
import unnamed.Lifecycle;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.LiveDataObserver;
import unnamed.MenuProvider;
import unnamed.MinutesAlertDialogBinding;
import unnamed.ObserverBinding;
import unnamed.ObserverStore;
import unnamed.PresetClickListener;
import unnamed.TickRunnable;
import unnamed.TimerController;
import unnamed.TimerLayoutBinding;
import unnamed.TimerObserver;
import unnamed.TimerSettings;
import unnamed.TimerSnapshot;
import unnamed.TimerState;
import unnamed.ViewBinder;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;

public class TimerFragment extends BaseFragment implements MenuProvider {

    /**
     * computeMaxTimers uses these dp sizes, the height of one timer tile and the padding on each
     * side of the list, to estimate how many timers fit.
     */
    private static final int TILE_HEIGHT_DP = 100;
    private static final int LIST_VERTICAL_PADDING_DP = 16;

    public TimerLayoutBinding binding;
    public TimerController viewModel;
    public int timerLimit;
    public final ArrayList timers = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.timer_layout, container, false);
        LinearLayout linearTimers = ViewBinder.find(root, R.id.linear_timers);
        if (linearTimers == null) {
            String missingId = root.getResources().getResourceName(R.id.linear_timers);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        // The binding lives only as long as the view and is nulled in onDestroyView, which is why
        // computeMaxTimers checks it before use.
        binding = new TimerLayoutBinding(rootLayout, 1, linearTimers);

        return rootLayout;
    }

    @Override
    public final void onDestroyView() {
        timers.clear();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // During a configuration change such as rotation the view model survives, so the state is
        // kept without saving. In every other case the timers are paused and the state is
        // persisted.
        if (!requireActivity().isChangingConfigurations()) {
            TimerController vm = viewModel;
            vm.pause();
            DefaultArgs repository = vm.repository;
            TimerState state = vm.state;
            // The times are wrapped in a read-only view of the live list, not copied. The snapshot
            // is stored under the repository's lock so that code synchronizing on it sees a whole
            // snapshot.
            TimerSnapshot snapshot = new TimerSnapshot(Collections.unmodifiableList(state.times),
                    state.index, state.paused, state.baseTime, state.increment);
            synchronized (repository) {
                repository.value = snapshot;
            }
        }
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        OneTwoApplication app = (OneTwoApplication) requireActivity().getApplication();
        ViewModelFactory factory = new ViewModelFactory(
                app.container.timerRepository, new ObserverStore(7));
        ViewModelStore store = getViewModelStore();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClassRef modelClass = ClassRef.of(TimerController.class);
        String qualifiedName = KeyNames.qualifiedName(modelClass);
        // Local and anonymous classes have no qualified name. The key follows ViewModelProvider's
        // default-key format, so this fragment's store returns the same controller each time the
        // view is recreated.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (TimerController) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // The trim runs before the list has been laid out, when its height is usually 0.
        // computeMaxTimers then falls back to the screen height.
        trimTimersToScreen();

        binding.linearTimers.addOnLayoutChangeListener(new LayoutChangeListener(1, this));

        // Both observers are tied to the view lifecycle owner, so they stop with the view rather
        // than with the fragment.
        viewModel.settingsLive.observe(getViewLifecycleOwner(), new TimerObserver(this));
        viewModel.timesLive.observe(getViewLifecycleOwner(), new LiveDataObserver(4, this));

        // Register this fragment as the activity's menu provider for the view lifecycle
        ActivityHost activity = requireActivity();
        LifecycleOwner owner = getViewLifecycleOwner();
        ObserverStore menuHost = activity.menuHost;
        Lifecycle lifecycle = owner.getLifecycle();
        HashMap containers = (HashMap) menuHost.store;
        // Any earlier registration for this fragment is removed and its lifecycle observer
        // detached before the new one is stored. The map is keyed by the fragment, so a repeated
        // onViewCreated does not leave two entries.
        ObserverBinding previous = (ObserverBinding) containers.remove(this);
        if (previous != null) {
            previous.lifecycle.removeObserver(previous.observer);
            previous.observer = null;
        }
        LifecycleObserver observer = new LifecycleObserver(menuHost, this);
        containers.put(this, new ObserverBinding(lifecycle, observer));
    }

    /**
     * The order must match the preset indices 0 to 5 chosen in onMenuItemSelected; index 5 is the
     * custom entry.
     */
    public final String[] getPresetNames() {
        return new String[]{getString(R.string.timer_preset_short_1_0),
                getString(R.string.timer_preset_short_3_2),
                getString(R.string.timer_preset_short_5_0),
                getString(R.string.timer_preset_short_15_10),
                getString(R.string.timer_preset_short_25_0), getString(R.string.custom)};
    }

    /**
     * Worked example: a list 900 px high at density 2.5 is 360 dp; 360 − 32 = 328, and 328 / 100
     * gives 3 timers. A 20 dp list gives −12 / 100 = 0, which is raised to the minimum of 1.
     */
    public final int computeMaxTimers() {
        if (binding != null && binding.linearTimers.getHeight() > 0) {
            float density = getResources().getDisplayMetrics().density;
            int listHeightPx = binding.linearTimers.getHeight();
            int listHeightDp = (int) (listHeightPx / density);
            int availableHeight = listHeightDp - (LIST_VERTICAL_PADDING_DP * 2);
            return Math.max(1, availableHeight / TILE_HEIGHT_DP);
        }
        // This fallback applies when there is no view or the list has not been measured yet; it
        // uses the configuration's whole screen height, for example 640 dp → 608 / 100 → 6.
        int screenHeightDp = requireContext().getResources().getConfiguration().screenHeightDp;
        int availableHeight = screenHeightDp - (LIST_VERTICAL_PADDING_DP * 2);
        return Math.max(1, availableHeight / TILE_HEIGHT_DP);
    }

    public final void trimTimersToScreen() {
        TimerController vm = viewModel;
        int maxTimers = computeMaxTimers();
        TimerState state = vm.state;
        ArrayList times = state.times;
        if (maxTimers >= 1) {
            // Timers are dropped from the end; for example, 5 timers with room for 3 keeps the
            // first 3. An emptied list gets one timer at the base time, and an out-of-range index,
            // such as 4 when only 3 remain, resets to 0.
            while (times.size() > maxTimers) {
                times.remove(times.size() - 1);
            }
            if (times.isEmpty()) {
                times.add(Long.valueOf(state.baseTime));
            }
            if (state.index >= times.size()) {
                state.index = 0;
            }
        }
        // The state is published and rendered even when nothing was removed.
        vm.publish();
        vm.render();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.timer_actions, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_play_pause) {
            vibrate(30L);
            TimerController vm = viewModel;
            TimerState state = vm.state;
            boolean paused = state.paused;
            if (paused) {
                ObserverStore ticker = vm.ticker;
                ArrayList times = state.times;
                // The ticker starts only when the current timer still has time left. A current
                // timer at 0 leaves everything paused, but the menu event is still consumed.
                if (paused && !Collections.unmodifiableList(times).isEmpty()
                        && (Long) Collections.unmodifiableList(times).get(state.index) > 0L) {
                    // The start uses elapsedRealtime, which is not affected by wall-clock changes.
                    // The ticker is stopped before its callback is replaced, and then the tick
                    // runnable is posted to its handler.
                    state.start(SystemClock.elapsedRealtime());
                    DefaultArgs tickCallback = new DefaultArgs(vm);
                    ticker.stop();
                    ticker.callback = tickCallback;
                    ((Handler) ticker.store).post((TickRunnable) ticker.tickRunnable);
                    vm.publish();
                    vm.render();
                }
                return true;
            }
            // Reached only when the timers are running, so this branch toggles them into pause.
            vm.pause();
            return true;
        } else if (itemId == R.id.action_settings) {
            vibrate(30L);
            TimerSettings settings = (TimerSettings) viewModel.settingsLive.getValue();
            // Before any settings have been published, the dialog assumes 300000 ms of base time,
            // no increment and 2 timers.
            long baseTime = settings == null ? 300000L : settings.baseTime;
            long increment = settings == null ? 0L : settings.increment;

            int maxTimers = computeMaxTimers();
            // The count is held in a one-element array so the click listeners created below can
            // change it and the apply listener can read the result.
            final int[] selectedRows = {
                    settings == null ? 2 : new ArrayList<>(settings.times).size()
            };

            MinutesAlertDialogBinding dialogBinding =
                    MinutesAlertDialogBinding.inflate(getLayoutInflater());
            TextInputEditText inputMinutes = dialogBinding.minuteInput;
            TextInputEditText inputSeconds = dialogBinding.secondsInput;
            TextInputEditText inputIncrementMinutes = dialogBinding.incrementMinuteInput;
            TextInputEditText inputIncrementSeconds = dialogBinding.incrementSecondsInput;
            setCountText(dialogBinding.timerCountValue, selectedRows[0]);
            dialogBinding.decreaseTimerCountButton.setOnClickListener(
                    new DecreaseClickListener(maxTimers, dialogBinding, this, selectedRows));
            dialogBinding.increaseTimerCountButton.setOnClickListener(
                    new IncreaseClickListener(maxTimers, dialogBinding, this, selectedRows));
            setTimeFields(inputMinutes, inputSeconds, baseTime);
            setTimeFields(inputIncrementMinutes, inputIncrementSeconds, increment);

            AutoCompleteTextView dropdown = dialogBinding.clockSettingDropdown;
            String[] presetItems = {getString(R.string.timer_preset_1_0), getString(R.string.timer_preset_3_2),
                    getString(R.string.timer_preset_5_0), getString(R.string.timer_preset_15_10),
                    getString(R.string.timer_preset_25_0), getString(R.string.custom)};
            dropdown.setAdapter(new ArrayAdapter<>(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    presetItems));

            int preset;
            // A preset is selected only on an exact match of both values; for example, 180000 ms
            // with 2000 ms selects index 1. Any other pair selects 5, the custom entry.
            if (baseTime == 60000L && increment == 0L) {
                preset = 0;
            } else if (baseTime == 180000L && increment == 2000L) {
                preset = 1;
            } else if (baseTime == 300000L && increment == 0L) {
                preset = 2;
            } else if (baseTime == 900000L && increment == 10000L) {
                preset = 3;
            } else if (baseTime == 1500000L && increment == 0L) {
                preset = 4;
            } else {
                preset = 5;
            }
            // Passing false to setText stops the dropdown from filtering its list. The tag records
            // the preset index for later reads.
            dropdown.setText(getPresetNames()[preset], false);
            dropdown.setTag(Integer.valueOf(preset));
            dialogBinding.customTimeContainer.setVisibility(View.GONE);
            dropdown.setOnItemClickListener(new PresetClickListener(this, dropdown, dialogBinding));

            AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
            // Sets the dialog's content view on the builder parameters
            builder.params.view = dialogBinding.rootScrollView;
            // The dialog is created before the apply listener, because that listener is
            // constructed with it.
            AlertDialog dialog = builder.create();
            dialogBinding.applyButton.setOnClickListener(
                    new ApplyClickListener(this, dialogBinding, selectedRows, maxTimers, dialog));
            dialogBinding.cancelButton.setOnClickListener(new DismissListener(dialog, 1));
            dialog.show();
            return true;
        }

        // Other menu items are not handled here, so false lets other providers process them.
        return false;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    public static void setTimeFields(
            TextInputEditText inputMinutes, TextInputEditText inputSeconds, long millis
    ) {
        // Fractions of a second are dropped; for example, 90500 ms gives 90 s, shown as "1"
        // minutes and "30" seconds.
        int secondsTotal = (int) (millis / 1000L);
        inputMinutes.setText(String.valueOf(secondsTotal / 60));
        inputSeconds.setText(String.format(Locale.getDefault(), "%02d", Integer.valueOf(secondsTotal % 60)));
    }

    /**
     * Null, empty or non-numeric text gives 0; negative values are raised to 0 and values above
     * max are capped, so "75" with a max of 59 returns 59.
     */
    public static int parseClampedInt(EditText field, int max) {
        String raw = field.getText() == null ? "" : field.getText().toString();
        int value;
        try {
            value = raw.isEmpty() ? 0 : Integer.parseInt(raw);
        } catch (NumberFormatException ex) {
            value = 0;
        }

        return value < 0 ? 0 : Math.min(value, max);
    }

    public final void setCountText(TextView field, int count) {
        // The quantity string picks the plural form matching count, and count is also passed as
        // the format argument.
        field.setText(getResources().getQuantityString(R.plurals.timer_count_value, count, Integer.valueOf(count)));
    }

    public final void vibrate(long durationMs) {
        Vibrator vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, and then no vibration happens.
        if (vibrator != null) vibrator.vibrate(durationMs);
    }
}
