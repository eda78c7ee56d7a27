// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Circular light area around the view's center, its diameter the view's larger side. */
public class CircleLightShape extends BaseLightShape {
    public CircleLightShape() {
    }

    public CircleLightShape(float dx, float dy) {
        super(dx, dy);
    }

    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {
        viewPosInfoRectF.inset(-dx, -dy);
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        RectF r = viewPosInfo.rectF;
        new Canvas(bitmap).drawCircle(r.centerX(), r.centerY(),
                Math.max(r.width(), r.height()) / 2f, clearPaint());
    }
}
