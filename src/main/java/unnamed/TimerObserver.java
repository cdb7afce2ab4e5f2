package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.timer.TimerFragment;

/** Observes the timer settings: keeps one tile per timer in linear_timers. */
public final class TimerObserver implements ValueConsumer {
    public final TimerFragment fragment;

    public TimerObserver(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        buildTiles(fragment, ((TimerSettings) value).times.size());
    }

    /** Rebuilds the tiles when their count differs; a tile's click passes the turn. */
    public static void buildTiles(TimerFragment fragment, int count) {
        if (fragment.timers.size() == count) {
            return;
        }
        LinearLayout list = fragment.binding.linearTimers;
        list.removeAllViews();
        fragment.timers.clear();
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (int i = 0; i < count; i++) {
            View tile = inflater.inflate(R.layout.timer_tile, list, false);
            tile.setOnClickListener(new ClickDispatcher(8, fragment));
            list.addView(tile);
            fragment.timers.add(tile);
        }
    }
}
