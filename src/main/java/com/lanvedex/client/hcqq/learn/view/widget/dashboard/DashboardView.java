/*
 * Draws a score gauge. setRealTimeValue clamps the score and then either sets mRealTimeValue at
 * once or animates it toward the target. Each change invalidates the view, and onDraw repaints the
 * track, a filled arc in proportion to the score and three centred lines of text. The sizes come
 * from the view's current bounds.
 */
package com.lanvedex.client.hcqq.learn.view.widget.dashboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 估分仪表盘: a 240 degree arc from 0 to 100 with the score filled in, the score in the middle and
 * the grade and subject name under it.
 */
public class DashboardView extends View {

    private static final int MAX_VALUE = 100;
    /**
     * Angles are in degrees, clockwise from 3 o'clock. The arc starts at 150 and ends at 390 (that
     * is, 30), which leaves a 120 degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;

    private Paint mArcPaint, mTextPaint;
    private RectF mRectArc = new RectF();
    private float mStrokeWidth;

    //当前显示的分数
    private int mRealTimeValue;
    private String mGrade = "";
    private String mSubjectName = "";
    private ValueAnimator mAnimator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = dp2px(10);
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置分数
     *
     * @param value   0 to 100, clamped
     * @param animate true moves the arc from the current score to the new one
     * @param speed   milliseconds per 10 points of the move, e.g. 50 takes 365 ms from 0 to 73
     */
    public void setRealTimeValue(int value, boolean animate, int speed) {
        // Clamping comes first, so 120 becomes 100 and -5 becomes 0 before any comparison or
        // duration is worked out.
        value = Math.max(0, Math.min(MAX_VALUE, value));
        if (mAnimator != null) {
            // Cancelling leaves mRealTimeValue wherever the old animation stopped, so the new
            // animation starts from the value on screen.
            mAnimator.cancel();
        }
        // An equal value would give a zero-length animation, so the view just redraws.
        if (!animate || value == mRealTimeValue) {
            mRealTimeValue = value;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mRealTimeValue, value);
        // This is integer arithmetic: 20 to 73 at speed 30 is 53 * 30 / 10 = 159 ms, and a small
        // move at low speed can round down to 0.
        mAnimator.setDuration(Math.abs(value - mRealTimeValue) * speed / 10);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRealTimeValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void setGrade(String grade) {
        // A null grade becomes empty, so the text under the score never shows "null".
        mGrade = grade == null ? "" : grade;
        invalidate();
    }

    public void setSubjectName(String subjectName) {
        mSubjectName = subjectName == null ? "" : subjectName;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the whole stroke width leaves room for the half stroke outside the arc. For
        // example, a 200 x 300 px view with a 20 px stroke gives a radius of 80.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mStrokeWidth;
        if (radius <= 0) {
            return;
        }
        mRectArc.set(cx - radius, cy - radius, cx + radius, cy + radius);

        //底色
        mArcPaint.setColor(0x33ffffff);
        canvas.drawArc(mRectArc, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        //分数
        mArcPaint.setColor(Color.WHITE);
        // The sweep is a float, so a score of 73 fills 240 * 73 / 100 = 175.2 degrees.
        canvas.drawArc(mRectArc, START_ANGLE, SWEEP_ANGLE * mRealTimeValue / MAX_VALUE, false, mArcPaint);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(sp2px(48));
        canvas.drawText(String.valueOf(mRealTimeValue), cx, cy + sp2px(12), mTextPaint);
        mTextPaint.setTextSize(sp2px(13));
        canvas.drawText("预估分", cx, cy - sp2px(36), mTextPaint);
        canvas.drawText(mSubjectName + " " + mGrade, cx, cy + sp2px(44), mTextPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
