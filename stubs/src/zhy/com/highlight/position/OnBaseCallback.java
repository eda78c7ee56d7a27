// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Places a tip layout relative to the highlighted view, then lets the caller adjust the margins
 * in posOffset(). A non-zero rightMargin / bottomMargin anchors the tip to the right / bottom edge.
 */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
        posOffset(rightMargin, bottomMargin, rectF, marginInfo);
    }

    /** Fills marginInfo from the view's rect; rightMargin/bottomMargin: the view's distance to the anchor's right/bottom edge. */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);

    /** Caller's adjustment of the computed margins; does nothing by default. */
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
    }
}
