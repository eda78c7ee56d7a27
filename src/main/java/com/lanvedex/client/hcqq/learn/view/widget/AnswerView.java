/*
 * Row widget for one answer option that inflates its layout into itself and implements Checkable.
 * Its state is the option letter sOpt, the answer key sAnswerOpt, the open flag and isChecked.
 * Every setChecked or toggle redraws through show(), which draws the plain selected/unselected
 * look while closed and the right/wrong look once open. Subclasses swap the layout via
 * getLayoutId, the views via bindView and the icons via showChoice and showResult.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

public class AnswerView extends LinearLayout implements Checkable {

    private TextView mDesc;
    protected ImageView mIv;

    /**
     * Called from the constructor, so an override runs before the subclass constructor body.
     */
    protected int getLayoutId() {
        return R.layout.widget_answer_item;
    }

    public AnswerView(Context context) {
        this(context, null);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this puts the inflated layout inside this LinearLayout; v is this view
        // itself, which bindView then searches.
        View v = inflater.inflate(getLayoutId(), this, true);
        bindView(v);
    }

    public void bindView(View v) {
        mDesc = v.findViewById(R.id.tv_desc);
        mIv = v.findViewById(R.id.iv_check);
    }

    public void setDesc(String desc) {
        mDesc.setText(desc);
    }

    public String getsOpt() {
        return sOpt;
    }

    public void setsOpt(String sOpt) {
        this.sOpt = sOpt;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getsAnswerOpt() {
        return sAnswerOpt;
    }

    public void setsAnswerOpt(String sAnswerOpt) {
        this.sAnswerOpt = sAnswerOpt;
    }

    /**
     * Package-private so the subclasses in this package read and write them directly.
     */
    boolean isOpen;
    String sOpt, sAnswerOpt;

    boolean isChecked;

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
        // sOpt must be set before the first setChecked or toggle, since showChoice calls
        // toUpperCase on it; once the view is open, sAnswerOpt must be set too.
        show();
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        show();
    }

    /**
     * The choice between the two looks depends only on isOpen, so setOpen alone does not redraw;
     * the next setChecked or toggle does.
     */
    void show() {
        if (isOpen) {
            showResult();
        } else {
            showChoice();
        }
    }

    /**
     * 显示选择状态
     */
    protected void showChoice() {
        switch (sOpt.toUpperCase()) {
            case "A":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_a_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_a_nor);
                }
                break;
            case "B":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_b_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_b_nor);
                }
                break;
            case "C":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_c_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_c_nor);
                }
                break;
            case "D":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_d_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_d_nor);
                }
                break;
            case "E":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_e_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_e_nor);
                }
                break;
        }
        if (isChecked) {
            setbg(0x1920c997);
        } else {
            setbg(0xffffffff);
        }
    }

    /**
     * 显示答题结果
     */
    protected void showResult() {
        if (isOpen) {
            // contains is a case-sensitive substring test: key "BD" marks "B" and "D" correct, but
            // a lowercase "b" would not match, even though showChoice uppercases it.
            if (sAnswerOpt.contains(sOpt)) {
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_right);
                } else {
                    // Shows a missed correct option with its selected icon, then restores
                    // isChecked so the user's choice stays recorded as unchecked.
                    isChecked = true;
                    showChoice();
                    isChecked = false;
                }
                setbg(0x1920c997);
            } else {
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_wrong);
                    setbg(0x19ff2d55);
                } else {
                    showChoice();
                    setbg(0xffffffff);
                }
            }
        }
    }

    /**
     * Hook for background changes; AnswerWebView overrides it to also clear its WebView
     * background.
     */
    public void setbg(int color) {
        setBackgroundColor(color);
    }
}
