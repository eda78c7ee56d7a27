/*
 * A question fragment for a paper, marked deprecated, built on BaseQuestionFragment, which
 * supplies the adapter, the question state and the analysis handling. Submitting a wrong answer
 * builds an analysis popup, shows it centred, and dims the activity window to half alpha; the
 * popup's dismiss listener sets the alpha back to full. The analysis icon toggles the base
 * analysis mode, and showAnalysis keeps the icon image in step with it.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.view.popup.QuestionPopup;

@Deprecated
public class LearnQuestionFragment extends BaseQuestionFragment {

    @Bind(R.id.iv_analysis)
    protected ImageView mIvAnalysis;
    protected PopupWindow popupWindowAnswer;

    /**
     * Nothing is put in the arguments bundle; the question, paper and index live only in the
     * fields set here.
     */
    public static LearnQuestionFragment getInstance(QuestionBean question, PaperBean paperBean, int index) {
        LearnQuestionFragment qFragment = new LearnQuestionFragment();
        Bundle bdl = new Bundle();
        qFragment.setArguments(bdl);
        qFragment.questionBean = question;
        qFragment.index = index;
        qFragment.paperBean = paperBean;
        return qFragment;
    }


    @OnClick({R.id.btn_submit, R.id.iv_analysis})
    @Override
    public void onClick(View v) {
        // The base handling runs first for every click, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // A wrong answer shows the analysis popup over a dimmed window
                if (!mAdapter.isRight(questionBean.getRight_answer())) {
                    // A new popup is built on each wrong submit, replacing the one held before. It
                    // must exist before it is shown and the window is dimmed.
                    makeLSPopup();
                    popupWindowAnswer.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
            // iv_close is not bound by this class's binder. This case needs popupWindowAnswer to
            // have been made by makeLSPopup already.
            case R.id.iv_close:
                popupWindowAnswer.dismiss();
                break;
            case R.id.iv_analysis:
                // Flips the base class's isAnalysis flag through the overridden showAnalysis.
                showAnalysis(!isAnalysis);
                break;
        }
    }

    @Override
    public void showAnalysis(boolean isAnalysis) {
        super.showAnalysis(isAnalysis);
        // The icon shows the selected image while analysis is on and the normal image otherwise.
        if (isAnalysis) {
            mIvAnalysis.setImageResource(R.mipmap.analysis_sel);
        } else {
            mIvAnalysis.setImageResource(R.mipmap.analysis_nor);
        }
    }

    public void makeLSPopup() {
        // The popup is given this fragment along with the question.
        popupWindowAnswer = QuestionPopup.makePopupCardAnalysis(getActivity(), questionBean, this);
        popupWindowAnswer.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The window attributes are read again at dismiss time, undoing the 0.5 alpha set
                // when the popup opened.
                final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_question;
    }
}
