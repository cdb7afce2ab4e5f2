// Stand-in for AndroidX RecyclerView: adapter, layout manager, item decorations, item-touch and
// child-attach listeners. Every item gets its own holder (no recycling); content taller than the
// view scrolls by drag.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import unnamed.ViewHolder;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    public Adapter mAdapter;
    public LayoutManager mLayout;
    /** Holders in adapter order; a holder's index here is its adapter position. */
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    public ArrayList<OnChildAttachStateChangeListener> mOnChildAttachStateListeners;
    public final ViewFlinger mViewFlinger = new ViewFlinger();
    boolean dataStale;
    boolean dragging;
    int contentHeight;
    int pendingPosition = NO_POSITION;
    int downY, lastY;
    final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.recyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        changed(2, 0, 0);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // A null layout manager throws NullPointerException here, unlike AndroidX, which accepts
        // null.
        layout.mRecyclerView = this;
        requestLayout();
    }

    /** Every change lays the list out again, so a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
        changed(3, 0, 0);
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        mItemDecorations.remove(decoration);
        changed(3, 0, 0);
    }

    /** The holder of a child view, or null when the view is not an item of this list. */
    public ViewHolder getChildViewHolder(View child) {
        // A view with another parent gives null here, unlike AndroidX, which throws
        // IllegalArgumentException for a view that is not its direct child.
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    /** Scrolls, at the next layout, the least amount that shows the item at the position. */
    public void jumpToPositionForSmoothScroller(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /** The topmost child under a point given in this view's coordinates. */
    public View findChildViewUnder(float x, float y) {
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /** Makes and binds a holder for the position, added at the end or put in place of the one there. */
    void bind(int position, boolean replace) {
        // The view type is always 0 here, since this Adapter has no getItemViewType; AndroidX
        // passes the type of the item at the position.
        ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
        holder.ownerRecyclerView = this;
        if (replace) {
            detach(holders.set(position, holder));
        } else {
            holders.add(holder);
        }
        mAdapter.onBindViewHolder(holder, position);
        addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
        if (mOnChildAttachStateListeners != null) {
            for (OnChildAttachStateChangeListener listener : mOnChildAttachStateListeners) {
                listener.onChildViewAttachedToWindow(holder.itemView);
            }
        }
    }

    void detach(ViewHolder holder) {
        removeViewInLayout(holder.itemView);
        holder.ownerRecyclerView = null;
        if (mOnChildAttachStateListeners != null) {
            for (OnChildAttachStateChangeListener listener : mOnChildAttachStateListeners) {
                listener.onChildViewDetachedFromWindow(holder.itemView);
            }
        }
    }

    /** Drops every holder and makes a fresh one per adapter item. */
    void sync() {
        dataStale = false;
        for (int i = holders.size() - 1; i >= 0; i--) {
            detach(holders.remove(i));
        }
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            bind(i, false);
        }
    }

    /** Kind 0: item changed, 1: item moved, 2: data set changed, 3: decorations changed. */
    void changed(int kind, int from, int to) {
        if (kind == 2) {
            dataStale = true;
        } else if (!dataStale && kind == 0) {
            // A changed item gets a new holder, so the old view leaves (and is cleaned up).
            bind(from, true);
        } else if (!dataStale && kind == 1) {
            holders.add(to, holders.remove(from));
        }
        requestLayout();
        invalidate();
    }

    Rect insets(View child) {
        MarginLayoutParams margins = (MarginLayoutParams) child.getLayoutParams();
        Rect out = new Rect(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        Rect offsets = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this);
            out.left += offsets.left;
            out.top += offsets.top;
            out.right += offsets.right;
            out.bottom += offsets.bottom;
        }
        return out;
    }

    int fill(int width, boolean place) {
        if (dataStale) {
            sync();
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = mLayout == null ? 0 : mLayout.fill(this, getPaddingLeft(), getPaddingTop(), inner, place);
        return contentHeight = height + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, resolveSize(fill(width, false), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill(r - l, true);
        int position = pendingPosition;
        pendingPosition = NO_POSITION;
        if (position >= 0 && position < holders.size()) {
            View view = holders.get(position).itemView;
            if (view.getTop() < getScrollY()) {
                scrollTo(0, view.getTop());
            } else if (view.getBottom() > getScrollY() + getHeight()) {
                scrollTo(0, view.getBottom() - getHeight());
            }
        }
        scrollTo(0, getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Absolute vertical scrolling works here, clamped to the range 0 to contentHeight minus
        // the view height, and x is forced to 0; AndroidX's scrollTo does not scroll and only logs
        // a warning that absolute positions are not supported.
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only onDraw is run for decorations here; AndroidX also calls each decoration's
        // onDrawOver after the children are drawn.
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(canvas, this);
        }
    }

    boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mInterceptingOnItemTouchListener = null;
        if (findInterceptingListener(e)) {
            return true;
        }
        dragScroll(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        OnItemTouchListener listener = mInterceptingOnItemTouchListener;
        if (listener != null) {
            listener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
        } else if (action == MotionEvent.ACTION_DOWN || !findInterceptingListener(e)) {
            dragScroll(e);
        }
        return true;
    }

    void dragScroll(MotionEvent e) {
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop && canScrollVertically(downY - y)) {
                    dragging = true;
                    lastY = y;
                    // Only disallow-intercept is sent to the parent here; no nested-scroll events
                    // go out, unlike AndroidX.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollBy(0, lastY - y);
                    lastY = y;
                }
                break;
            // Lifting the finger simply ends the drag here, with no fling, unlike AndroidX, which
            // keeps scrolling from the release velocity.
            default:
                dragging = false;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** Smooth scroller: scrolls by dy over a duration. */
    public final class ViewFlinger {
        public void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            int startY = getScrollY();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.setInterpolator(interpolator);
            // dx is ignored, so only vertical scrolling is animated here.
            animator.addUpdateListener(a -> scrollTo(0, startY + Math.round(dy * a.getAnimatedFraction())));
            animator.start();
        }
    }

    public abstract static class Adapter {
        public RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        void changed(int kind, int from, int to) {
            if (recyclerView != null) {
                recyclerView.changed(kind, from, to);
            }
        }

        public void notifyDataSetChanged() {
            changed(2, 0, 0);
        }

        public void notifyItemChanged(int position) {
            changed(0, position, position);
        }

        public void notifyItemMoved(int from, int to) {
            changed(1, from, to);
        }
    }

    /** Measures and places every child. */
    public abstract static class LayoutManager {
        public RecyclerView mRecyclerView;
        int cellWidth, cellHeight;

        /** Measures all items from (left, top) in a width, lays them out when place; returns the content height. */
        public abstract int fill(RecyclerView parent, int left, int top, int width, boolean place);

        /** Measures a child in a cell of the width (-1: its own width), places it at x, y; sets cellWidth/cellHeight. */
        void cell(RecyclerView parent, View child, int x, int y, int width, boolean place) {
            Rect insets = parent.insets(child);
            LayoutParams params = child.getLayoutParams();
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int widthSpec = width < 0 ? unspecified
                    : MeasureSpec.makeMeasureSpec(Math.max(0, width - insets.left - insets.right), MeasureSpec.EXACTLY);
            child.measure(getChildMeasureSpec(widthSpec, 0, params.width), getChildMeasureSpec(unspecified, 0, params.height));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (place) {
                child.layout(x + insets.left, y + insets.top, x + insets.left + w, y + insets.top + h);
            }
            cellWidth = insets.left + w + insets.right;
            cellHeight = insets.top + h + insets.bottom;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
