package unnamed;

import android.view.View;

/** Stand-in for AndroidX AccessibilityDelegateCompat. */
public class DelegateCompat extends View.AccessibilityDelegate {
}
