/*
 * Shows analysis pages for a finished set of questions. initParams reads the paper, model,
 * question list, isall and index from the intent, initView attaches the adapter, and initData
 * builds one analysis fragment per shown question. When isall is false, questions whose reply
 * status is "1" get no page, and pages maps each page back to its question. The issue menu item
 * and callbackFun1 both open an IssueDialog for the current question. A first-run guide highlights
 * the issue action and the note button.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.exercise.view.fragment.ExerciseQuestionAnalysisPrimaryFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueCreateDialogFragment;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.view.widget.IssueDialog;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 功能：习题解析界面Activity.
 */
public class ExerciseAnalysisActivity extends BaseActivity {

    List<BaseFragmentAnim> fragments;

    ViewPagerExerciseAdapter mAdapter;

    HighLight mHightLight;

    IssueDialog analysisDialog;

    PaperBean paperBean;

    List<QuestionBean> questions;
    // 每页对应的题目在questions中的下标（只看错题时跳过了答对的题目）
    List<Integer> pages = new ArrayList<>();

    /**
     * Defaults to true when the intent omits it, so every question is shown.
     */
    boolean isall;

    /**
     * Applied directly as the starting page position.
     */
    int index;

    /**
     * Kept so that callbackFun1 can trigger the same action as tapping the menu item.
     */
    MenuItem item;

    LearnModel model;

    @Bind(R.id.lyt_bg)
    View mlytBg;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_primary;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_issue2, menu);
        item = menu.findItem(R.id.action_issue_create);
        // The guide is posted to run after menu creation because its first step targets the
        // action_issue_create item.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                showTipView();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_issue_create) {
            // The dialog is created on first use and then reused.
            if (analysisDialog == null)
                analysisDialog = new IssueDialog(this);
            IssueCreateDialogFragment fragment = (IssueCreateDialogFragment) getFragmentManager().findFragmentByTag("issue");
            // With questions q0, q1 and q2, where q1 has a status "1" reply and isall is false,
            // pages is [0, 2], so page 1 resolves to q2.
            fragment.setQuestionId(questions.get(pages.get(mViewPager.getCurrentItem())).getId());
            // The type is "2" only when a model exists and has no unit. A null model gives "1".
            fragment.setType(model != null && !model.hasUnit() ? "2" : "1");
            analysisDialog.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void callbackFun1(Bundle arg) {
        // item is only set after onCreateOptionsMenu has run.
        onOptionsItemSelected(item);
    }

    @Override
    public void initData() {
        // Both lists are cleared so that rebuilding does not duplicate pages.
        fragments.clear();
        pages.clear();
        for (int i = 0; i < questions.size(); i++) {
            if (!isall) {
                // Skip questions whose reply has status "1"
                boolean con = false;
                // Scans every reply for each question, so the cost grows with questions times
                // replies.
                for (ReplyBean reply : paperBean.getList()) {
                    if ("1".equals(reply.getStatus()) && reply.getQuestion_id().equals(questions.get(i).getId())) {
                        con = true;
                        break;
                    }
                }
                if (con) continue;
            }
            // i is the question's index in questions, not its page position.
            BaseQuestionFragment fragment = ExerciseQuestionAnalysisPrimaryFragment.getInstance(questions.get(i), paperBean, i, model);
            fragments.add(fragment);
            pages.add(i);
        }
        mViewPager.setCurrentItem(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initParams() {
        paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
        model = (LearnModel) getIntent().getSerializableExtra("model");
        questions = (List<QuestionBean>) getIntent().getSerializableExtra("list");
        isall = getIntent().getBooleanExtra("isall", true);
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initView() {
        if (isall)
            initToolbar(R.string.exam_analysis_title_all);
        else
            initToolbar(R.string.exam_analysis_title);
        fragments = new ArrayList<BaseFragmentAnim>();
        mAdapter = new ViewPagerExerciseAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
    }

    public void showTipView() {
        // The guide runs only when the first page is current, and only once. The flag is set
        // before the overlay is built, and any failure while building it is swallowed.
        int index = mViewPager.getCurrentItem();
        if (index == 0) {
            if (!SPUtil.getBoolean("HLAnalysisFst", false)) {
                SPUtil.putBoolean("HLAnalysisFst", true);
                BaseFragmentAnim fragment = mAdapter.getItem(index);
                if (fragment != null) {
                    OnBottomPosCallback poscallback = new OnBottomPosCallback() {
                        @Override
                        public void posOffset(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo marginInfo) {
                            marginInfo.rightMargin = 1.0f;
                        }
                    };

                    try {
                        // The first step highlights the menu item by id. The second highlights the
                        // note button inside the first page's fragment.
                        mHightLight = new HighLight(this)
                                .autoRemove(true).intercept(true)
                                .addHighLight(R.id.action_issue_create, R.layout.activity_guide_analysis_1, poscallback, new RectLightShape(0, 0))
                                .addHighLight(fragment.findViewById(R.id.btn_note_add), R.layout.activity_guide_analysis_2, new OnTopPosCallback() {
                                    @Override
                                    public void posOffset(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.rightMargin = 1.0f;
                                    }
                                }, new RectLightShape(0, 0));
                        mHightLight.show();

                    } catch (Exception e) {
                    }
                }

            }


        }
    }
}
