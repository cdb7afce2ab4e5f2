// Stand-in for Material ChipGroup: lays its children in rows that wrap at its width.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChipGroup extends LinearLayout {

    public final int spacing;

    public ChipGroup(Context context) {
        this(context, null);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthSpec, heightSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > max) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > max) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
