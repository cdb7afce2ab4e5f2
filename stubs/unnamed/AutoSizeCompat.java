package unnamed;

import android.widget.TextView;

/** Stand-in for AndroidX TextViewCompat's uniform auto-size setter. */
public final class AutoSizeCompat {
    public static void apply(TextView view, int minSize, int maxSize, int step, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, unit);
    }
}
