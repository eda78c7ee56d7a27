/*
 * Runs a timed quiz over the questions for the card ids passed under "ids". initView builds the
 * pager, the progress bar, the presenter and a countdown kept under the key "LORDS_TYPE". initData
 * then asks the presenter for questions, and doShow fills the pager with one LordsQuestionFragment
 * per question. All fragments share one PaperBean that collects the replies. callbackFun1 moves to
 * the next page; on the last page it opens LordsResultActivity with the paper, the questions and
 * the countdown value, then finishes. initData uses the presenter created in initView, so initView
 * must run first.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.lords.view.fragment.LordsQuestionFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LordsExerciseActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {

    @Bind(R.id.lyt_bg)
    View mlytBg;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.progress)
    ProgressBar mProgressBar;
    ViewPagerExerciseAdapter mAdapter;

    /**
     * The raw id text from the intent, passed unchanged to the presenter.
     */
    String ids;

    ArrayList<QuestionBean> datas;
    List<BaseFragmentAnim> fragments;

    QuestionPresenter presenter;

    CountDownUtil countDownUtil;

    /**
     * A single paper shared by every question fragment and later handed to the result screen;
     * doShow adds one ReplyBean per question.
     */
    PaperBean paperBean;

    @Override
    public void complateLoaded() {
        UtilMethod.dismissProgressDialog(this);
    }

    @Override
    public void doShow(int type, QuestionBean[] questions) {

        // The fragment list is the same object the adapter holds, so it is cleared and refilled in
        // place instead of being replaced.
        fragments.clear();
        datas.clear();
        if (questions != null) {
            for (int i = 0; i < questions.length; i++) {
                // Each question is seeded with a reply carrying "5" before any answer. This gives
                // the paper one entry per question, in question order.
                ReplyBean replyBean = new ReplyBean(questions[i].getId(), "5");
                paperBean.add(replyBean);
                datas.add(questions[i]);
                // The index i goes to the fragment along with the shared paper, so each fragment
                // is tied to its own question's slot.
                fragments.add(LordsQuestionFragment.getInstance(questions[i], paperBean, i));
            }
        }
        mAdapter.notifyDataSetChanged();
        // The bar runs from 1 to the question count because the first page is already showing;
        // with 8 questions it starts at 1 of 8. With none, the bar and pager are hidden and the
        // empty text is shown instead.
        if (datas.size() > 0) {
            mProgressBar.setMax(datas.size());
            mProgressBar.setProgress(1);
            mTvEmpty.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        // The cast means only a QuestionPresenter may be passed here; any other Presenter throws
        // ClassCastException.
        this.presenter = (QuestionPresenter) presenter;
    }

    @Override
    public void callbackFun1(Bundle arg) {
        // This is the last-page test: with 8 pages, item 7 equals 8 minus 1, so the results open.
        // Otherwise the pager scrolls smoothly to the next item.
        if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {
            MobclickAgent.onEvent(this, "100039");
            Bundle bundle = new Bundle();
            bundle.putSerializable("paper", paperBean);
            bundle.putSerializable("list",datas);
            // The value is read from the countdown under the same "LORDS_TYPE" key used in
            // initView and sent as a string.
            bundle.putString("time", countDownUtil.getCountDown("LORDS_TYPE") + "");
            bundle.putSerializable("model", new LearnModel(new UnitBean(), null));
            ActivityUtils.startActivity(this, LordsResultActivity.class, bundle);
            // Finishing removes the quiz, so going back from the results does not return to it.
            finish();
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
        // The progress dialog shown here is dismissed in complateLoaded; the questions arrive
        // through doShow.
        presenter.getQuestion(11, ids);
    }

    @Override
    public void initParams() {
        ids = getIntent().getStringExtra("ids");
    }

    @Override
    public void initView() {
        initToolbar("知识卡");
        // The background takes the application's theme color.
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        paperBean = new PaperBean();
        datas = new ArrayList<>();
        fragments = new ArrayList<>();
        mAdapter = new ViewPagerExerciseAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are counted from 0 and progress from 1, so selecting page 2 shows progress
                // 3.
                mProgressBar.setProgress(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // the presenter registers itself through setPresenter
        new QuestionPresenter(this);
        // The countdown is set up under "LORDS_TYPE" with a duration of 10000 and progress 0
        // before its runnable starts on a separate thread. callbackFun1 later reads it under the
        // same key.
        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.initRunnable(null, "LORDS_TYPE");
        countDownUtil.setDuration("LORDS_TYPE", 10000);
        countDownUtil.setProgress("LORDS_TYPE", 0);
        new Thread(countDownUtil.getRunnable("LORDS_TYPE")).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lords_exercise;
    }
}
