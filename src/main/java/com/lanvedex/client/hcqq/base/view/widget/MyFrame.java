/*
 * FrameLayout that decides in onInterceptTouchEvent whether to take a gesture away from its
 * children. On down it records the position and time. Each move adds the absolute distance since
 * the previous event to per-axis totals. On up the gesture counts as a tap unless it lasted over
 * 200 ms and travelled over 20 pixels on some axis. A tap is intercepted; a slide is left to the
 * children. The fields carry this state between the events of one gesture.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 防点击穿透
 */
public class MyFrame extends FrameLayout {
    /**
     * Position of the previous event, replaced on every move so that distance is summed step by
     * step rather than measured from the first touch.
     */
    float DownX, DownY;
    long currentMS;
    /**
     * Running path length per axis, reset on down; for example x steps of 8, 7 and 9 pixels give
     * 24, which is over the 20 threshold.
     */
    float moveX, moveY;

    public MyFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean needIntercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = event.getX();
                DownY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX += Math.abs(event.getX() - DownX);
                moveY += Math.abs(event.getY() - DownY);
                DownX = event.getX();
                DownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: an up at 150 ms is a tap whatever the distance; an up at 300 ms with
                // moveX 24 is a slide and returns false without consulting super.
                if (System.currentTimeMillis() - currentMS > 200) {
                    // means user is not clicking, but maybe he's sliding
                    if (moveX > 20 || moveY > 20) {
                        // means user is sliding, pass the touch event to the children
                        return false;
                    } else {
                        // means user is clicking, consume the event
                        needIntercept = true;
                    }
                } else {
                    // means user is clicking, consume the event
                    needIntercept = true;
                }
                break;
        }
        // Down, move and other events are not marked for interception here, so FrameLayout's own
        // decision applies to them.
        if (!needIntercept) {
            needIntercept = super.onInterceptTouchEvent(event);
        }
        return needIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
