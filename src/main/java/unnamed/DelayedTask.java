package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.chooser.ChooserFragment;
import com.valterio.onetwo.ui.counter.CounterFragment;

/**
 * A task posted on a Handler; kind 3 brings the chooser's hint back, kind 6 pops in the counter
 * screen's FAB.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                ChooserFragment fragment = (ChooserFragment) target;
                if (fragment.binding != null) {
                    ((View) fragment.binding.first).setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                CounterFragment fragment = (CounterFragment) target;
                // The view may be gone before the pop-in runs.
                if (fragment.binding != null) {
                    ((View) fragment.binding.first).animate().scaleX(1f).scaleY(1f).start();
                }
                return;
            }
        }
    }
}
