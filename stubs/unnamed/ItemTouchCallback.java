// Stand-in for AndroidX ItemTouchHelper.Callback: says which way an item may be dragged or swiped
// and hears the moves and swipes.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemTouchCallback {
    public abstract int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder);

    public abstract boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target);

    public abstract void onSwiped(ViewHolder viewHolder, int direction);

    /** Puts the item view back where its layout placed it. */
    public void clearView(ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setTranslationZ(0f);
    }

    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
    }

    /** The swipe flags in the second byte, the drag flags in the third (byte = action state). */
    public static int makeMovementFlags(int dragFlags, int swipeFlags) {
        return swipeFlags << 8 | dragFlags << 16;
    }
}
