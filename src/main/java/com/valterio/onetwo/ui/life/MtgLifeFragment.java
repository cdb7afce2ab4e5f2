package com.valterio.onetwo.ui.life;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.fragment.NavHostFragment;

import com.valterio.onetwo.OneTwoApplication;
import com.valterio.onetwo.R;

import java.util.HashMap;

import unnamed.AppContainer;
import unnamed.BackStackEntry;
import unnamed.ClassRef;
import unnamed.ClickHandler;
import unnamed.DamageGridSpec;
import unnamed.DispatchRunnable;
import unnamed.BaseFragment;
import unnamed.LifeCounterBinding;
import unnamed.LifeCounterState;
import unnamed.LifeCounterUpdater;
import unnamed.LifecycleObserver;
import unnamed.MenuProvider;
import unnamed.MtgLifeLayoutBinding;
import unnamed.MtgLifeViewModel;
import unnamed.MtgLifeViewModelFactory;
import unnamed.ObserverBinding;
import unnamed.PlayerViewHolder;
import unnamed.SettingsViewModel;
import unnamed.StateHandle;
import unnamed.ViewModelProvider;

/**
 * The life counter: the setup form over a preview of the table, then a slot per player. The
 * LifeCounterUpdater applies each state the view model emits.
 */
public class MtgLifeFragment extends BaseFragment implements MenuProvider {
    private static final int[] SLOT_IDS = {R.id.mtg_slot_1, R.id.mtg_slot_2, R.id.mtg_slot_3,
            R.id.mtg_slot_4, R.id.mtg_slot_5, R.id.mtg_slot_6};

    public MtgLifeViewModel viewModel;
    public SettingsViewModel settingsViewModel;
    public MtgLifeLayoutBinding screenBinding;
    /** The player whose commander damage editor is open, or null. */
    public Integer commanderDamagePlayerId;
    /** The open editor's damage cells by source index. */
    public final HashMap commanderDamageCells = new HashMap();
    public boolean configBound;
    public PopupWindow coachMarkPopup;
    /** The slots shown: the count, negative for the setup preview (0: none). */
    private int shownSlots;
    private boolean coachMarkPosted;
    private final Runnable coachMarkTask = new DispatchRunnable(12, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.mtg_life_layout, container, false);
        screenBinding = new MtgLifeLayoutBinding(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppContainer container = ((OneTwoApplication) requireActivity().getApplication()).container;
        settingsViewModel = new SettingsViewModel(container.settingsRepository.value);
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(),
                new MtgLifeViewModelFactory(this, container.preferencesRepository),
                getDefaultViewModelCreationExtras());
        viewModel = (MtgLifeViewModel) provider.get(ClassRef.of(MtgLifeViewModel.class),
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + MtgLifeViewModel.class.getName());

        LifeCounterBinding config = (LifeCounterBinding) screenBinding.config;
        config.startButton.setOnClickListener(new ClickHandler(this, config, 0));
        config.chooseButton.setOnClickListener(new ClickHandler(this, config, 1));
        viewModel.state.observe(getViewLifecycleOwner(), new LifeCounterUpdater(this, config));
        // The coach mark is offered once the game screen shows.
        viewModel.state.observe(getViewLifecycleOwner(), value -> {
            if (!((LifeCounterState) value).configuring && !coachMarkPosted) {
                coachMarkPosted = true;
                view.post(coachMarkTask);
            }
        });

        // Registers this fragment as the activity's menu provider for the view lifecycle.
        HashMap containers = (HashMap) requireActivity().menuHost.store;
        ObserverBinding previous = (ObserverBinding) containers.remove(this);
        if (previous != null) {
            previous.lifecycle.removeObserver(previous.observer);
            previous.observer = null;
        }
        containers.put(this, new ObserverBinding(getViewLifecycleOwner().getLifecycle(),
                new LifecycleObserver(requireActivity().menuHost, this)));
    }

    /** The player picked by the chooser takes the first turn. */
    @Override
    public void onResume() {
        super.onResume();
        BackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        StateHandle results = entry == null ? null : entry.getSavedStateHandle();
        if (results != null && results.contains("chosen_player")) {
            viewModel.setFirstPlayer((Integer) results.remove("chosen_player"));
        }
    }

    @Override
    public void onDestroyView() {
        // A coach mark still waiting would show over the next screen.
        screenBinding.root.removeCallbacks(coachMarkTask);
        if (coachMarkPopup != null) {
            // Leaving the screen is not a dismissal by the user.
            coachMarkPopup.setOnDismissListener(null);
            coachMarkPopup.dismiss();
            coachMarkPopup = null;
        }
        screenBinding = null;
        configBound = false;
        shownSlots = 0;
        coachMarkPosted = false;
        super.onDestroyView();
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.mtg_actions, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_new_game);
        if (item != null) {
            item.setVisible(!viewModel.game.configuring);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_new_game) {
            return false;
        }
        viewModel.newGame();
        return true;
    }

    /**
     * Lays out count slots like the table: one, two facing each other, or two long sides with an
     * odd player across the foot. Kept while the count and the mode (setup or game) stay.
     */
    public void showPlayerSlots(int count) {
        int key = viewModel.game.configuring ? -count : count;
        if (key == shownSlots) {
            return;
        }
        shownSlots = key;
        FrameLayout container = (FrameLayout) screenBinding.playerContainer;
        container.removeAllViews();
        LinearLayout table = new LinearLayout(requireContext());
        table.setOrientation(LinearLayout.VERTICAL);
        container.addView(table, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (count <= 2 || i % 2 == 0) {
                row = new LinearLayout(requireContext());
                table.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
            }
            View slot = getLayoutInflater().inflate(R.layout.mtg_player_slot, row, false);
            slot.setId(slotViewId(i));
            PlayerViewHolder holder = PlayerViewHolder.bind(slot);
            holder.passButton.setOnClickListener(v -> viewModel.passTurn());
            holder.endTimerButton.setOnClickListener(v -> viewModel.endTimer());
            row.addView(slot, new LinearLayout.LayoutParams(0, -1, 1f));
        }
    }

    public static int slotViewId(int index) {
        return SLOT_IDS[index];
    }

    public static void hideDelta(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Shows a life change until 2 s after it was made (elapsed of them have passed already). */
    public void showDelta(AppCompatTextView view, String text, long timestamp, int color, boolean up, long elapsed) {
        view.setText(text);
        view.setTextColor(color);
        view.setTag(timestamp);
        view.setVisibility(View.VISIBLE);
        view.postDelayed(new DispatchRunnable(this, view), MtgLifeViewModel.DELTA_MILLIS - elapsed);
    }

    /** Hides a delta label whose 2 s are over. */
    public static void updateLabel(AppCompatTextView label) {
        Object timestamp = label.getTag();
        if (!(timestamp instanceof Long)
                || SystemClock.elapsedRealtime() - (Long) timestamp >= MtgLifeViewModel.DELTA_MILLIS) {
            hideDelta(label);
        }
    }

    public int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public int dpToPx(int value) {
        return dp(value);
    }

    public static int withAlpha(int color, float alpha) {
        return (Math.round(alpha * 255f) << 24) | (color & 0xFFFFFF);
    }

    /**
     * The damage grid of a player: a small map of the table (as showPlayerSlots lays it out) turned
     * back by the slot's rotation, so each cell sits towards its player's seat. With partner the
     * same map of the partners follows (its indexes are past the entries when there is none).
     */
    public static DamageGridSpec damageGridSpec(int playerId, int playerCount, int rotation) {
        int columns = playerCount <= 2 ? 1 : 2;
        int rows = (playerCount + columns - 1) / columns;
        int[][] table = new int[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                int seat = r * columns + c;
                table[r][c] = seat < playerCount ? seat : -1;
            }
        }
        // Turned counterclockwise by the slot's clockwise rotation.
        for (int turns = ((360 - rotation) % 360) / 90; turns > 0; turns--) {
            int[][] turned = new int[table[0].length][table.length];
            for (int r = 0; r < table.length; r++) {
                for (int c = 0; c < table[0].length; c++) {
                    turned[c][table.length - 1 - r] = table[r][c];
                }
            }
            table = turned;
        }
        rows = table.length;
        columns = table[0].length;
        int[] cells = new int[2 * rows * columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                int seat = table[r][c];
                cells[r * columns + c] = seat;
                cells[(rows + r) * columns + c] = seat < 0 ? -1 : seat + playerCount;
            }
        }
        return new DamageGridSpec(2 * rows, columns, cells);
    }

    /** The view under root whose content description, or text, is label. */
    public static View findViewByLabel(View root, CharSequence label) {
        if (label == null) {
            return null;
        }
        if (label.toString().contentEquals(String.valueOf(root.getContentDescription()))
                || (root instanceof TextView && label.toString().contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findViewByLabel(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
