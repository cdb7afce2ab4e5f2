package unnamed;

import android.view.View;

/** Stand-in for AndroidX AccessibilityDelegateCompat: hands node info to the platform's default delegate. */
public class AccessibilityDelegateBase {
    public final View.AccessibilityDelegate delegate = new View.AccessibilityDelegate();

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        delegate.onInitializeAccessibilityNodeInfo(host, info.node);
    }
}
