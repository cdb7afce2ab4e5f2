// Stand-in for AndroidX ItemTouchHelper: long press then move drags an item to a new place
// (callback.onMove); a fling or a drag past half the list swipes it (callback.onSwiped). It
// decorates the list and hears its children leave.
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public final ItemTouchCallback callback;
    public final ChildAttachListener onChildAttachListener = new ChildAttachListener(this);
    public final ArrayList<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public RecyclerView recyclerView;
    public ViewHolder selectedViewHolder;
    public VelocityTracker velocityTracker;
    public GestureListener gestureListener;
    public DiceRepository gestureDetector;
    public float swipeEscapeVelocity;
    public float maxSwipeEscapeVelocity;
    public int touchSlop;
    int actionState;
    float initialTouchX, initialTouchY, dx, dy;
    int selectedStartX, selectedStartY;

    public ItemTouchHelper(ItemTouchCallback callback) {
        this.callback = callback;
    }

    /** The directions (UP..RIGHT) the callback allows the holder for an action state. */
    int directions(ViewHolder holder, int state) {
        return callback.getMovementFlags(recyclerView, holder) >> (state * 8) & 0xFF;
    }

    boolean interceptTouch(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialTouchX = e.getX();
            initialTouchY = e.getY();
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = VelocityTracker.obtain();
        }
        touch(e);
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

    ViewHolder holderUnder(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    /** Starts a swipe once a move passes the slop in a direction the item may be swiped. */
    void checkSwipe(MotionEvent e) {
        float moveX = e.getX() - initialTouchX;
        float moveY = e.getY() - initialTouchY;
        if (Math.abs(moveX) < touchSlop && Math.abs(moveY) < touchSlop) {
            return;
        }
        ViewHolder holder = holderUnder(initialTouchX, initialTouchY);
        int wanted = Math.abs(moveX) > Math.abs(moveY) ? (moveX < 0 ? LEFT : RIGHT) : (moveY < 0 ? UP : DOWN);
        if (holder != null && (directions(holder, ACTION_STATE_SWIPE) & wanted) != 0) {
            select(holder, ACTION_STATE_SWIPE);
        }
    }

    /** Long press: drags the item under the touch when its callback allows dragging. */
    void startDrag(MotionEvent e) {
        ViewHolder holder = selectedViewHolder == null ? holderUnder(e.getX(), e.getY()) : null;
        if (holder != null && directions(holder, ACTION_STATE_DRAG) != 0) {
            initialTouchX = e.getX();
            initialTouchY = e.getY();
            select(holder, ACTION_STATE_DRAG);
        }
    }

    /** The finger's move from the start, kept to the directions the item may go. */
    void updateDxDy(MotionEvent e) {
        int flags = directions(selectedViewHolder, actionState);
        dx = e.getX() - initialTouchX;
        dy = e.getY() - initialTouchY;
        dx = (flags & LEFT) == 0 ? Math.max(0f, dx) : dx;
        dx = (flags & RIGHT) == 0 ? Math.min(0f, dx) : dx;
        dy = (flags & UP) == 0 ? Math.max(0f, dy) : dy;
        dy = (flags & DOWN) == 0 ? Math.min(0f, dy) : dy;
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
                callback.onMove(recyclerView, selectedViewHolder, recyclerView.getChildViewHolder(child));
                return;
            }
        }
    }

    void updateTranslation() {
        if (selectedViewHolder != null) {
            View view = selectedViewHolder.itemView;
            view.setTranslationX(selectedStartX + dx - view.getLeft());
            view.setTranslationY(selectedStartY + dy - view.getTop());
        }
    }

    /** The direction a released swipe goes: a fast enough fling or a move past half the list; else 0. */
    int swipeDirection(ViewHolder holder) {
        velocityTracker.computeCurrentVelocity(1000, maxSwipeEscapeVelocity);
        boolean horizontal = Math.abs(dx) >= Math.abs(dy);
        float moved = horizontal ? dx : dy;
        float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
        float other = horizontal ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
        int dir = horizontal ? (moved > 0 ? RIGHT : LEFT) : (moved > 0 ? DOWN : UP);
        if (moved == 0f || (directions(holder, ACTION_STATE_SWIPE) & dir) == 0) {
            return 0;
        }
        boolean fling = velocity * moved > 0 && Math.abs(velocity) >= swipeEscapeVelocity && Math.abs(velocity) > Math.abs(other);
        return fling || Math.abs(moved) > (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) / 2f ? dir : 0;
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
                float targetX = (dir & (LEFT | RIGHT)) != 0 ? Math.signum(dx) * recyclerView.getWidth() : 0f;
                float targetY = (dir & (UP | DOWN)) != 0 ? Math.signum(dy) * recyclerView.getHeight() : 0f;
                recoverAnimations.add(new RecoverAnimation(this, previous, dir, targetX, targetY));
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
            dx = dy = 0f;
            if (state == ACTION_STATE_DRAG) {
                // Drawn above the other items, which share one elevation.
                view.setTranslationZ(1f);
            }
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        actionState = holder == null ? ACTION_STATE_IDLE : state;
        callback.onSelectedChanged(holder, actionState);
        recyclerView.invalidate();
    }

    void endRecoverAnimation(View view) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            if (recoverAnimations.get(i).viewHolder.itemView == view) {
                recoverAnimations.remove(i).animator.cancel();
            }
        }
    }

    void recoverEnded(RecoverAnimation animation) {
        recoverAnimations.remove(animation);
        if (animation.swipeDir > 0) {
            // The callback replaces or removes the swiped item; its old view is then put back.
            callback.onSwiped(animation.viewHolder, animation.swipeDir);
        }
        callback.clearView(animation.viewHolder);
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
    }
}
