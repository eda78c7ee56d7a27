package com.lanvedex.client.hcqq.learn.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度: two sine waves filling the view up to the water level. waterLevelRatio is 0 (empty)
 * to 1 (full); waveShiftRatio 0 to 1 moves the waves by one wave length, so animating it from 0
 * to 1 repeatedly makes them flow. Both setters are used by ObjectAnimator.
 */
public class ChuckWaveView extends View {

    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;

    private Paint mFrontPaint, mBehindPaint;
    private Path mPath = new Path();

    public ChuckWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFrontPaint.setStyle(Paint.Style.FILL);
        mFrontPaint.setColor(0x66ffffff);
        mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBehindPaint.setStyle(Paint.Style.FILL);
        mBehindPaint.setColor(0x33ffffff);
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The back wave is half a wave length ahead of the front one.
        drawWave(canvas, width, height, mWaveShiftRatio + 0.5f, mBehindPaint);
        drawWave(canvas, width, height, mWaveShiftRatio, mFrontPaint);
    }

    private void drawWave(Canvas canvas, int width, int height, float shift, Paint paint) {
        float amplitude = height * 0.05f;
        float level = height * (1 - mWaterLevelRatio);
        double omega = 2 * Math.PI / width;
        mPath.reset();
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            float y = (float) (level + amplitude * Math.sin(omega * x + 2 * Math.PI * shift));
            mPath.lineTo(x, y);
        }
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
