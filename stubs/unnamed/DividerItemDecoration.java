// Stand-in for AndroidX DividerItemDecoration: the theme's list divider after every item.
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    /** 1 vertical list (divider below items), 0 horizontal (divider to their right). */
    public final int orientation;

    /**
     * Unlike AndroidX, the orientation is not checked to be 0 or 1, and a theme with no list
     * divider is not handled.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    /**
     * Floors the size at 1 pixel, unlike AndroidX, which uses the drawable's intrinsic size as is.
     */
    int size() {
        return Math.max(1, orientation == 1 ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                int top = child.getBottom() + margins.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + margins.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, orientation == 1 ? 0 : size(), orientation == 1 ? size() : 0);
    }
}
