package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** A tap on the active player's timer pill starts the timer, or passes the turn while it runs. */
public final class TimerClickListener implements View.OnClickListener {
    public final MtgLifeFragment fragment;
    public final PlayerState player;
    public final int playerId;

    public TimerClickListener(MtgLifeFragment fragment, PlayerState player, int playerId) {
        this.fragment = fragment;
        this.player = player;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View view) {
        if (player.canStartTimer) {
            fragment.viewModel.startTimer();
        } else if (player.canPassTurn) {
            fragment.viewModel.passTurn();
        }
    }
}
