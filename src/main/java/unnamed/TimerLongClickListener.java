package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** A long press on a timer pill pauses the running turn timer. */
public final class TimerLongClickListener implements View.OnLongClickListener {
    public final MtgLifeFragment fragment;

    public TimerLongClickListener(MtgLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!fragment.viewModel.game.timerRunning) {
            return false;
        }
        fragment.viewModel.pauseTimer();
        return true;
    }
}
