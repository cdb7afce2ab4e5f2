// Stand-in for AndroidX AccessibilityDelegateCompat.
package unnamed;

import android.view.View;

public class DelegateCompat extends View.AccessibilityDelegate {
}
