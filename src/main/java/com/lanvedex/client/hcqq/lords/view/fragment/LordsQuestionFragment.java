/*
 * Shows one exercise question with its analysis icon hidden. The factory hands the question, paper
 * and start index straight to base-class fields. A submit click runs the base submit, then
 * notifies the host activity through its callback.
 */
package com.lanvedex.client.hcqq.lords.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class LordsQuestionFragment extends BaseQuestionFragment {

    public static LordsQuestionFragment getInstance(QuestionBean questionBean, PaperBean paperBean, int strat) {
        LordsQuestionFragment mQuestionFragment = new LordsQuestionFragment();
        Bundle bdl = new Bundle();
        // The bundle stays empty, and the question, paper and index are carried only by the fields
        // set on this instance.
        mQuestionFragment.setArguments(bdl);
        mQuestionFragment.questionBean = questionBean;
        mQuestionFragment.index = strat;
        mQuestionFragment.paperBean = paperBean;
        return mQuestionFragment;
    }

    @Bind(R.id.iv_analysis)
    protected ImageView mIvAnalysis;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                doSubmit();
                // The host is notified only if it implements FragmentCallBack, always with a null
                // argument, and only after doSubmit has returned.
                if (getActivity() instanceof FragmentCallBack) {
                    ((FragmentCallBack) getActivity()).callbackFun1(null);
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // This is assigned after the base initView has run, so the value "5" is what the fragment
        // holds once setup finishes.
        type = "5";
        // INVISIBLE hides the icon but keeps its space in the layout.
        mIvAnalysis.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_question;
    }
}
