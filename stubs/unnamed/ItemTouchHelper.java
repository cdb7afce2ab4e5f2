// Stand-in for AndroidX ItemTouchHelper: long press then move drags an item to a new place
// (callback.onMove); a horizontal or vertical fling or a drag past half the list swipes it
// (callback.onSwiped). It decorates the list and hears its children leave.
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int START = 16;
    public static final int END = 32;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public final ItemTouchCallback callback;
    public final ChildAttachListener onChildAttachListener = new ChildAttachListener(this);
    public final ArrayList<RecoverAnimation> recoverAnimations = new ArrayList<>();
    /** Swiped items whose callback.clearView waits until their view leaves the list. */
    public final ArrayList<ViewHolder> pendingCleanup = new ArrayList<>();
    public RecyclerView recyclerView;
    public ViewHolder selectedViewHolder;
    public int actionState;
    public VelocityTracker velocityTracker;
    public GestureListener gestureListener;
    public DiceRepository gestureDetector;
    public float swipeEscapeVelocity;
    public float maxSwipeEscapeVelocity;
    public int touchSlop;
    public float initialTouchX, initialTouchY, dx, dy;
    public int selectedStartX, selectedStartY;

    public ItemTouchHelper(ItemTouchCallback callback) {
        this.callback = callback;
    }

    /** The absolute directions (UP..RIGHT) the callback allows the holder for an action state. */
    int directions(ViewHolder holder, int state) {
        int flags = (callback.getMovementFlags(recyclerView, holder) >> (state * 8)) & 0xFF;
        boolean rtl = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if ((flags & START) != 0) {
            flags |= rtl ? RIGHT : LEFT;
        }
        if ((flags & END) != 0) {
            flags |= rtl ? LEFT : RIGHT;
        }
        return flags & 15;
    }

    boolean interceptTouch(MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            initialTouchX = e.getX();
            initialTouchY = e.getY();
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = VelocityTracker.obtain();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            select(null, ACTION_STATE_IDLE);
        } else if (action == MotionEvent.ACTION_MOVE && selectedViewHolder == null) {
            checkSwipe(e);
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(e);
        }
        return selectedViewHolder != null;
    }

    void touch(MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (selectedViewHolder == null) {
                checkSwipe(e);
            }
            if (selectedViewHolder != null) {
                updateDxDy(e);
                moveIfNecessary();
                updateTranslation();
                recyclerView.invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            select(null, ACTION_STATE_IDLE);
        }
    }

    /** Starts a swipe once a move passes the slop in a direction the item may be swiped. */
    void checkSwipe(MotionEvent e) {
        if (actionState == ACTION_STATE_DRAG) {
            return;
        }
        float moveX = e.getX() - initialTouchX;
        float moveY = e.getY() - initialTouchY;
        if (Math.abs(moveX) < touchSlop && Math.abs(moveY) < touchSlop) {
            return;
        }
        View child = recyclerView.findChildViewUnder(initialTouchX, initialTouchY);
        ViewHolder holder = child == null ? null : recyclerView.I(child);
        if (holder == null) {
            return;
        }
        int flags = directions(holder, ACTION_STATE_SWIPE);
        int wanted = Math.abs(moveX) > Math.abs(moveY) ? (moveX < 0 ? LEFT : RIGHT) : (moveY < 0 ? UP : DOWN);
        if ((flags & wanted) == 0) {
            return;
        }
        dx = 0f;
        dy = 0f;
        select(holder, ACTION_STATE_SWIPE);
    }

    /** Long press: drags the item under the touch when its callback allows dragging. */
    void startDrag(MotionEvent e) {
        if (recyclerView == null || selectedViewHolder != null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        ViewHolder holder = child == null ? null : recyclerView.I(child);
        if (holder == null || directions(holder, ACTION_STATE_DRAG) == 0) {
            return;
        }
        initialTouchX = e.getX();
        initialTouchY = e.getY();
        dx = 0f;
        dy = 0f;
        select(holder, ACTION_STATE_DRAG);
    }

    void updateDxDy(MotionEvent e) {
        int flags = directions(selectedViewHolder, actionState);
        dx = e.getX() - initialTouchX;
        dy = e.getY() - initialTouchY;
        if ((flags & LEFT) == 0) {
            dx = Math.max(0f, dx);
        }
        if ((flags & RIGHT) == 0) {
            dx = Math.min(0f, dx);
        }
        if ((flags & UP) == 0) {
            dy = Math.max(0f, dy);
        }
        if ((flags & DOWN) == 0) {
            dy = Math.min(0f, dy);
        }
    }

    /** While dragging, moves the item once its centre is over another item. */
    void moveIfNecessary() {
        if (actionState != ACTION_STATE_DRAG || recyclerView.isLayoutRequested()) {
            return;
        }
        View view = selectedViewHolder.itemView;
        float centerX = selectedStartX + dx + view.getWidth() / 2f;
        float centerY = selectedStartY + dy + view.getHeight() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child != view && centerX >= child.getLeft() && centerX < child.getRight()
                    && centerY >= child.getTop() && centerY < child.getBottom()) {
                ViewHolder target = recyclerView.I(child);
                if (target != null) {
                    callback.onMove(recyclerView, selectedViewHolder, target);
                }
                return;
            }
        }
    }

    void updateTranslation() {
        if (selectedViewHolder == null) {
            return;
        }
        View view = selectedViewHolder.itemView;
        view.setTranslationX(selectedStartX + dx - view.getLeft());
        view.setTranslationY(selectedStartY + dy - view.getTop());
    }

    /** The direction a released swipe goes, or 0 when the item goes back. */
    int swipeDirection(ViewHolder holder) {
        int raw = (callback.getMovementFlags(recyclerView, holder) >> 8) & 0xFF;
        int flags = directions(holder, ACTION_STATE_SWIPE);
        float vx = 0f;
        float vy = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxSwipeEscapeVelocity);
            vx = velocityTracker.getXVelocity();
            vy = velocityTracker.getYVelocity();
        }
        int dir = 0;
        if (dx != 0f && Math.abs(dx) >= Math.abs(dy)) {
            dir = swipeDirection(flags, dx, vx, vy, RIGHT, LEFT, recyclerView.getWidth());
        } else if (dy != 0f) {
            dir = swipeDirection(flags, dy, vy, vx, DOWN, UP, recyclerView.getHeight());
        }
        // A direction the callback gave as START or END is reported as such.
        if (dir >= LEFT && (raw & dir) == 0) {
            boolean rtl = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            dir = (dir == LEFT) != rtl ? START : END;
        }
        return dir;
    }

    int swipeDirection(int flags, float moved, float velocity, float otherVelocity, int plus, int minus, int size) {
        int dir = moved > 0 ? plus : minus;
        if ((flags & dir) == 0) {
            return 0;
        }
        int velocityDir = velocity > 0 ? plus : minus;
        if (velocityDir == dir && Math.abs(velocity) >= swipeEscapeVelocity && Math.abs(velocity) > Math.abs(otherVelocity)) {
            return dir;
        }
        return Math.abs(moved) > size * 0.5f ? dir : 0;
    }

    /** Selects a holder for an action state; releasing the previous one sends it back or swipes it away. */
    void select(ViewHolder holder, int state) {
        if (holder == selectedViewHolder && state == actionState) {
            return;
        }
        ViewHolder previous = selectedViewHolder;
        if (previous != null) {
            if (previous.itemView.getParent() != null) {
                int dir = actionState == ACTION_STATE_DRAG ? 0 : swipeDirection(previous);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                float targetX = (dir & (LEFT | RIGHT | START | END)) != 0 ? Math.signum(dx) * recyclerView.getWidth() : 0f;
                float targetY = (dir & (UP | DOWN)) != 0 ? Math.signum(dy) * recyclerView.getHeight() : 0f;
                RecoverAnimation animation = new RecoverAnimation(this, previous, dir, targetX, targetY);
                recoverAnimations.add(animation);
                animation.animator.start();
            } else {
                callback.clearView(previous);
            }
            selectedViewHolder = null;
        }
        if (holder != null) {
            endRecoverAnimation(holder.itemView);
            View view = holder.itemView;
            selectedStartX = view.getLeft();
            selectedStartY = view.getTop();
            selectedViewHolder = holder;
            if (state == ACTION_STATE_DRAG) {
                float z = 0f;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    z = Math.max(z, recyclerView.getChildAt(i).getZ());
                }
                view.setTranslationZ(z + 1f - view.getElevation());
                view.performHapticFeedback(0);
            }
            ViewParent parent = recyclerView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        actionState = holder == null ? ACTION_STATE_IDLE : state;
        callback.onSelectedChanged(holder, actionState);
        recyclerView.invalidate();
    }

    void endRecoverAnimation(View view) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            RecoverAnimation animation = recoverAnimations.get(i);
            if (animation.viewHolder.itemView == view) {
                animation.animator.cancel();
                recoverAnimations.remove(i);
            }
        }
    }

    void recoverEnded(RecoverAnimation animation) {
        recoverAnimations.remove(animation);
        if (animation.swipeDir > 0) {
            pendingCleanup.add(animation.viewHolder);
            callback.onSwiped(animation.viewHolder, animation.swipeDir);
        } else {
            callback.clearView(animation.viewHolder);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // The layout may have moved the dragged item; keep it under the finger.
        updateTranslation();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (selectedViewHolder != null && selectedViewHolder.itemView == view) {
            select(null, ACTION_STATE_IDLE);
        }
        endRecoverAnimation(view);
        for (int i = pendingCleanup.size() - 1; i >= 0; i--) {
            if (pendingCleanup.get(i).itemView == view) {
                callback.clearView(pendingCleanup.remove(i));
            }
        }
    }
}
