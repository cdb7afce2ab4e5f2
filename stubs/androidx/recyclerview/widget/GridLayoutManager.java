// Stand-in for AndroidX GridLayoutManager: items as equal-width tiles, spanCount to a row.
package androidx.recyclerview.widget;

import unnamed.ViewHolder;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public int spanCount = 3;

    @Override
    public int fill(RecyclerView parent, int left, int top, int width, boolean place) {
        // Integer division drops leftover pixels here; AndroidX spreads them over the spans.
        int tileWidth = width / spanCount;
        int column = 0;
        int y = top;
        int rowHeight = 0;
        for (ViewHolder holder : parent.holders) {
            cell(parent, holder.itemView, left + column * tileWidth, y, tileWidth, place);
            rowHeight = Math.max(rowHeight, cellHeight);
            if (++column == spanCount) {
                column = 0;
                y += rowHeight;
                rowHeight = 0;
            }
        }
        return y + rowHeight - top;
    }
}
