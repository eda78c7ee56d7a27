/*
 * Loads and shows the question behind a saved note. initParams takes the NoteList from the intent,
 * and initData asks the presenter for the question by the note's question id and note type. doShow
 * then puts the first returned question into a NoteQuestionFragment or shows tv_empty, and
 * complateLoaded closes the loading dialog.
 */
package com.lanvedex.client.hcqq.note.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.note.model.NoteList;
import com.lanvedex.client.hcqq.note.view.fragment.NoteQuestionFragment;

/**
 * 笔记详情: the question of the NoteList passed as "data" (loaded by its id and note type) with
 * the user's notes on it, in a NoteQuestionFragment.
 */
public class NoteDetailActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    NoteList model;

    QuestionPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_detail;
    }

    @Override
    public void initParams() {
        // The intent must carry a NoteList under "data", because initData reads its fields without
        // a null check.
        model = (NoteList) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar("笔记详情");
        new QuestionPresenter(this);
    }

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
        presenter.getQuestion(9, model.getQuestion_id(), model.getNoteType());
    }

    /**
     * The notes list belongs to the first question of the reply; none shows tv_empty.
     */
    @Override
    public void doShow(int action, QuestionBean[] questions) {
        if (questions != null && questions.length > 0) {
            mTvEmpty.setVisibility(View.GONE);
            // replace swaps out any fragment already in R.id.content, so a repeated reply does not
            // stack pages.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content, NoteQuestionFragment.getInstance(questions[0], model, null)).commit();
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
        // presenter is assigned only here, so this must have been called before initData runs.
        this.presenter = (QuestionPresenter) presenter;
    }
}
