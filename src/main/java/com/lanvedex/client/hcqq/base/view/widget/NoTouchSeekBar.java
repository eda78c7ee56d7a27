/*
 * A SeekBar that ignores touch input until setOn(true) is called, because isOn starts false. Code
 * can still set its progress while the user cannot drag it.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class NoTouchSeekBar extends SeekBar {
    boolean isOn;

    public NoTouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the event, so it passes to the parent views.
        return isOn ? super.onTouchEvent(event) : false;

    }

    public void setOn(boolean con) {
        isOn = con;
    }

    public boolean isOn() {
        return isOn;
    }
}
