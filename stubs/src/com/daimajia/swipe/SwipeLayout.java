// Small working replacement of the daimajia SwipeLayout library's API, written from this app's callers.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * A FrameLayout whose last child is the surface and whose other children are bottom views.
 * addDrag(edge, view) says which bottom view a drag from that edge reveals (null clears it).
 * Opening moves the surface away from the edge by the bottom view's size (LayDown: the bottom
 * view stays put; PullOut: it slides in with the surface). Dragging along the edge's axis
 * opens or closes it when swipe is enabled; open()/close()/toggle() do it in code.
 */
public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    private final Map<DragEdge, View> mDragEdges = new EnumMap<>(DragEdge.class);
    private DragEdge mCurrentEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mSwipeEnabled = true;
    /** 0 closed .. 1 open. */
    private float mOpenFraction;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX, mDownY, mDownFraction;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is not read, so XML drag_edge and show_mode settings have no effect, unlike the
     * library, which reads them from the layout.
     */
    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge dragEdge, View child) {
        if (child == null) {
            mDragEdges.remove(dragEdge);
        } else {
            mDragEdges.put(dragEdge, child);
            if (mDragEdges.get(mCurrentEdge) == null) mCurrentEdge = dragEdge;
        }
        apply();
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        apply();
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    /** The state at the surface's current position, so an animated move reads its start state until it moves. */
    public Status getOpenStatus() {
        float f = mOpenFraction;
        return f <= 0f ? Status.Close : f >= 1f ? Status.Open : Status.Middle;
    }

    /**
     * notify is ignored; the library uses it to decide whether swipe listeners hear of the move.
     */
    public void open(boolean smooth, boolean notify, DragEdge edge) {
        mCurrentEdge = edge;
        moveTo(1f, smooth);
    }

    public void open() {
        moveTo(1f, true);
    }

    public void close() {
        moveTo(0f, true);
    }

    public void toggle() {
        // From Middle this opens, while the library's toggle acts only from Open or Close.
        moveTo(getOpenStatus() == Status.Open ? 0f : 1f, true);
    }

    private void moveTo(float fraction, boolean smooth) {
        if (mAnimator != null) mAnimator.cancel();
        if (!smooth) {
            mOpenFraction = fraction;
            apply();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOpenFraction, fraction).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mOpenFraction = (Float) a.getAnimatedValue();
                apply();
            }
        });
        mAnimator.start();
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean horizontal() {
        return mCurrentEdge == DragEdge.Left || mCurrentEdge == DragEdge.Right;
    }

    /** Distance the surface travels when fully open. */
    private int distance() {
        View bottom = mDragEdges.get(mCurrentEdge);
        if (bottom == null) return 0;
        return horizontal() ? bottom.getWidth() : bottom.getHeight();
    }

    /** +1 when opening moves the surface right/down, -1 when left/up. */
    private int sign() {
        return mCurrentEdge == DragEdge.Left || mCurrentEdge == DragEdge.Top ? 1 : -1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left, h = bottom - top;
        for (Map.Entry<DragEdge, View> e : mDragEdges.entrySet()) {
            View v = e.getValue();
            if (v.getParent() != this || v == surface()) continue;
            int vw = v.getMeasuredWidth(), vh = v.getMeasuredHeight();
            switch (e.getKey()) {
                case Left: v.layout(0, 0, vw, h); break;
                case Right: v.layout(w - vw, 0, w, h); break;
                case Top: v.layout(0, 0, w, vh); break;
                default: v.layout(0, h - vh, w, h); break;
            }
        }
        apply();
    }

    private void apply() {
        View surface = surface();
        if (surface == null) return;
        float offset = sign() * distance() * mOpenFraction;
        surface.setTranslationX(horizontal() ? offset : 0);
        surface.setTranslationY(horizontal() ? 0 : offset);
        for (View v : mDragEdges.values()) {
            if (v == surface) continue;
            float back = mShowMode == ShowMode.PullOut ? offset - sign() * distance() : 0;
            v.setTranslationX(horizontal() ? back : 0);
            v.setTranslationY(horizontal() ? 0 : back);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || distance() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownFraction = mOpenFraction;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = horizontal() ? ev.getX() - mDownX : ev.getY() - mDownY;
                float other = horizontal() ? ev.getY() - mDownY : ev.getX() - mDownX;
                if (Math.abs(d) > mTouchSlop && Math.abs(d) > Math.abs(other)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || distance() == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownFraction = mOpenFraction;
                return true;
            case MotionEvent.ACTION_MOVE:
                float d = horizontal() ? ev.getX() - mDownX : ev.getY() - mDownY;
                mOpenFraction = Math.max(0f, Math.min(1f, mDownFraction + sign() * d / distance()));
                apply();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Release settles only by whether the surface is past half its travel and reads no
                // fling speed, unlike the library, whose drag helper release also weighs velocity.
                moveTo(mOpenFraction > 0.5f ? 1f : 0f, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
