/*
 * Shows a paged review of the challenge questions the user did not answer correctly, using the
 * reply paper, the question list and a start index passed in the intent. initData turns each
 * question without a correct reply into an analysis fragment and records that question's index in
 * pages. This keeps the view pager and the issue-report menu in agreement on which question a page
 * shows. The report menu tells the issue fragment which question is current, then opens a shared
 * IssueDialog.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.exercise.view.fragment.ExerciseQuestionAnalysisFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueCreateDialogFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.view.widget.IssueDialog;

import java.util.ArrayList;
import java.util.List;

public class ChallengeAnalysisActivity extends BaseActivity {

    @Bind(R.id.viewpager) ViewPager mViewPager;
    ViewPagerExerciseAdapter mAdapter;
    @Bind(R.id.toolbar_title) TextView mTvTitle;
    @Bind(R.id.lyt_bg) View mlytBg;
    /**
     * Start page taken from the intent extra index and applied with setCurrentItem in initData.
     */
    int index;
    List<QuestionBean> questions;
    // 每页对应的题目在questions中的下标（答对的题目不显示）
    List<Integer> pages = new ArrayList<>();
    List<BaseFragmentAnim> fragments;
    PaperBean paperBean;
    MenuItem item;

    @Override
    public void initData() {
        // Both lists are rebuilt from scratch so repeated calls do not append duplicate pages.
        // fragments and mAdapter must already exist from initView.
        fragments.clear();
        pages.clear();
        BaseQuestionFragment f;
        for(int i=0;i<questions.size();i++) {
            boolean con = false;
            for(ReplyBean replyBean :paperBean.getList()) {
                // A question counts as correct only when some reply has status "1" and the same
                // question id; such questions get no page. For example, with five questions where
                // indices 1 and 3 are correct, pages becomes [0, 2, 4].
                if("1".equals(replyBean.getStatus()) && replyBean.getQuestion_id().equals(questions.get(i).getId())) {
                    con = true;
                    break;
                }
            }
            if(!con) {
                // The fragment receives the question's index in questions, not its page position.
                f = ExerciseQuestionAnalysisFragment.getInstance(questions.get(i), paperBean, i);
                fragments.add(f);
                pages.add(i);
            }
        }
        mViewPager.setCurrentItem(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_issue2, menu);
        item = menu.findItem(R.id.action_issue_create);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_issue_create) {
            // When every question was answered correctly there is no page to report on, so the
            // click is consumed without showing anything.
            if (pages.isEmpty()) {
                return true;
            }
            // The dialog is created on first use and reused afterwards.
            if (analysisDialog == null) {
                analysisDialog = new IssueDialog(this);
            }
            IssueCreateDialogFragment issueCreateDialogFragment = (IssueCreateDialogFragment) getFragmentManager().findFragmentByTag("issue");
            // The current page position is mapped through pages to a question index. In the
            // example above, page 1 reports the question at index 2.
            issueCreateDialogFragment.setQuestionId(questions.get(pages.get(mViewPager.getCurrentItem())).getId());
            analysisDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    IssueDialog analysisDialog;

    @Override
    public void callbackFun1(Bundle arg) {
        // Replays the report-issue menu action with the item saved in onCreateOptionsMenu, so it
        // depends on the menu having been created.
        onOptionsItemSelected(item);
    }

    @Override
    public void initParams() {
        // All three values come from the starting intent; index defaults to 0 when absent.
        paperBean = (PaperBean) getIntent().getSerializableExtra("data");
        questions = (List<QuestionBean>) getIntent().getSerializableExtra("list");
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initView() {
        initToolbar(R.string.exam_analysis_title);
        fragments = new ArrayList<>();
        // The adapter holds the same fragments list that initData fills, which is why initData
        // clears and refills that list instead of replacing it.
        mAdapter = new ViewPagerExerciseAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }
}
