/*
 * Builds the dice screen. It inflates the layout, checks each required child view and wraps them
 * in a binding, then sets up the grid RecyclerView adapter, a delayed FAB entry and a
 * DiceViewModel built from the application's dice repository, whose state it observes on the view
 * lifecycle. The menu handlers read two boolean fields; unlock-all clears every lock and saves
 * once, and roll-all vibrates, pulses the summary card and rolls each visible unlocked die with a
 * shared countdown. removeRoll drops one index from the four parallel lists the ViewModel keeps.
 * The binding is set in onCreateView and cleared in onDestroyView, so onViewCreated and the menu
 * handlers rely on being called between the two.
 */
package com.valterio.onetwo.ui.dice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valterio.onetwo.OneTwoApplication;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BaseFragment;
import unnamed.ActionRunnable;
import unnamed.ClassRef;
import unnamed.DiceViewModel;
import unnamed.ConverterRegistryMap;
import unnamed.ViewBinder;
import unnamed.KClassRef;
import unnamed.Lifecycle;
import unnamed.ObserverStore;
import unnamed.KeyNames;
import unnamed.LifecycleObserver;
import unnamed.AnimationCallback;
import unnamed.FragmentDiceBinding;
import unnamed.MenuProvider;
import unnamed.ActivityHost;
import unnamed.ViewModelProvider;
import unnamed.DiceAdapter;
import unnamed.ClickDispatcher;
import unnamed.ViewHolder;
import unnamed.DiceViewHolder;
import unnamed.LifecycleOwner;
import unnamed.ObserverBinding;
import unnamed.LiveDataObserver;

/**
 * Implements MenuProvider so the activity's observer store can list this fragment while its view
 * is started.
 */
public class DiceFragment extends BaseFragment implements MenuProvider {

    // ─── Binding ───────────────────────────────────────────────────────────────
    public FragmentDiceBinding binding;

    // ─── Adapter ───────────────────────────────────────────────────────────────
    public DiceAdapter adapter;

    // ─── ViewModel + Menu state ────────────────────────────────────────────────
    public DiceViewModel viewModel;
    /**
     * Read by onPrepareOptionsMenu to show or hide the unlock-all item.
     */
    public boolean unlockAllVisible;
    /**
     * Gates roll-all twice: onPrepareOptionsMenu enables the item from it, and
     * onOptionsItemSelected ignores the action when it is false while still reporting the item as
     * handled.
     */
    public boolean rollEnabled;

    // ─── Lifecycle ─────────────────────────────────────────────────────────────
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching (false) so the root can be returned as the fragment's view.
        View view = inflater.inflate(com.valterio.onetwo.R.layout.dice_layout, container, false);
        // missingId tracks the view currently being checked, and each successful lookup advances
        // it. On failure it names the first absent view: if the fab is missing, the exception
        // reports fab_dice.
        int missingId = com.valterio.onetwo.R.id.chip_group_dice_results;
        ChipGroup chipGroup = ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.chip_group_dice_results);
        if (chipGroup != null) {
            // The cast assumes the layout's top element is a CoordinatorLayout; any other root
            // throws ClassCastException before the remaining checks.
            CoordinatorLayout root = (CoordinatorLayout) view;
            missingId = com.valterio.onetwo.R.id.dice_summary_card;
            MaterialCardView summaryCard = ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.dice_summary_card);
            if (summaryCard != null) {
                missingId = com.valterio.onetwo.R.id.fab_dice;
                FloatingActionButton fab = ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.fab_dice);
                if (fab != null) {
                    missingId = com.valterio.onetwo.R.id.recyclerview_dice;
                    RecyclerView recyclerView = ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.recyclerview_dice);
                    if (recyclerView != null) {
                        missingId = com.valterio.onetwo.R.id.tv_dice_empty;
                        TextView emptyView = ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.tv_dice_empty);
                        if (emptyView != null) {
                            missingId = com.valterio.onetwo.R.id.tv_dice_total;
                            TextView totalView = ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.tv_dice_total);
                            if (totalView != null) {
                                missingId = com.valterio.onetwo.R.id.tv_dice_total_label;
                                // The total label is only checked for presence; it is not passed
                                // to the binding.
                                if ((TextView) ViewBinder.findChildViewById(view, com.valterio.onetwo.R.id.tv_dice_total_label) != null) {
                                    binding = new FragmentDiceBinding(root, chipGroup, summaryCard, fab, recyclerView, emptyView, totalView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the stored id into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Cancels the FAB and card animations and detaches the adapter before dropping the
        // binding, so animations started by the menu handlers stop with the view.
        final var binding = this.binding;
        if (binding != null) {
            binding.fab.animate().cancel();
            binding.summaryCard.animate().cancel();
            binding.recyclerView.setAdapter(null);
        }
        this.binding = null;
        called = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh adapter is made for each new view; onDestroyView detaches the previous one.
        adapter = new DiceAdapter(this);
        RecyclerView recyclerView = binding.recyclerView;
        requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager());
        recyclerView.setAdapter(adapter);

        // The FAB starts at zero scale; the ActionRunnable with code 0 is posted to run 300 ms
        // later on this thread's Handler.
        binding.fab.setScaleX(0.0F);
        binding.fab.setScaleY(0.0F);
        new Handler().postDelayed(new ActionRunnable(this, 0), 300L);
        binding.fab.setOnClickListener(new ClickDispatcher(4, this));

        // The repository comes from the application's container, so this cast requires the
        // application object to be a OneTwoApplication.
        final var repo = ((OneTwoApplication) requireActivity().getApplication()).container.diceRepository;
        final var factory = new ConverterRegistryMap(2, repo);
        final var provider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
        KClassRef modelClass = ClassRef.of(DiceViewModel.class);
        String qualifiedName = KeyNames.qualifiedName(modelClass);
        if (qualifiedName != null) {
            // The key is the default-key prefix plus the class's qualified name, so later lookups
            // in the same ViewModelStore return the same DiceViewModel, and its state outlives a
            // recreated view.
            final var vm = (DiceViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            viewModel = vm;
            // Observed with the view lifecycle owner so updates stop after onDestroyView, when the
            // binding is null.
            vm.state.observe(getViewLifecycleOwner(), new LiveDataObserver(3, this));

            // Register this fragment as menu provider for the view lifecycle, replacing an earlier registration
            ActivityHost activity = requireActivity();
            LifecycleOwner owner = getViewLifecycleOwner();
            ObserverStore menuObservers = activity.observerStore;
            Lifecycle lifecycle = owner.getLifecycle();
            HashMap bindings = (HashMap) menuObservers.bindings;
            // Removing by this fragment's key first detaches a binding left from an earlier view
            // from its old lifecycle before the new one is stored.
            ObserverBinding previous = (ObserverBinding) bindings.remove(this);
            if (previous != null) {
                previous.lifecycle.removeObserver(previous.observer);
                previous.observer = null;
            }
            // ObserverBinding adds the observer to the view lifecycle: the observer lists this
            // fragment with the host while the view is started and ends the registration when the
            // view is destroyed.
            LifecycleObserver observer = new LifecycleObserver(menuObservers, this);
            bindings.put(this, new ObserverBinding(lifecycle, observer));
            return;
        }
        // Reached when the class reference yields no qualified name.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    // ─── Menu ──────────────────────────────────────────────────────────────────
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.valterio.onetwo.R.menu.dice_actions, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu lacks the item, so each lookup is null-checked.
        MenuItem unlockAll = menu.findItem(com.valterio.onetwo.R.id.action_unlock_all);
        if (unlockAll != null) {
            unlockAll.setVisible(unlockAllVisible);
        }
        MenuItem rollAll = menu.findItem(com.valterio.onetwo.R.id.action_roll_all);
        if (rollAll != null) {
            rollAll.setEnabled(rollEnabled);
        }
    }

    // ─── Remove roll ───────────────────────────────────────────────────────────
    public final void removeRoll(int position) {
        // The four lists are parallel by index: entry i of rolls, sides, results and locks
        // describes the same die, so all four drop the same index. For example, with three dice
        // and position 1, each list goes from size 3 to 2.
        final var vm = viewModel;
        final ArrayList rolls = vm.getRolls();
        final ArrayList sides = vm.getSides();
        final ArrayList results = vm.getResults();
        final ArrayList locked = vm.getLocks();
        // Out-of-range positions, including -1, are ignored. The bound uses rolls.size(), so the
        // other three lists must be at least as long.
        if (position >= 0 && position < rolls.size()) {
            rolls.remove(position);
            sides.remove(position);
            results.remove(position);
            locked.remove(position);
            vm.saveRolls(rolls);
            vm.saveAll(rolls, sides, results, locked);
        }
    }

    @Override
    public final void onDestroyOptionsMenu(Menu menu) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == com.valterio.onetwo.R.id.action_unlock_all) {
            final var vm = viewModel;
            final ArrayList rolls = vm.getRolls();
            final ArrayList sides = vm.getSides();
            final ArrayList results = vm.getResults();
            final ArrayList locked = vm.getLocks();
            boolean changed = false;
            // Clears each lock found by isLocked and saves only if at least one changed, so a
            // press with nothing locked writes nothing.
            for (int i = 0; i < locked.size(); i++) {
                if (DiceViewModel.isLocked(locked, i)) {
                    locked.set(i, Boolean.FALSE);
                    changed = true;
                }
            }
            if (changed) vm.saveAll(rolls, sides, results, locked);
            return true;
        } else if (menuItem.getItemId() == com.valterio.onetwo.R.id.action_roll_all) {
            // When rolling is disabled, the press is still consumed.
            if (rollEnabled) {
                // The pattern starts immediately and gives four 15 ms pulses separated by 10 ms
                // gaps (90 ms in all); repeat index -1 plays it once.
                long[] pattern = {0L, 15L, 10L, 15L, 10L, 15L, 10L, 15L};
                final var vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(pattern, -1);
                // The card grows by 5% and lifts over 150 ms, and the ActionRunnable with code 2
                // is its end action.
                binding.summaryCard.animate().scaleX(1.05f).scaleY(1.05f).translationZ(8f).setDuration(150L)
                        .withEndAction(new ActionRunnable(this, 2)).start();
                final var recyclerView = binding.recyclerView;
                final var onEnd = new ActionRunnable(this, 1);
                // Roll every unlocked die; onEnd runs once the last roll has finished
                int pending = 0;
                // Only attached child views are counted, so dice scrolled off screen are neither
                // counted nor rolled.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (holder instanceof DiceViewHolder && !((DiceViewHolder) holder).locked) {
                        pending++;
                    }
                }
                // With no visible unlocked die, onEnd runs at once, because no roll callback would
                // ever trigger it.
                if (pending == 0) {
                    onEnd.run();
                    return true;
                }
                // The one-element array gives every AnimationCallback the same mutable count
                // together with the same onEnd; for example, three unlocked dice start it at 3.
                int[] remaining = {pending};
                // This pass must use exactly the first pass's filter; otherwise the starting count
                // and the number of callbacks would disagree.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (holder instanceof DiceViewHolder && !((DiceViewHolder) holder).locked) {
                        ((DiceViewHolder) holder).roll(new AnimationCallback(remaining, onEnd, 6, false));
                    }
                }
            }
            return true;
        }
        // Any other item returns false and is reported as unhandled.
        return false;
    }
}
