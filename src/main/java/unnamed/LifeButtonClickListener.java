/*
 * Changes one player's life by one through the fragment's view model: mode 0 subtracts and any
 * other mode adds.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** A slot's - (mode 0) or + (mode 1): one life. */
public final class LifeButtonClickListener implements View.OnClickListener {
    public final MtgLifeFragment fragment;
    public final int playerId;
    public final PlayerViewHolder holder;
    public final int mode;

    public LifeButtonClickListener(MtgLifeFragment fragment, int playerId, PlayerViewHolder holder, int mode) {
        this.fragment = fragment;
        this.playerId = playerId;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 counts as plus, so any other mode value adds one life.
        fragment.viewModel.changeLife(playerId, mode == 0 ? -1 : 1);
    }
}
