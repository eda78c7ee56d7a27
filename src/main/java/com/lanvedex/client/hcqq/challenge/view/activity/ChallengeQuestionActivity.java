/*
 * Runs one challenge level as a paged quiz. The ChallengeBean from the intent gives the level, the
 * presenter loads its questions, and doShow builds one ChallengeQuestionFragment per question
 * while adding a matching reply entry to the shared paperBean. callbackFun1 advances page by page,
 * and on the last page it submits all replies with ReplyApi. A successful submit opens
 * ChallengeResultActivity with the paper, the level and the questions, and this screen finishes.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.challenge.model.ChallengeBean;
import com.lanvedex.client.hcqq.challenge.view.adapter.ViewPagerChallengeAdapter;
import com.lanvedex.client.hcqq.challenge.view.fragment.ChallengeQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChallengeQuestionActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {

    @Bind(R.id.viewpager) ViewPager mViewPager;
    ViewPagerChallengeAdapter mAdapter;
    ChallengeBean bean;
    List<BaseFragmentAnim> fragments;
    PaperBean paperBean;
    @Bind(R.id.lyt_bg) View mlytBg;
    ArrayList<QuestionBean> questions;
    /**
     * Assigned only through setPresenter. initData and onNewIntent both call it, so it must be set
     * before either runs.
     */
    QuestionPresenter presenter;

    @Override
    protected void onNewIntent(Intent intent) {
        // A new ChallengeBean delivered to the running activity reloads questions for its level in
        // place. Because questions is then non-empty, doShow starts a fresh paperBean instead of
        // adding to the old one.
        super.onNewIntent(intent);
        bean = (ChallengeBean) intent.getSerializableExtra("data");
        presenter.getQuestion(6, ""+bean.getLevel());
    }

    @Override
    public void complateLoaded() {

    }

    @Override
    public void doShow(int type, QuestionBean[] datas) {
        // A null result leaves the current pages untouched.
        if (datas != null) {
            fragments.clear();
            // On the first load, paperBean stays the one from initView. On any later load, the
            // earlier replies are dropped by replacing it with a new paper.
            if (!questions.isEmpty()) {
                paperBean = new PaperBean();
            }
            questions.clear();
            for (int i = 0; i < datas.length; i++) {
                questions.add(datas[i]);
                // Every question starts with a reply entry of status "3", and the fragment
                // receives the same paperBean to update, so the paper holds a reply for each
                // loaded question.
                ReplyBean bean = new ReplyBean(datas[i].getId(), "3");
                paperBean.add(bean);
                fragments.add(ChallengeQuestionFragment.getInstance(datas[i], paperBean, i, "3"));
            }
            // The title starts at page 1 of the adapter's count; onPageSelected keeps it in step
            // afterwards.
            initToolbar(String.format(getResources().getString(R.string.challenge_question_title), "1", mAdapter.getCount() + ""));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        this.presenter = (QuestionPresenter)presenter;
    }

    @Override

    public void callbackFun1(Bundle arg) {
        // Only the last page submits. With 10 questions, pages 0 to 8 move forward one page, and
        // page 9 sends the paper's whole reply list together with the user id.
        if(mViewPager.getCurrentItem()==mAdapter.getCount()-1) {
            UtilMethod.showProgressDialog(this);
            RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(),
                    paperBean.getList()), respRepListener, errorListener));
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1, true);
        }
    }

    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            // The dialog is closed first, so it is dismissed whether or not HandleCode reports
            // success. Only success moves on to the result screen.
            UtilMethod.dismissProgressDialog(ChallengeQuestionActivity.this);
            if(HandleCode.requestSuccess()) {
                jumpResult();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            UtilMethod.dismissProgressDialog(ChallengeQuestionActivity.this);
            // A failed submit leaves the user on the last page, where another callbackFun1 call
            // sends the replies again.
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    void jumpResult() {
        MobclickAgent.onEvent(this, "100035");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", paperBean);
        bundle.putSerializable("challenge", bean);
        bundle.putSerializable("list", questions);
        ActivityUtils.startActivity(ChallengeQuestionActivity.this, ChallengeResultActivity.class, bundle);
        // Finishing removes the quiz from the back stack, so leaving the result screen does not
        // return to an answered quiz.
        finish();
    }

    @Override
    public void initData() {
        presenter.getQuestion(6, ""+bean.getLevel());
    }

    @Override
    public void initParams() {
        // Clears the stored PaperBean state. RESULT_OK is set at once, so the caller receives it
        // whenever this screen finishes.
        PaperBean.clear();
        setResult(RESULT_OK);
        bean = (ChallengeBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.challenge_title);
        questions = new ArrayList<>();
        // Uses any saved paper, and falls back to an empty one when load returns null.
        paperBean = PaperBean.load();
        if(paperBean==null) {
            paperBean = new PaperBean();
        }
        fragments = new ArrayList<>();
        mAdapter = new ViewPagerChallengeAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Titles are one-based: selecting position 2 of 10 passes 3 and 10 to the format.
                initToolbar(String.format(getResources().getString(R.string.challenge_question_title), (position+1)+"", mAdapter.getCount()+""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        // The presenter is constructed with this view, and the field is filled only when the
        // presenter reports back through setPresenter.
        new QuestionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }
}
