/*
 * Draws a button with a rounded rectangle under its text. When enabled it is an outline in mBg;
 * when disabled it is a filled light gray shape. The corner radius and outline color come from the
 * GradientButton styleable, defaulting to 4 dp and 0xFFFF2D55, and the shape is drawn before
 * super.onDraw so the label appears on top.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.Button;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;

public class GradientButton extends Button {
    private int mStartColor = 0xff662D8C;//开始颜色
    private int mToColor = 0xffE51F7A;//结束颜色
    private float mCorner;
    private int mBg;

    public GradientButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 and 1 are read by position, so the order of attributes in the styleable
        // declaration decides which value is the corner radius and which is the color.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.GradientButton);
        // Returns whole pixels, defaulting to 4 dp converted.
        mCorner = attrArray.getDimensionPixelSize(0, SystemUtil.dip2px(getContext(), 4));
        mBg = attrArray.getColor(1, 0xFFFF2D55);
        attrArray.recycle();
    }

    public GradientButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Checked on every draw, so toggling enabled changes the shape once the view redraws.
        if (isEnabled()) {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.STROKE);

            //给画笔设置拐角
            PathEffect effects = new CornerPathEffect(mCorner);
            // CornerPathEffect rounds each rectangle corner with radius mCorner.
            p.setPathEffect(effects);

            p.setColor(mBg);

            // The rectangle is inset 1 dp from the left and top and 2 dp from the right and
            // bottom. If dip2px gives 3 and 6 px, a 300 by 120 px view draws from (3,3) to
            // (294,114).
            canvas.drawRect(SystemUtil.dip2px(getContext(), 1), SystemUtil.dip2px(getContext(), 1),
                    getWidth() - SystemUtil.dip2px(getContext(), 2), getHeight() - SystemUtil.dip2px(getContext(), 2), p);
        }else{
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(0xffe8e8e8);
            // FILL_AND_STROKE fills the disabled shape solid instead of outlining it.
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            PathEffect effects = new CornerPathEffect(mCorner);
            p.setPathEffect(effects);

            canvas.drawRect(SystemUtil.dip2px(getContext(), 1), SystemUtil.dip2px(getContext(), 1),
                    getWidth() - SystemUtil.dip2px(getContext(), 2), getHeight() - SystemUtil.dip2px(getContext(), 2), p);
        }
        //开始绘制
        super.onDraw(canvas);
    }
}
