// Stand-in for Material ChipGroup: lays its children in rows that wrap at its width.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChipGroup extends LinearLayout {
    public final int spacing;
    int width;

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing here is a fixed 4dp in both directions, unlike Material, which reads
        // chipSpacingHorizontal and chipSpacingVertical.
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Places (when place) the shown children in rows that wrap at right; sets width, returns the bottom. */
    int flow(int right, boolean place) {
        int left = getPaddingLeft();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        width = left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Child margins are ignored here, unlike Material's flow layout, which adds them.
            int w = child.getMeasuredWidth();
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + child.getMeasuredHeight());
            }
            x += w + spacing;
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        int right = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthSpec) - getPaddingRight();
        int bottom = flow(right, false) + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingRight(), widthSpec), resolveSize(bottom, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingRight(), true);
    }
}
