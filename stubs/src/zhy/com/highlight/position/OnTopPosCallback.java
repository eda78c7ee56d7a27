// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Puts the tip just above the highlighted view, aligned with its left edge. */
public class OnTopPosCallback extends OnBaseCallback {
    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.left;
        marginInfo.bottomMargin = bottomMargin + rectF.height();
    }
}
