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
    public final ViewFlinger d0 = new ViewFlinger();
    public boolean hasFixedSize;
    boolean dataStale;
    boolean dragging;
    int contentHeight;
    int pendingPosition = NO_POSITION;
    int downY, lastY;
    final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.recyclerView = null;
        }
        for (int i = holders.size() - 1; i >= 0; i--) {
            detach(holders.remove(i));
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        dataStale = true;
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        mItemDecorations.remove(decoration);
        requestLayout();
        invalidate();
    }

    /** The holder of a child view, or null when the view is not an item of this list. */
    public ViewHolder I(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    /** Scrolls the least amount that shows the item at the position. */
    public void O(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToPending();
        } else {
            requestLayout();
        }
    }

    void scrollToPending() {
        int position = pendingPosition;
        pendingPosition = NO_POSITION;
        if (position < 0 || position >= holders.size()) {
            return;
        }
        View view = holders.get(position).itemView;
        if (view.getTop() < getScrollY()) {
            scrollTo(0, view.getTop());
        } else if (view.getBottom() > getScrollY() + getHeight()) {
            scrollTo(0, view.getBottom() - getHeight());
        }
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

    ViewHolder create(int position) {
        ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
        holder.ownerRecyclerView = this;
        return holder;
    }

    void bind(ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        LayoutParams params = view.getLayoutParams();
        addViewInLayout(view, -1, params != null ? params : generateDefaultLayoutParams(), true);
        if (mOnChildAttachStateListeners != null) {
            for (int i = mOnChildAttachStateListeners.size() - 1; i >= 0; i--) {
                mOnChildAttachStateListeners.get(i).onChildViewAttachedToWindow(view);
            }
        }
    }

    void detach(ViewHolder holder) {
        removeViewInLayout(holder.itemView);
        holder.ownerRecyclerView = null;
        if (mOnChildAttachStateListeners != null) {
            for (int i = mOnChildAttachStateListeners.size() - 1; i >= 0; i--) {
                mOnChildAttachStateListeners.get(i).onChildViewDetachedFromWindow(holder.itemView);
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
            ViewHolder holder = create(i);
            holders.add(holder);
            bind(holder, i);
        }
    }

    void changed(int kind, int from, int to) {
        if (!dataStale) {
            if (kind == 0) {
                // A changed item gets a new holder, so the old view leaves (and is cleaned up).
                ViewHolder holder = create(from);
                detach(holders.set(from, holder));
                bind(holder, from);
            } else if (kind == 1) {
                holders.add(to, holders.remove(from));
            } else if (kind == 2) {
                detach(holders.remove(from));
            } else {
                ViewHolder holder = create(from);
                holders.add(from, holder);
                bind(holder, from);
            }
        }
        requestLayout();
        invalidate();
    }

    Rect insets(View child) {
        Rect out = new Rect();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            offsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(offsets, child, this);
            out.left += offsets.left;
            out.top += offsets.top;
            out.right += offsets.right;
            out.bottom += offsets.bottom;
        }
        MarginLayoutParams margins = (MarginLayoutParams) child.getLayoutParams();
        out.left += margins.leftMargin;
        out.top += margins.topMargin;
        out.right += margins.rightMargin;
        out.bottom += margins.bottomMargin;
        return out;
    }

    int fill(int width, boolean place) {
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = mLayout == null ? 0 : mLayout.fill(this, getPaddingLeft(), getPaddingTop(), inner, place);
        return height + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dataStale) {
            sync();
        }
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthSpec);
        contentHeight = fill(width, false);
        setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataStale) {
            sync();
        }
        contentHeight = fill(r - l, true);
        if (pendingPosition != NO_POSITION) {
            scrollToPending();
        }
        scrollTo(0, getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDrawOver(canvas, this);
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
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && findInterceptingListener(e)) {
            return true;
        }
        dragScroll(e);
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
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollBy(0, lastY - y);
                    lastY = y;
                }
                break;
            default:
                dragging = false;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Smooth scroller: {@code b} scrolls by dx, dy over a duration. */
    public final class ViewFlinger {
        ValueAnimator animator;

        public void b(int dx, int dy, int duration, Interpolator interpolator) {
            if (animator != null) {
                animator.cancel();
            }
            int startY = getScrollY();
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addUpdateListener(a -> scrollTo(0, startY + Math.round(dy * a.getAnimatedFraction())));
            animator.start();
        }
    }

    public abstract static class Adapter {
        public RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataStale = true;
                recyclerView.requestLayout();
            }
        }

        public void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.changed(0, position, position);
            }
        }

        public void notifyItemMoved(int from, int to) {
            if (recyclerView != null) {
                recyclerView.changed(1, from, to);
            }
        }

        public void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.changed(2, position, position);
            }
        }

        public void notifyItemInserted(int position) {
            if (recyclerView != null) {
                recyclerView.changed(3, position, position);
            }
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

        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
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
