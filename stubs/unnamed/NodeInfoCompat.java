package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for AndroidX AccessibilityNodeInfoCompat: holds the platform node info. */
public final class NodeInfoCompat {
    public AccessibilityNodeInfo node;

    public void setCollectionInfo(CollectionInfo info) {
        node.setCollectionItemInfo(info.info);
    }
}
