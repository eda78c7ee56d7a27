// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

/**
 * The overlay: a mask bitmap with the light shapes cut out, and the tip layouts as children
 * placed by their MarginInfo. In "next" mode only the current highlight is shown.
 */
public class HightLightView extends FrameLayout {
    private final HighLight mHighLight;
    private final int mMaskColor;
    private final List<HighLight.ViewPosInfo> mInfos;
    private final boolean mNext;
    private int mPosition;
    private Bitmap mMask;

    public HightLightView(Context context, HighLight highLight, int maskColor,
                          List<HighLight.ViewPosInfo> infos, boolean next) {
        super(context);
        mHighLight = highLight;
        mMaskColor = maskColor;
        mInfos = infos;
        mNext = next;
        setWillNotDraw(false);
        addTips();
    }

    private List<HighLight.ViewPosInfo> current() {
        if (!mNext) return mInfos;
        List<HighLight.ViewPosInfo> one = new ArrayList<>();
        if (mPosition < mInfos.size()) one.add(mInfos.get(mPosition));
        return one;
    }

    private void addTips() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HighLight.ViewPosInfo info : current()) {
            View tip = inflater.inflate(info.layoutId, this, false);
            HighLight.MarginInfo m = info.marginInfo;
            LayoutParams lp = new LayoutParams(tip.getLayoutParams());
            lp.leftMargin = (int) m.leftMargin;
            lp.topMargin = (int) m.topMargin;
            lp.rightMargin = (int) m.rightMargin;
            lp.bottomMargin = (int) m.bottomMargin;
            lp.gravity = (m.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (m.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            addView(tip, lp);
        }
        mMask = null;
        invalidate();
    }

    /** Moves to the next highlight; false when there is none. */
    public boolean next() {
        if (!mNext || mPosition + 1 >= mInfos.size()) return false;
        mPosition++;
        mHighLight.updateInfo();
        addTips();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) return;
        if (mMask == null) {
            mMask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mMask.eraseColor(mMaskColor);
            for (HighLight.ViewPosInfo info : current()) {
                HighLight.ViewPosInfo copy = new HighLight.ViewPosInfo();
                copy.view = info.view;
                copy.layoutId = info.layoutId;
                copy.marginInfo = info.marginInfo;
                copy.rectF = new RectF(info.rectF);
                info.lightShape.shape(mMask, copy);
            }
        }
        canvas.drawBitmap(mMask, 0, 0, null);
    }
}
