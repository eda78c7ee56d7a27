package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose fling is slowed down: the fling velocity is divided by the fling scale, so
 * one swipe of the book carousel moves it only a few items.
 */
public class FlingRecyclerView extends RecyclerView {
    /**
     * 1 keeps the normal fling; 2 halves it.
     */
    private int flingScale = 1;

    public FlingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values below 1 are taken as 1.
     */
    public void setflingScale(int scale) {
        this.flingScale = scale < 1 ? 1 : scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX / flingScale, velocityY / flingScale);
    }
}
