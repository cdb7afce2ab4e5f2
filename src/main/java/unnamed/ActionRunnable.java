package unnamed;

import com.valterio.onetwo.ui.dice.DiceFragment;

/**
 * A dice screen step: 0 pops the FAB in, 1 saves and shows the results after all dice rolled,
 * 2 brings the summary card back to its size.
 */
public final class ActionRunnable implements Runnable {
    public final DiceFragment fragment;
    public final int kind;

    public ActionRunnable(DiceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FragmentDiceBinding binding = fragment.binding;
        switch (kind) {
            case 0:
                if (binding != null) binding.fab.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
                return;
            case 1: {
                DiceViewModel vm = fragment.viewModel;
                vm.saveAll(vm.getRolls(), vm.getSides(), vm.getResults(), vm.getLocks());
                return;
            }
            default:
                if (binding != null) binding.summaryCard.animate().scaleX(1f).scaleY(1f).translationZ(0f).setDuration(150L).start();
        }
    }
}
