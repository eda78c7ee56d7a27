/*
 * Shows the exercise question linked to a community question. initParams reads the extras.
 * initView creates a QuestionPresenter, which hands itself back through setPresenter. initData
 * then asks that presenter for the question, which arrives through doShow, and complateLoaded ends
 * the wait. initData depends on setPresenter having run first; otherwise presenter is still null.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

/**
 * 问题关联的题目: loads the question named by the "questionid" and "type" extras and shows it, with
 * its analysis, in an IssueQuestionFragment.
 */
public class IssueAnalysisActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    String questionid;
    //题目来源，与提问时的类型一致
    String type;

    QuestionPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_analysis;
    }

    @Override
    public void initParams() {
        questionid = getIntent().getStringExtra("questionid");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        initToolbar("题目解析");
        // The new presenter is not kept here; the field is filled when it passes itself to
        // setPresenter.
        new QuestionPresenter(this);
    }

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
        // The progress dialog opened just above is closed in complateLoaded.
        presenter.getQuestion(9, questionid, type);
    }

    /**
     * Only the first question of the reply is shown; none shows tv_empty.
     */
    @Override
    public void doShow(int action, QuestionBean[] questions) {
        if (questions != null && questions.length > 0) {
            mTvEmpty.setVisibility(View.GONE);
            // replace swaps out any fragment already in R.id.content, so a second result does not
            // stack a second page.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content, IssueQuestionFragment.getInstance(questions[0])).commit();
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complateLoaded() {
        UtilMethod.dismissProgressDialog(this);
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        // The cast needs a QuestionPresenter, which is the kind created in initView.
        this.presenter = (QuestionPresenter) presenter;
    }
}
