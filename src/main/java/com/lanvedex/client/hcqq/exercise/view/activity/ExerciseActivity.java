/*
 * Runs one exercise session. initData shows a progress dialog and asks the presenter for
 * questions. doShow then builds one ViewPager page per question, and every page shares one
 * PaperBean that receives a reply entry per question. The toolbar title tracks the current page.
 * callbackFun1 advances one page at a time; from the last page it hands the paper, question list,
 * card, model and isEnd to the result screen and finishes. A first-run guide overlay and a
 * first-run tip dialog are each gated by a flag kept through SPUtil.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.exercise.view.fragment.ExerciseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 功能：新习题界面Activity.
 */

public class ExerciseActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {

    QuestionPresenter presenter;

    ViewPagerExerciseAdapter mAdapter;

    HighLight mHightLight;

    @Bind(R.id.lyt_bg)
    View mlytBg;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Declared as ArrayList so it can be put into the result Bundle as a Serializable.
     */
    ArrayList<QuestionBean> datas;

    /**
     * The same list instance is handed to the adapter, so doShow changes it in place and then
     * notifies the adapter.
     */
    List<BaseFragmentAnim> fragments;

    CardBean bean;

    LearnModel model;

    PaperBean paperBean;

    IOSDialog tip;

    boolean isEnd = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_primary;
    }

    @Override
    public void complateLoaded() {
        UtilMethod.dismissProgressDialog(this);
    }

    @Override
    public void doShow(int what, QuestionBean[] result) {
        // Both lists are cleared so that a later delivery replaces the pages instead of appending
        // to them. A null result is treated the same as an empty one.
        fragments.clear();
        datas.clear();
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                // Every question starts with a reply whose status is "2". ExerciseAnalysisActivity
                // hides questions whose reply status is "1" when it is not showing all of them.
                ReplyBean replyBean = new ReplyBean(result[i].getId(), "2");
                paperBean.add(replyBean);
                datas.add(result[i]);
                // The index i lets each fragment know its position. All fragments get the same
                // paperBean instance.
                fragments.add(ExerciseQuestionFragment.getInstance(result[i], paperBean, i));
            }
        }
        mAdapter.notifyDataSetChanged();
        if (datas.size() > 0) {
            // For example, 12 questions give the title arguments "1" and "12".
            initToolbar(String.format(getResources().getString(R.string.learn_exercise_title), "1", "" + mAdapter.getCount()));
            mTvEmpty.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            // showTipView reads views inside the first page. It runs 500 ms later, after that page
            // has had time to lay out.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTipView();
                }
            }, 500);
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        // Any presenter that is not a QuestionPresenter makes this cast throw. initData
        // dereferences this field, so it must be set before initData runs.
        this.presenter = (QuestionPresenter) presenter;
    }

    @Override
    public void callbackFun1(Bundle arg) {
        // With 5 pages, being on item 4 opens the result screen, while item 2 moves to item 3.
        if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {
            Bundle bundle = new Bundle();
            // These keys match the names ExerciseAnalysisActivity reads in initParams: paper, list
            // and model.
            bundle.putSerializable("paper", paperBean);
            bundle.putSerializable("list", datas);
            bundle.putSerializable("card", bean);
            bundle.putBoolean("isEnd", isEnd);
            bundle.putSerializable("model", model);
            ActivityUtils.startActivity(this, ExerciseResultPrimaryActivity.class, bundle);
            finish();
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void callbackFun2(Bundle arg) {
        // The flag defaults to true, so only the first call ever shows the tip dialog.
        if (SPUtil.getBoolean("isTipFst", true)) {
            SPUtil.putBoolean("isTipFst", false);
            tip.show();
        }
    }

    @Override
    public void initData() {
        // complateLoaded dismisses this dialog.
        UtilMethod.showProgressDialog(this);
        // Passes type 2 when the model has a unit and 10 otherwise. Both use the card id. Without
        // a card (UnitActivity passes only the unit) the unit's questions are loaded (type 1).
        if (bean == null) {
            presenter.getQuestion(1, model.getId());
        } else if (model.hasUnit()) {
            presenter.getQuestion(2, bean.getId());
        } else {
            presenter.getQuestion(10, bean.getId());
        }
    }

    @Override
    public void initParams() {
        // A missing isEnd extra means false. bean is null when only a unit is passed.
        isEnd = getIntent().getBooleanExtra("isEnd", false);
        bean = (CardBean) getIntent().getSerializableExtra("data");
        model = (LearnModel) getIntent().getSerializableExtra("model");
        // UnitActivity passes only "udata": the model is then built from the unit, as LearnActivity does.
        if (model == null) model = new LearnModel((UnitBean) getIntent().getSerializableExtra("udata"), null);
    }

    @Override
    public void initView() {
        // This placeholder title is replaced by the page-count title once doShow receives
        // questions.
        initToolbar(R.string.exercise_content_title);
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        paperBean = new PaperBean();
        datas = new ArrayList<QuestionBean>();
        fragments = new ArrayList<BaseFragmentAnim>();
        mAdapter = new ViewPagerExerciseAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting position 2 of 10 pages sets the title arguments "3" and "10".
                initToolbar(String.format(getResources().getString(R.string.learn_exercise_title), position + 1 + "", mAdapter.getCount() + ""));
            }
        });
        // The instance is not stored here. presenter is only assigned through setPresenter.
        new QuestionPresenter(this);
        makeDelDialog();
    }

    /**
     * Builds the tip dialog once; callbackFun2 shows it. Its single button just cancels it.
     */
    void makeDelDialog() {
        tip = new IOSDialog(this);
        tip.isTitleShow(false).content("点击提示会显示本题答案和解析。但答案成绩将不会被统计在预估考分内。")
                .btnNum(1).btnText("我知道了").setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                tip.cancel();
            }
        });
    }

    public void showTipView() {
        // The flag is set before the page check and before the overlay is built. The guide is
        // therefore tried at most once, even when the current page is not 0 or building the
        // overlay fails.
        if (!SPUtil.getBoolean("HLEexFst", false)) {
            SPUtil.putBoolean("HLEexFst", true);
            int index = mViewPager.getCurrentItem();
            if (index == 0) {
                BaseFragmentAnim fragment = mAdapter.getItem(index);
                if (fragment != null) {
                    OnBottomPosCallback poscallback = new OnBottomPosCallback() {
                        @Override
                        public void posOffset(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo marginInfo) {
                            marginInfo.rightMargin = 1.0f;
                        }
                    };
                    try {
                        mHightLight = new HighLight(this)
                                .autoRemove(true).intercept(true)
                                .addHighLight(((ViewGroup) fragment.findViewById(R.id.recycler)).getChildAt(1), R.layout.activity_guide_exercise, poscallback, new RectLightShape(0, 0));
                        mHightLight.show();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
