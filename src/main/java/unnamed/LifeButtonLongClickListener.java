/*
 * Turns a long press on a player slot's minus or plus control into a life change of
 * LONG_PRESS_STEP (10) through the fragment's view model, which records the change and republishes
 * the game.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** A long press on a slot's - (mode 0) or + (mode 1): the larger step. */
public final class LifeButtonLongClickListener implements View.OnLongClickListener {
    public final MtgLifeFragment fragment;
    public final int playerId;
    public final PlayerViewHolder holder;
    public final int mode;

    public LifeButtonLongClickListener(MtgLifeFragment fragment, int playerId, PlayerViewHolder holder, int mode) {
        this.fragment = fragment;
        this.playerId = playerId;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        // Mode 0 subtracts the step and any other mode adds it; returning true consumes the long
        // press, so no ordinary click follows it.
        int step = MtgLifeViewModel.LONG_PRESS_STEP;
        fragment.viewModel.changeLife(playerId, mode == 0 ? -step : step);
        return true;
    }
}
