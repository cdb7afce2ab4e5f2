// Stand-in for Material's NavigationView: one clickable row per item of a menu resource.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each item becomes a plain text row, without the icons, group headers or checked
            // state that Material shows.
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setTextSize(18);
            row.setPadding(padding, padding, padding, padding);
            // Unlike Material, a click before a listener is set throws NullPointerException here.
            row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
