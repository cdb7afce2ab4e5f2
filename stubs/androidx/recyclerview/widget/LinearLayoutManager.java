// Stand-in for AndroidX LinearLayoutManager: all items in one column (VERTICAL = 1) or one row (HORIZONTAL = 0).
package androidx.recyclerview.widget;

import unnamed.ViewHolder;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int mOrientation;

    public LinearLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public int fill(RecyclerView parent, int left, int top, int width, boolean place) {
        int x = left;
        int y = top;
        int rowHeight = 0;
        for (ViewHolder holder : parent.holders) {
            cell(parent, holder.itemView, x, y, mOrientation == 1 ? width : -1, place);
            if (mOrientation == 1) {
                y += cellHeight;
            } else {
                // Items past the right edge cannot be reached, because this RecyclerView scrolls
                // only vertically, unlike AndroidX.
                x += cellWidth;
                rowHeight = Math.max(rowHeight, cellHeight);
            }
        }
        return mOrientation == 1 ? y - top : rowHeight;
    }
}
