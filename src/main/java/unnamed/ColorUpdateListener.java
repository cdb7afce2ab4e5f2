/*
 * Blends two colours by the animator's progress and applies the result as a colour filter on the
 * ImageView held in the chooser fragment's binding.second. At fraction 0 the icon gets startColor,
 * at 1 endColor, and in between a blend from the evaluator.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valterio.onetwo.ui.chooser.ChooserFragment;

/**
 * Tints the chooser's instruction icon between two colours as the pulse animator runs.
 */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChooserFragment fragment;
    public final ArgbEvaluator evaluator;
    public final int startColor;
    public final int endColor;

    public ColorUpdateListener(ChooserFragment fragment, ArgbEvaluator evaluator, int startColor, int endColor) {
        this.fragment = fragment;
        this.evaluator = evaluator;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A null binding means there is no icon to tint, so that frame is skipped without stopping
        // the animator.
        if (fragment.binding != null) {
            // getAnimatedFraction is the interpolated progress, so at 0.5 the colour is the ARGB
            // evaluator's per-channel midpoint of the two colours.
            int color = (Integer) evaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor);
            ((ImageView) fragment.binding.second).setColorFilter(color);
        }
    }
}
