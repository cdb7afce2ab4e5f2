// Stand-in for AndroidX ItemTouchHelper's gesture listener: a long press on an item starts a drag.
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper helper;
    public boolean active = true;

    public GestureListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (active) {
            helper.startDrag(e);
        }
    }
}
