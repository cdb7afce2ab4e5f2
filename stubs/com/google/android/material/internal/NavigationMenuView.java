// Stand-in for Material's NavigationMenuView: the list that shows a navigation menu.
package com.google.android.material.internal;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class NavigationMenuView extends RecyclerView {
    public NavigationMenuView(Context context) {
        super(context, null);
    }
}
