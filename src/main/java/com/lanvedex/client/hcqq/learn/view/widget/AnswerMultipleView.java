/*
 * Multiple-choice variant of AnswerView: it swaps in the multi-select icon set for options A to E
 * and the right/wrong marks. The checked state, open flag and show() dispatch stay in the base
 * class. Backgrounds are set straight through setBackgroundColor rather than through setbg.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvedex.client.hcqq.R;

public class AnswerMultipleView extends AnswerView {

    public AnswerMultipleView(Context context) {
        super(context);
    }

    public AnswerMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void showChoice() {
        // Option letters are matched case-insensitively; any other value leaves the icon as it
        // was, and only the background below changes.
        switch (sOpt.toUpperCase()) {
            case "A":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_m_a_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_m_a_nor);
                }
                break;
            case "B":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_m_b_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_m_b_nor);
                }
                break;
            case "C":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_m_c_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_m_c_nor);
                }
                break;
            case "D":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_m_d_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_m_d_nor);
                }
                break;
            case "E":
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_m_e_sel);
                } else {
                    mIv.setImageResource(R.mipmap.answer_m_e_nor);
                }
                break;
        }
        if (isChecked) {
            setBackgroundColor(0x1920c997);
        } else {
            setBackgroundColor(0xffffffff);
        }
    }

    @Override
    protected void showResult() {
        if (isOpen) {
            // Substring test, so a multi-option key works: with sAnswerOpt "ACD" and sOpt "C" the
            // option counts as correct, while "B" does not.
            if (sAnswerOpt.contains(sOpt)) {
                if (isChecked) {
                    mIv.setImageResource(R.mipmap.answer_m_right);
                } else {
                    // An unpicked correct option is drawn with its selected icon by flipping
                    // isChecked around showChoice, then restoring it so the recorded choice is
                    // unchanged.
                    isChecked = true;
                    showChoice();
                    isChecked = false;
                }
                setBackgroundColor(0x1920c997);
            } else {
                if (isChecked) {
                    // An option that was picked but is not in the key gets the wrong mark and its
                    // own tint.
                    mIv.setImageResource(R.mipmap.answer_m_wrong);
                    setBackgroundColor(0x19ff2d55);
                } else {
                    showChoice();
                    setBackgroundColor(0xffffffff);
                }
            }
        }
    }
}
