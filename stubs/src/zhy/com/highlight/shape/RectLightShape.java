// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Rectangular light area, grown by dx / dy on each side. */
public class RectLightShape extends BaseLightShape {
    public RectLightShape() {
    }

    public RectLightShape(float dx, float dy) {
        super(dx, dy);
    }

    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {
        viewPosInfoRectF.inset(-dx, -dy);
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        new Canvas(bitmap).drawRect(viewPosInfo.rectF, clearPaint());
    }
}
