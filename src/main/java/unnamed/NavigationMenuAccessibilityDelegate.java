/*
 * Accessibility delegate for a navigation menu list. After the parent fills in the node info, it
 * reports the list as a one-column collection whose row count is the number of adapter items of
 * type 0 or 1. Items of any other type are left out of that count.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationMenuAccessibilityDelegate extends ListAccessibilityDelegate {
    public final NavigationMenuController owner;

    public NavigationMenuAccessibilityDelegate(NavigationMenuController navigationMenu, NavigationMenuView view) {
        super(view);
        this.owner = navigationMenu;
    }

    @Override
    public final void initializeNodeInfo(View host, NodeInfoWrapper info) {
        super.initializeNodeInfo(host, info);
        NavigationMenuController menu = this.owner.adapter.controller;
        int itemCount = menu.adapter.items.size();
        int actionableItemsCount = 0;
        for (int i = 0; i < itemCount; i++) {
            int type = menu.adapter.itemType(i);
            if (type == 0 || type == 1) {
                actionableItemsCount++;
            }
        }
        // For example, items of types 0, 1, 1 and 2 give a count of 3, so the collection is
        // declared as 3 rows by 1 column and not hierarchical.
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(actionableItemsCount, 1, false);
        info.nodeInfo.setCollectionInfo(collectionInfo);
    }
}
