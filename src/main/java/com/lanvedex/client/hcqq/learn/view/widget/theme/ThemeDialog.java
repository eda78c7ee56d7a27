/*
 * A bottom dialog that shows a ThemeView without dimming the screen behind it. setListener passes
 * a click listener through to the view, which calls it after a theme is stored.
 */
package com.lanvedex.client.hcqq.learn.view.widget.theme;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ThemeDialog extends BottomBaseDialog<ThemeDialog> {

    ThemeView mView;

    public ThemeDialog(Context context) {
        super(context);
        // The view is built once here, so every call to onCreateView returns this same instance.
        mView = new ThemeView(mContext);
        dimEnabled(false);
    }

    @Override
    public View onCreateView() {
        return mView;
    }

    public void setListener(View.OnClickListener mListener) {
        mView.setmListener(mListener);
    }

    @Override
    public void setUiBeforShow() {
    }
}
