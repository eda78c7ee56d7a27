/*
 * Shows a loading indicator by inflating a layout into this LinearLayout, with a tip line and a
 * percentage line. show and dismiss only toggle visibility, so the view stays in its parent
 * between uses.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

/**
 * 等待窗口
 */
public class AliPlayerLoadDialog extends LinearLayout implements IPlayDialog {

    TextView mTvTip;//提示文字
    TextView mTvPro;//进度文字

    public AliPlayerLoadDialog(Context context) {
        this(context, null);
    }

    //布局填充器填充布局
    public AliPlayerLoadDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setGravity(Gravity.CENTER);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(getLayoutId(), this, true);

        mTvTip = (TextView) v.findViewById(R.id.tv_tip);
        mTvPro = (TextView) v.findViewById(R.id.tv_pro);
    }

    /**
     * Subclasses can supply another layout, but it must contain tv_tip and tv_pro, or the finds in
     * the constructor return null.
     */
    protected int getLayoutId() {
        return R.layout.widget_aliplay_loading_dialog;
    }

    public void setmTvTip(String str) {
        mTvTip.setText(str);
    }

    /**
     * Example: 45 shows "45%", while 0 hides the line although its text is still set to "0%".
     */
    public void setmTvPro(int pro) {
        if (pro == 0){
            mTvPro.setVisibility(View.GONE);
        }else
            mTvPro.setVisibility(View.VISIBLE);
        mTvPro.setText(pro + "%");
    }

    @Override
    public void dismiss() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }
}
