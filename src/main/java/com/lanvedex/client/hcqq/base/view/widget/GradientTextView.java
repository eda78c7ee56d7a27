/*
 * Draws a text view with a light lavender rounded fill, a diagonal gradient outline from
 * mStartColor to mToColor, and the text on top. The corner radius comes from styleable index 0,
 * defaulting to 8 dp, and setmCorner changes it. Each onDraw paints the fill, then the outline,
 * then calls super.onDraw.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;

public class GradientTextView extends TextView {
    private int mStartColor = 0xff662D8C;//开始颜色
    private int mToColor = 0xffE51F7A;//结束颜色
    private float mCorner;


    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        mCorner = attrArray.getDimensionPixelSize(0, SystemUtil.dip2px(getContext(), 8));
        attrArray.recycle();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * invalidate makes the next onDraw use the new radius.
     */
    public void setmCorner(float mCorner) {
        this.mCorner = mCorner;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();

        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        //给画笔设置拐角
        PathEffect effects = new CornerPathEffect(mCorner);
        // The same rounding effect is built again for the outline after the reset below.
        p.setPathEffect(effects);

        p.setColor(0xfff3e5f5);

        // Inset 1 dp from the left and top and 2 dp from the right and bottom, matching the
        // outline rectangle, so the stroke traces the fill's edge.
        canvas.drawRect(SystemUtil.dip2px(getContext(), 1), SystemUtil.dip2px(getContext(), 1),
                getWidth() - SystemUtil.dip2px(getContext(), 2), getHeight() - SystemUtil.dip2px(getContext(), 2), p);

        // reset clears the fill style, color and effect, so the stroke pass starts clean and sets
        // each one again.
        p.reset();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        // With a shader set, the gradient supplies the stroke colors and only this color's alpha,
        // opaque here, still applies.
        p.setColor(0xFFFFFFFF);
        PathEffect effects2 = new CornerPathEffect(mCorner);
        p.setPathEffect(effects2);
        //重新指定颜色
        Shader shader = new LinearGradient(0, 0, getWidth(), getHeight(), mStartColor,
                mToColor, Shader.TileMode.CLAMP);
        // The gradient runs from the top-left (0,0) to the bottom-right (width,height), and CLAMP
        // holds the end colors beyond those points.
        p.setShader(shader);

        canvas.drawRect(SystemUtil.dip2px(getContext(), 1), SystemUtil.dip2px(getContext(), 1),
                getWidth() - SystemUtil.dip2px(getContext(), 2), getHeight() - SystemUtil.dip2px(getContext(), 2), p);
        //开始绘制
        super.onDraw(canvas);
    }
}
