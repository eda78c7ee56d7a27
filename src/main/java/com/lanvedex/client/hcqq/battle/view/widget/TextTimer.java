/*
 * A TextView whose text is a remaining-seconds count such as "45s". It draws a 2px stroke arc,
 * inset 2dp from its edges, that grows as time runs out.
 */
package com.lanvedex.client.hcqq.battle.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;

public class TextTimer extends TextView {
    float duration = 60;
    float scale =6;

    public TextTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(0xff40c4ff);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // Elapsed time is duration minus the shown count. With duration 60 and scale 6, "45s"
        // gives a sweep of 90 and a start of 0, so the arc runs from three o'clock to the bottom.
        RectF oval= new RectF(SystemUtil.dip2px(getContext(),2),SystemUtil.dip2px(getContext(),2),getWidth()-SystemUtil.dip2px(getContext(),2),getHeight()-SystemUtil.dip2px(getContext(),2));
        // arc grows with the elapsed seconds, starting at the bottom
        canvas.drawArc(oval,90f - ((duration - StringUtils.parseInt(getText().toString().replace("s", ""))) * scale),
                (duration - StringUtils.parseInt(getText().toString().replace("s", "")))*scale,false,paint);
    }

    public void setDuration(int time) {
        duration = time;
        // Maps the full duration to 360 degrees; 30 seconds gives 12 degrees per second, so the
        // ring closes at "0s". Float division makes 0 yield infinity rather than an exception.
        scale = 360/ duration;
    }
}
