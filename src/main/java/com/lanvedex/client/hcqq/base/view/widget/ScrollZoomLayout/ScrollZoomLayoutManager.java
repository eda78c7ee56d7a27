package com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Horizontal carousel: the items sit in one row, one interval apart, and the item at the centre
 * is the current one. An item grows towards maxScale as it nears the centre (1.0 keeps every item
 * at its own size). Scrolling stops with the first item or the last item at the centre; with
 * CenterScrollListener the row settles so that one item is exactly centred.
 * <p>
 * All items are expected to be the same size: the first item's measured size is used for all.
 */
public class ScrollZoomLayoutManager extends RecyclerView.LayoutManager {
    private static final float DEFAULT_MAX_SCALE = 1.2f;

    /**
     * Extra gap between two items, in pixels.
     */
    private final int itemSpace;
    private float maxScale = DEFAULT_MAX_SCALE;

    /**
     * How far the row is scrolled, in pixels: 0 puts the first item at the centre and
     * position * interval puts that position there.
     */
    private int offset;
    /**
     * Position to bring to the centre at the next layout, or NO_POSITION.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    private int childWidth;
    private int childHeight;

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale < 1f ? 1f : maxScale;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * Distance between the left edges of two neighbours: the item, the room its growth needs on
     * each side, and the item space.
     */
    private int getInterval() {
        return (int) (childWidth * ((maxScale - 1f) / 2f + 1f)) + itemSpace;
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getMaxOffset() {
        return getItemCount() <= 1 ? 0 : (getItemCount() - 1) * getInterval();
    }

    /**
     * With a height that is not fixed the row is as tall as one item at full growth.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        measureChildWithMargins(view, 0, 0);
        int wanted = (int) Math.ceil(getDecoratedMeasuredHeight(view) * maxScale)
                + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(view);
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        int height = chooseSize(heightSpec, wanted, getMinimumHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        childWidth = getDecoratedMeasuredWidth(first);
        childHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);

        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * getInterval();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = Math.max(0, Math.min(offset, getMaxOffset()));
        fill(recycler);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        offset = 0;
    }

    /**
     * Left edge (without padding) of a position at the current offset.
     */
    private int leftOf(int position) {
        int startLeft = (getHorizontalSpace() - childWidth) / 2;
        return startLeft + position * getInterval() - offset;
    }

    private boolean isVisible(int position) {
        int left = leftOf(position);
        int grow = (int) (childWidth * (maxScale - 1f) / 2f);
        return left + childWidth + grow > 0 && left - grow < getHorizontalSpace();
    }

    /**
     * Drops the items that left the row, adds the ones that came in and places and scales all.
     */
    private void fill(RecyclerView.Recycler recycler) {
        SparseArray<View> shown = new SparseArray<>();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (isVisible(position)) {
                shown.put(position, child);
            } else {
                removeAndRecycleView(child, recycler);
            }
        }
        int top = getPaddingTop() + (getVerticalSpace() - childHeight) / 2;
        int startLeft = (getHorizontalSpace() - childWidth) / 2;
        for (int position = 0; position < getItemCount(); position++) {
            if (!isVisible(position)) {
                continue;
            }
            View view = shown.get(position);
            if (view == null) {
                view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
            }
            int left = getPaddingLeft() + leftOf(position);
            layoutDecorated(view, left, top, left + childWidth, top + childHeight);
            float scale = calculateScale(leftOf(position) - startLeft);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * maxScale at the centre, falling off to 1 one interval away from it.
     */
    private float calculateScale(int distance) {
        int interval = getInterval();
        if (interval <= 0) {
            return 1f;
        }
        float near = 1f - Math.min(1f, Math.abs(distance) / (float) interval);
        return 1f + (maxScale - 1f) * near;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || dx == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(offset + dx, getMaxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    /**
     * The position nearest to the centre.
     */
    public int getCurrentPosition() {
        int interval = getInterval();
        if (getItemCount() == 0 || interval <= 0) {
            return 0;
        }
        int position = Math.round(offset / (float) interval);
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    /**
     * How far to scroll so that the current position sits exactly at the centre.
     */
    public int getOffsetCenterView() {
        return getCurrentPosition() * getInterval() - offset;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        recyclerView.smoothScrollBy(position * getInterval() - offset, 0);
    }
}
