package unnamed;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** Kind 1: a life button's press gives a short vibration when haptic feedback is on. */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ButtonTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MtgLifeFragment fragment = (MtgLifeFragment) target;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && fragment.viewModel.preferencesRepository.isHapticFeedbackEnabled()) {
            Vibrator vibrator = (Vibrator) fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(20L);
            }
        }
        // The press goes on to the click listeners.
        return false;
    }
}
