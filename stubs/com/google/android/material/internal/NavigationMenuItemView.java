// Stand-in for Material's NavigationMenuItemView: one row of a navigation menu, holding its item.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuItemData;

public class NavigationMenuItemView extends LinearLayout {
    public MenuItemData itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public MenuItemData getItemData() {
        return itemData;
    }
}
