// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

/**
 * First-run guide: an overlay added to the activity's decor view that dims the screen except
 * the highlighted views and shows a tip layout next to each of them.
 * Without enableNext() all highlights show at once; a tap calls the click callback, then removes
 * the overlay when autoRemove(true). With enableNext() one highlight shows at a time and next()
 * moves on; after the last one the overlay is removed. Views are resolved and measured at show().
 */
public class HighLight {
    /** Where a tip layout goes, in pixels inside the anchor; see OnBaseCallback. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** One highlighted view with its tip layout. */
    public static class ViewPosInfo {
        public int layoutId;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
        int viewId;
    }

    /** Computes the tip's MarginInfo from the view's rect (rightMargin / bottomMargin: distance to the anchor's right / bottom edge). */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Cuts the light area of a view out of the mask. */
    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    private final Context mContext;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    private int mMaskColor = 0xCC000000;
    private HightLightView mHightLightView;
    private HighLightInterface.OnClickCallback mClickCallback;
    private HighLightInterface.OnRemoveCallback mOnRemoveCallback;

    public HighLight(Context context) {
        mContext = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    /** Shows the highlights one at a time; next() advances. */
    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        mOnRemoveCallback = onRemoveCallback;
        return this;
    }

    /** The view is looked up in the activity by id at show(). */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = info(decorLayoutId, onPosCallback, lightShape);
        info.viewId = viewId;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        info(decorLayoutId, onPosCallback, lightShape).view = view;
        return this;
    }

    private ViewPosInfo info(int layoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = layoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewRects.add(info);
        return info;
    }

    private ViewGroup anchor() {
        return (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
    }

    /** Measures every highlighted view against the anchor and runs its position callback. */
    public void updateInfo() {
        ViewGroup anchor = anchor();
        int[] a = new int[2];
        int[] v = new int[2];
        anchor.getLocationInWindow(a);
        for (ViewPosInfo info : mViewRects) {
            if (info.view == null) info.view = anchor.findViewById(info.viewId);
            info.view.getLocationInWindow(v);
            float left = v[0] - a[0], top = v[1] - a[1];
            info.rectF = new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            info.marginInfo = new MarginInfo();
            info.onPosCallback.getPos(anchor.getWidth() - info.rectF.right,
                    anchor.getHeight() - info.rectF.bottom, new RectF(info.rectF), info.marginInfo);
        }
    }

    public HighLight show() {
        if (mHightLightView != null) return this;
        updateInfo();
        mHightLightView = new HightLightView(mContext, this, mMaskColor, mViewRects, mNext);
        if (mIntercept) {
            mHightLightView.setClickable(true);
            mHightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickCallback != null) mClickCallback.onClick();
                    if (mAutoRemove) remove();
                }
            });
        }
        anchor().addView(mHightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** In enableNext() mode: shows the next highlight, or removes the overlay after the last. */
    public HighLight next() {
        if (mHightLightView == null) return this;
        if (!mHightLightView.next()) remove();
        return this;
    }

    public boolean isShowing() {
        return mHightLightView != null;
    }

    public HighLight remove() {
        if (mHightLightView == null) return this;
        ViewGroup parent = (ViewGroup) mHightLightView.getParent();
        if (parent != null) parent.removeView(mHightLightView);
        mHightLightView = null;
        if (mOnRemoveCallback != null) mOnRemoveCallback.onRemove();
        return this;
    }
}
