/*
 * Text view that shows a value, optionally through an HTML format string, and draws a progress
 * ring around it. A grey outline is drawn inset by 2dp. A green arc starts at the top and sweeps
 * the numeric value times 360 divided by the duration.
 */
package com.lanvedex.client.hcqq.exercise.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.base.view.widget.HtmlTagHandler;

public class TextTimer extends TextView {

    String format;

    public TextTimer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    float duration = 60;
    /**
     * Degrees per unit of value. With the default of 60, a value of 15 sweeps 15 × 6 = 90 degrees,
     * a quarter circle.
     */
    float scale = 360f / duration;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setColor(0xFFC9C9C9);
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        RectF oval1 = new RectF(SystemUtil.dip2px(getContext(), 2), SystemUtil.dip2px(getContext(), 2), getWidth() - SystemUtil.dip2px(getContext(), 2), getHeight() - SystemUtil.dip2px(getContext(), 2));
        canvas.drawOval(oval1, p);
        p.setColor(0xFF20C997);
        float startA = -90;
        // value must be set before the first draw, since it is trimmed here.
        float endA = StringUtils.parseFloat(value.trim()) * scale;

        canvas.drawArc(oval1, startA, endA, false, p);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    private void format() {
        // The format is used only if it holds a %s placeholder. The raw value is inserted there
        // and the result is parsed as HTML.
        if (StringUtils.isNotEmpty(format) && format.contains("%s")) {
            setText(Html.fromHtml(String.format(format, value), null, new HtmlTagHandler(getContext())));
        } else {
            setText(value);
        }
    }

    String value;

    public void setValue(String value) {
        this.value = value;
        format();
    }

    public String getValue() {
        return value.trim();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // scale is recomputed so the arc matches the new duration. A duration of 0 makes the float
        // scale infinite.
        this.scale = 360f / this.duration;
    }
}
