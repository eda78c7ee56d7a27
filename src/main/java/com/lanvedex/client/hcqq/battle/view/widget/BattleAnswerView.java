/*
 * An answer row that shows right or wrong feedback once it is checked. It keeps its own option and
 * the options of the right answer. On each check-state change show() compares the two and swaps
 * the tip icon and rounded background to match.
 */
package com.lanvedex.client.hcqq.battle.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

public class BattleAnswerView extends RelativeLayout implements Checkable {
    boolean isChecked;

    private TextView mDesc;
    private ImageView mIvTip;

    String sOpt;// option of this item
    String sAnswerOpt;// options of the right answer

    public BattleAnswerView(Context context) {
        this(context, null);
    }

    public BattleAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View v = LayoutInflater.from(context).inflate(R.layout.widget_battle_answer_item, this, true);
        mDesc = ((TextView) v.findViewById(R.id.tv_answer));
        mIvTip = ((ImageView) v.findViewById(R.id.iv_tip));

    }

    public void setDesc(String str) {
        mDesc.setText(str);
    }

    public String getsOpt() {
        return sOpt;
    }

    /**
     * Both sOpt and sAnswerOpt must be set before setChecked or toggle, since show() calls
     * contains on them.
     */
    public void setsOpt(String sOpt) {
        this.sOpt = sOpt;
    }

    public String getsAnswerOpt() {
        return sAnswerOpt;
    }

    public void setsAnswerOpt(String sAnswerOpt) {
        this.sAnswerOpt = sAnswerOpt;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        show();
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        show();
    }

    /**
     * Correctness is a substring test. With sAnswerOpt "AC", the option "C" counts as right and
     * "B" as wrong. Checked rows get the right or wrong icon and background. Unchecked rows lose
     * the icon (resource 0) and get the plain white background either way.
     */
    void show() {
        if (sAnswerOpt.contains(sOpt)) {
            if (isChecked) {
                mIvTip.setImageResource(R.mipmap.battle_right);
                setBackgroundResource(R.drawable.universal_shape_btn_corner_right);
            } else {
                mIvTip.setImageResource(0);
                setBackgroundResource(R.drawable.universal_shape_bg_corner_white);
            }
        } else {
            if (isChecked) {

                mIvTip.setImageResource(R.mipmap.battle_wrong);
                setBackgroundResource(R.drawable.universal_shape_btn_corner_wrong);
            } else {

                mIvTip.setImageResource(0);
                setBackgroundResource(R.drawable.universal_shape_bg_corner_white);
            }
        }
    }

}
