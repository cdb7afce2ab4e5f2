// Stand-in for AndroidX AccessibilityNodeInfoCompat: wraps a node info.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoWrapper {

    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoWrapper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
