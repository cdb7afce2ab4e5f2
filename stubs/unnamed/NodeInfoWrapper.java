package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for AndroidX AccessibilityNodeInfoCompat: wraps a node info. */
public final class NodeInfoWrapper {
    public AccessibilityNodeInfo nodeInfo;
}
