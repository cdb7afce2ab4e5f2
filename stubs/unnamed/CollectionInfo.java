package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for AndroidX CollectionItemInfoCompat: holds the platform collection item info. */
public final class CollectionInfo {
    public final AccessibilityNodeInfo.CollectionItemInfo info;

    public CollectionInfo(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }

    public static CollectionInfo obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new CollectionInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }
}
