package com.lanvedex.client.hcqq.exam.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionCasePresenter;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.exam.model.ExamDic;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;
import com.lanvedex.client.hcqq.exam.model.QuestionCaseBean;
import com.lanvedex.client.hcqq.exam.request.api.ExamReplyApi;
import com.lanvedex.client.hcqq.exam.request.api.ExamSaveScoreApi;
import com.lanvedex.client.hcqq.exam.view.fragment.ExamQuestionCaseFragment;
import com.lanvedex.client.hcqq.exam.view.fragment.ExamQuestionFragment;
import com.lanvedex.client.hcqq.exam.view.widget.NoBackDialog;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试答题页面
 * 按试卷加载题目：案例卷（技能卷）按案例分组加载，其他试卷（理论卷）加载题目列表；标题显示剩余时间；
 * 答完最后一题或点答题卡进入答题卡页面交卷，交卷后进入考试结果页面
 * The two presenters deliver QuestionCaseBean[] and QuestionBean[], so the view is the raw type.
 */
public class ExamPaperNewActivity extends BaseActivity implements QuestionContract.View, View.OnClickListener {

    // 打开答题卡的请求码
    static final int REQUEST_SHEET = 1;

    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.lyt_bg)
    View mlytBg;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    ViewPagerExerciseAdapter mAdapter;
    List<BaseFragmentAnim> fragments;
    QuestionContract.Presenter presenter;

    ExamPaperBean bean;
    PaperBean paperBean;
    ArrayList<QuestionBean> questions;
    /**
     * For a paper that arrives as QuestionCaseBean[], one entry per question, in page order: the
     * case text and case picture of a case question, "" for other questions. ExamAnalysisActivity
     * reads them by page position. Empty for a paper without cases, so no case panel is shown.
     */
    ArrayList<String> cases, casesPath;

    CountDownUtil countDownUtil;
    IOSDialog submitDialog;

    /**
     * Created on the UI thread, so the countdown thread's messages update views safely. what 0 is
     * a tick and what 1 is time up. ExamSheetActivity takes the countdown over while it is open.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://更新时间
                    mTvTitle.setText(DateUtil.secToTime(
                            countDownUtil.getDuration(CountDownUtil.EXAM_TYPE) - countDownUtil.getCountDown(CountDownUtil.EXAM_TYPE)
                    ));
                    break;

                case 1://时间到
                    mTvTitle.setText("时间到");
                    submitDialog.show();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_paper;
    }

    @Override
    public void initParams() {
        bean = (ExamPaperBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.exam_content_title);
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        // doShow refills these lists in place; the adapter keeps the fragments list.
        paperBean = new PaperBean();
        questions = new ArrayList<>();
        cases = new ArrayList<>();
        casesPath = new ArrayList<>();
        fragments = new ArrayList<>();
        mAdapter = new ViewPagerExerciseAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);

        countDownUtil = CountDownUtil.getInstance();
        makeSubmit();
        // The presenter field is filled through setPresenter.
        if (ExamDic.ExamType.CASE_TYPE.equals(bean.getIs_case())) {
            new QuestionCasePresenter(this);
        } else {
            new QuestionPresenter(this);
        }
    }

    @Override
    public void initData() {
        // Dismissed in complateLoaded.
        UtilMethod.showProgressDialog(this);
        presenter.getQuestion(3, bean.getPaper_id());
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (QuestionContract.Presenter) presenter;
    }

    @Override
    public void complateLoaded() {
        UtilMethod.dismissProgressDialog(this);
    }

    /**
     * One page per question. A case question gets the case page with its group's material; every
     * question starts in paperBean as an unanswered reply of type "4", so the answer sheet lists
     * them all. A paper without cases arrives as QuestionBean[].
     */
    @Override
    public void doShow(int action, Object[] result) {
        fragments.clear();
        questions.clear();
        cases.clear();
        casesPath.clear();
        if (result instanceof QuestionCaseBean[]) {
            for (QuestionCaseBean caseBean : (QuestionCaseBean[]) result) {
                if (caseBean.getQuestionBeanList() == null) {
                    continue;
                }
                boolean isCase = ExamDic.isCase(caseBean.getIs_case());
                for (QuestionBean question : caseBean.getQuestionBeanList()) {
                    cases.add(isCase ? caseBean.getCard() : "");
                    casesPath.add(isCase ? caseBean.getCard_pic_path() : "");
                    addPage(question, isCase ? caseBean : null);
                }
            }
        } else if (result != null) {
            for (Object question : result) {
                addPage((QuestionBean) question, null);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (questions.size() > 0) {
            startCountDown();
        }
    }

    void addPage(QuestionBean question, QuestionCaseBean caseBean) {
        int index = questions.size();
        paperBean.add(new ReplyBean(question.getId(), "4"));
        questions.add(question);
        if (caseBean != null) {
            fragments.add(ExamQuestionCaseFragment.getInstance(question, caseBean.getCard(), paperBean, index));
        } else {
            fragments.add(ExamQuestionFragment.getInstance(question, paperBean, index, "4"));
        }
    }

    /**
     * A new exam starts from 0 with the paper's duration (minutes). The duration must be set after
     * initRunnable(handler, type), which gives a new type the 60 s default.
     */
    void startCountDown() {
        countDownUtil.initRunnable(handler, CountDownUtil.EXAM_TYPE);
        countDownUtil.setDuration(CountDownUtil.EXAM_TYPE, StringUtils.parseInt(bean.getDuration()) * 60);
        countDownUtil.initRunnable(CountDownUtil.EXAM_TYPE);
        new Thread(countDownUtil.getRunnable(CountDownUtil.EXAM_TYPE)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ExamSheetActivity detaches the countdown from every handler when it pauses, so it is
        // attached to this page again on return.
        if (countDownUtil.getRunnable(CountDownUtil.EXAM_TYPE) != null) {
            countDownUtil.initRunnable(handler, CountDownUtil.EXAM_TYPE);
        }
    }

    @Override
    protected void onDestroy() {
        // 离开考试时停止计时；题目没加载成功时还没有计时
        if (countDownUtil.getRunnable(CountDownUtil.EXAM_TYPE) != null) {
            countDownUtil.Stop(CountDownUtil.EXAM_TYPE);
            countDownUtil.initRunnable(null, CountDownUtil.EXAM_TYPE);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * ExamSheetActivity opens this page again with the tapped cell as "index"; the manifest keeps
     * one instance (singleTask), so it arrives here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mViewPager.setCurrentItem(intent.getIntExtra("index", mViewPager.getCurrentItem()));
    }

    @OnClick(R.id.tv_sheet)//答题卡
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sheet:
                openSheet();
                break;
        }
    }

    /**
     * Called by the question pages after a submit: the last page opens the answer sheet, any other
     * page moves one page forward.
     */
    @Override
    public void callbackFun1(Bundle arg) {
        if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {
            openSheet();
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    void openSheet() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("paper", paperBean);
        ActivityUtils.startActivityForResult(this, ExamSheetActivity.class, bundle, REQUEST_SHEET);
    }

    /**
     * The answer sheet returns RESULT_OK once the paper is handed in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHEET && resultCode == Activity.RESULT_OK) {
            jumpResult();
        }
    }

    /**
     * Shown when time is up on this page. It cannot be closed by back or an outside touch; its
     * only button hands the paper in.
     */
    void makeSubmit() {
        submitDialog = new NoBackDialog(this);
        submitDialog
                .title(getString(R.string.exam_dialog_submit_title))
                .content(getString(R.string.exam_dialog_submit_content))
                .btnNum(1)
                .btnText(getString(R.string.normal_submit))
                .dimEnabled(true)
                .setCanceledOnTouchOutside(false);
        submitDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                submitDialog.cancel();
                UtilMethod.showProgressDialog(ExamPaperNewActivity.this);
                RequestManager.getInstance().call(new ExamReplyApi(
                        new ExamReplyApi.ReplyParams(bean.getPaper_id(), paperBean.getList()),
                        respRepListener,
                        errorListener
                ));
            }
        });
    }

    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            UtilMethod.dismissProgressDialog(ExamPaperNewActivity.this);
            // On failure the dialog comes back, so the paper can be handed in again.
            if (HandleCode.requestSuccess()) {
                jumpResult();
            } else {
                submitDialog.show();
            }
        }
    };

    /**
     * Only the result code matters; the score itself is computed by the server.
     */
    Response.Listener<NullResult> respScoreListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
        }
    };

    /**
     * A failed hand-in brings the dialog back, as a refused one does. After jumpResult (the score
     * request) this page is finishing, so nothing is shown.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(ExamPaperNewActivity.this);
            if (!isFinishing()) {
                submitDialog.show();
            }
        }
    };

    /**
     * Saves the exam score, then opens the result page with everything its analysis needs. The
     * case lists are always passed; they are empty when the paper has no case questions.
     */
    void jumpResult() {
        // 交卷后停止计时，时间到的消息也不再发到本页面
        countDownUtil.Stop(CountDownUtil.EXAM_TYPE);
        countDownUtil.initRunnable(null, CountDownUtil.EXAM_TYPE);
        RequestManager.getInstance().call(new ExamSaveScoreApi(
                new ExamSaveScoreApi.ExamSaveScoreParams(UniApplication.getInstance().getUserInfo().getSubject()),
                respScoreListener,
                errorListener
        ));

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putString("score", paperBean.getScore() + "分");
        bundle.putSerializable("paper", paperBean);
        bundle.putSerializable("list", questions);
        bundle.putStringArrayList("cases", cases);
        bundle.putStringArrayList("casesPath", casesPath);
        ActivityUtils.startActivity(this, ExamResultActivity.class, bundle);
        finish();
    }
}
