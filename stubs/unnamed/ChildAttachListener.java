// Stand-in for the item-touch listener of AndroidX ItemTouchHelper: hands the list's touch events
// to its helper.
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildAttachListener implements RecyclerView.OnItemTouchListener {
    public final ItemTouchHelper helper;

    public ChildAttachListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return helper.interceptTouch(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        helper.touch(e);
    }
}
