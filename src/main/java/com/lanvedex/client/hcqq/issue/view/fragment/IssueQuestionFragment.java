/*
 * Shows a question through BaseQuestionFragment, set up for the issue screens. getInstance puts
 * the bean straight into the questionBean field and leaves the Bundle empty.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.os.Bundle;

import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.exam.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class IssueQuestionFragment extends BaseQuestionFragment {

    public static IssueQuestionFragment getInstance(QuestionBean bean) {
        IssueQuestionFragment fragment = new IssueQuestionFragment();

        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        fragment.questionBean = bean;
        return fragment;
    }

    @Override
    public void initData() {
        // The base setup runs first; after it, this sets choice mode 0, the Issue button and
        // analysis, and hides the reply.
        super.initData();

        mAdapter.setChoiseMode(0);
        mPresenter.setButton(QuestionContract.ShowBtn.Issue);
        mPresenter.setAnalysis(true);
        showReply(false);
    }
}
