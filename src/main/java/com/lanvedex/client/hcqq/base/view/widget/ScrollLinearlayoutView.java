/*
 * LinearLayout that measures normally but never reports a height below screen height plus
 * additionHeight minus status bar height. Unlike ScrollLinearlayout2View, taller content keeps its
 * own measured height. The extra height is read from the first styleable attribute, in the
 * two-argument constructor only.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;

/**
 * LinearLayout at least as tall as the screen height minus the status bar, plus an extra height.
 */
public class ScrollLinearlayoutView extends LinearLayout {
    /**
     * Extra pixels added to the height floor; stays 0 with the one- and three-argument
     * constructors.
     */
    int additionHeight = 0;

    public ScrollLinearlayoutView(Context context) {
        super(context);
    }

    public ScrollLinearlayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ScrollLinearlayoutView);
        additionHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public ScrollLinearlayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] screenSize = SystemUtil.getScreenSize(getContext());
        int statusbar = SystemUtil.getStatusBar(getContext());
        // Recomputed on every measure, so the floor follows the current screen size; for example
        // 1920 + 0 - 60 gives 1860.
        setMinimumHeight(screenSize[1] + additionHeight - statusbar);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content taller than the floor keeps its own height; shorter content is reported at the
        // floor by overriding the measured height.
        if (getMeasuredHeight() < getMinimumHeight()) {
            setMeasuredDimension(getMeasuredWidth(), getMinimumHeight());
        }
    }
}
