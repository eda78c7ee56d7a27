/*
 * Tip overlay with a message and up to two buttons, inflated into this LinearLayout and shown or
 * hidden through visibility. Clicks on the first button go to listener index 0 and clicks on the
 * second to index 1, so callers pass the listeners in button order through setmListener. setBtn
 * decides whether a second label is set and the cancel button is made visible.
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
 * 提示窗口
 */
public class AliPlayerTipDialog extends LinearLayout implements IPlayDialog {



    TextView mTvTip;//内容
    TextView mTvDefineBtn;//继续
    TextView mTvCancelBtn;//取消
    /**
     * Indexed by button: 0 for the define button, 1 for the cancel button; missing or null entries
     * make that click do nothing.
     */
    DialogClickListener[] mListener;

    public AliPlayerTipDialog(Context context) {
        this(context, null);
    }

    //布局填充器填充布局
    public AliPlayerTipDialog(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(Gravity.CENTER);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(getLayoutId(), this, true);

        mTvTip = (TextView) v.findViewById(R.id.tv_tip);
        mTvDefineBtn = (TextView) v.findViewById(R.id.tv_define);
        mTvCancelBtn = (TextView) v.findViewById(R.id.tv_cancel);
        // The click handlers read mListener at click time, so listeners set after construction
        // still take effect.
        mTvDefineBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mListener.length > 0 && mListener[0] != null) {
                    mListener[0].onDefine();
                }
            }
        });
        mTvCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mListener.length > 1 && mListener[1] != null) {
                    mListener[1].onDefine();
                }
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.widget_aliplay_tip_dialog;
    }

    public void setTip(String tip) {
        mTvTip.setText(tip);
    }

    /**
     * At least one label is required, or btntext[0] throws. A second label makes the cancel button
     * visible; a later single-label call does not hide it again.
     */
    public void setBtn(String... btntext) {
        mTvDefineBtn.setText(btntext[0]);
        if (btntext.length > 1) {
            mTvCancelBtn.setVisibility(View.VISIBLE);
            mTvCancelBtn.setText(btntext[1]);
        }
    }

    /**
     * Replaces the whole listener array, so listeners passed earlier are dropped.
     */
    public void setmListener(DialogClickListener... mListener) {
        this.mListener = mListener;
    }

    @Override
    public void dismiss() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public interface DialogClickListener {
        void onDefine();
    }
}
