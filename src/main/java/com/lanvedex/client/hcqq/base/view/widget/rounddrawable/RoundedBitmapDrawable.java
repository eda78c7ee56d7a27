/*
 * Paints the bitmap with a clamped BitmapShader whose local matrix stretches it to the bounds, and
 * fills a rounded-rect path built from per-corner radii. The matrix and the path are rebuilt
 * lazily inside draw, but only when mPathDirty was set by a change of bounds, corners or radius.
 * The other setters only change the paint and invalidate. With a null bitmap draw returns at once,
 * and the intrinsic size stays -1.
 */
package com.lanvedex.client.hcqq.base.view.widget.rounddrawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * A bitmap drawn into the drawable's bounds (stretched to fill them) with rounded corners, like
 * the support library's RoundedBitmapDrawable, except that only the corners chosen with
 * setCorners are rounded: CORNER_TOP_LEFT 1, CORNER_TOP_RIGHT 2, CORNER_BOTTOM_RIGHT 4,
 * CORNER_BOTTOM_LEFT 8, added up (15 = all four, 3 = the two top ones). All four by default.
 */
public class RoundedBitmapDrawable extends Drawable {
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 2;
    public static final int CORNER_BOTTOM_LEFT = 1 << 3;
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT;

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final BitmapShader mShader;
    private final Matrix mShaderMatrix = new Matrix();
    private final RectF mDstRect = new RectF();
    private final Path mPath = new Path();
    /**
     * Set by any change that moves the path or the shader scale, and cleared only at the end of
     * updatePath, so several changes between two frames cost one rebuild.
     */
    private boolean mPathDirty = true;

    private float mCornerRadius;
    private int mCorners = CORNER_ALL;
    /**
     * Without Resources this stays at DENSITY_DEFAULT (160 dpi). It affects only the intrinsic
     * size, since the bitmap is always stretched to the bounds.
     */
    private int mTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
    /**
     * -1 remains when there is no bitmap, which Drawable users read as no intrinsic size.
     */
    private int mBitmapWidth = -1;
    private int mBitmapHeight = -1;

    /**
     * Package-private, so callers go through RoundedBitmapDrawableFactory.create. getScaledWidth
     * converts from the bitmap's own density: a 100 px bitmap at 320 dpi reports 50 at 160 dpi.
     */
    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        if (res != null) {
            mTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        mBitmap = bitmap;
        if (bitmap != null) {
            mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapWidth = bitmap.getScaledWidth(mTargetDensity);
            mBitmapHeight = bitmap.getScaledHeight(mTargetDensity);
        } else {
            mShader = null;
        }
        mPaint.setShader(mShader);
    }

    /**
     * Which corners are rounded, as a sum of the CORNER_* flags.
     */
    public void setCorners(int corners) {
        if (mCorners != corners) {
            mCorners = corners;
            mPathDirty = true;
            invalidateSelf();
        }
    }

    public void setCornerRadius(float cornerRadius) {
        if (mCornerRadius != cornerRadius) {
            mCornerRadius = cornerRadius;
            mPathDirty = true;
            invalidateSelf();
        }
    }

    public void setAntiAlias(boolean aa) {
        mPaint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only marks the path stale; the next draw rebuilds it from the new bounds.
        mPathDirty = true;
    }

    private void updatePath() {
        if (!mPathDirty) {
            return;
        }
        Rect bounds = getBounds();
        mDstRect.set(bounds);
        // Scales by the bitmap's pixel size, not the density-scaled one, so the image exactly
        // fills the bounds: a 200x100 bitmap in 400x400 bounds is scaled by 2 and 4, then moved to
        // the bounds' top-left corner.
        if (mShader != null && mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
            mShaderMatrix.setScale(mDstRect.width() / mBitmap.getWidth(), mDstRect.height() / mBitmap.getHeight());
            mShaderMatrix.postTranslate(mDstRect.left, mDstRect.top);
            mShader.setLocalMatrix(mShaderMatrix);
        }
        // Each flag switches its corner's radius on or off; with corners 3 and radius 12 the two
        // top corners get 12 and the bottom two stay square.
        float tl = (mCorners & CORNER_TOP_LEFT) != 0 ? mCornerRadius : 0;
        float tr = (mCorners & CORNER_TOP_RIGHT) != 0 ? mCornerRadius : 0;
        float br = (mCorners & CORNER_BOTTOM_RIGHT) != 0 ? mCornerRadius : 0;
        float bl = (mCorners & CORNER_BOTTOM_LEFT) != 0 ? mCornerRadius : 0;
        mPath.reset();
        // Radii go in x,y pairs clockwise from the top-left, which is the order addRoundRect
        // reads, so each corner's value appears twice.
        mPath.addRoundRect(mDstRect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        mPathDirty = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        updatePath();
        // With no radius or no corner flag, a plain rect over the same bounds is drawn instead of
        // the path.
        if (mCornerRadius <= 0 || mCorners == 0) {
            canvas.drawRect(mDstRect, mPaint);
        } else {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mPaint.getAlpha() != alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        mPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    @Override
    public int getOpacity() {
        // Rounding leaves transparent pixels outside the path, so active rounding makes the
        // drawable translucent even when the bitmap is opaque.
        if (mBitmap == null || mBitmap.hasAlpha() || mPaint.getAlpha() < 255
                || (mCornerRadius > 0 && mCorners != 0)) {
            return PixelFormat.TRANSLUCENT;
        }
        return PixelFormat.OPAQUE;
    }
}
