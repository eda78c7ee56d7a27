/*
 * Shows the user's wrong questions one per page in a ViewPager and lets them answer, delete and
 * review them. initView builds the shared lists, the adapter, the presenter and the delete dialog.
 * initData asks the presenter for questions, which arrive in doShow. doShow fills three parallel
 * lists (fragments, questions and paperBean's replies) and keeps them aligned by index, so
 * deletion and the result screen can address a question by its page position. Moving past the last
 * page through callbackFun1 opens ErrorResultActivity, and an intent flagged "next" clears
 * everything and reloads.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import com.lanvedex.client.hcqq.base.request.api.ErrorDelApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.ErrorQuestionFragment;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.challenge.view.adapter.ViewPagerChallengeAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.flyco.dialog.listener.OnBtnClickL;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {
    @Bind(R.id.lyt_bg)
    View mlytBg;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.id_empty_view)
    View mEmptyView;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * One page fragment per question, in the same order as questions and paperBean's reply list;
     * the adapter reads this list itself, so every change to it needs notifyDataSetChanged.
     */
    List<BaseFragmentAnim> fragments;
    ViewPagerChallengeAdapter mAdapter;
    QuestionPresenter presenter;
    IOSDialog deldialog;
    /**
     * The question picked in the delete dialog, kept until the delete response arrives so its
     * index can be looked up at that time.
     */
    QuestionBean delQuestion;

    ArrayList<QuestionBean> questions;
    PaperBean paperBean;
    /**
     * Set when the user moves on from the last page to the results; while it is set, selecting the
     * last page again reopens the results, and doShow clears it.
     */
    boolean isOver = false;

    @Override
    public void complateLoaded() {
        UtilMethod.dismissProgressDialog(this);
    }

    @Override
    public void doShow(int focusIndex, QuestionBean[] datas) {
        if (datas == null || datas.length == 0) {
            initToolbar(String.format(getResources().getString(R.string.error_title), "0", "0"));
            mViewPager.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            initToolbar(String.format(getResources().getString(R.string.error_title), "1", datas.length + ""));
            mViewPager.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        // Clearing first makes a repeated load replace the previous set rather than append to it.
        fragments.clear();
        questions.clear();
        paperBean.clearList();
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                questions.add(datas[i]);
                ReplyBean replyBean = new ReplyBean(datas[i].getId(), "6");
                paperBean.add(replyBean);
                fragments.add(ErrorQuestionFragment.getInstance(datas[i], paperBean, i));
            }
        }
        isOver = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        this.presenter = (QuestionPresenter) presenter;
    }


    @Override
    public void callbackFun1(Bundle arg) {
        if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {
            MobclickAgent.onEvent(this, "100049");
            Bundle bundle = new Bundle();
            bundle.putSerializable("paper", paperBean);
            bundle.putSerializable("list", questions);
            ActivityUtils.startActivity(this, ErrorResultActivity.class, bundle);
            isOver = true;
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with next set true sends the pager back to page 0 and empties all three lists
        // and the adapter before loading again.
        if (intent.getBooleanExtra("next", false)) {
            mViewPager.setCurrentItem(0);
            fragments.clear();
            questions.clear();
            paperBean.clearList();
            mAdapter.notifyDataSetChanged();
            // initData is posted through the view's message queue, so it runs after onNewIntent
            // has returned and the emptied adapter has been applied.
            mlytBg.post(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_del) {
            // The dialog appears only when at least one question page exists.
            if (mAdapter.getCount() > 0)
                deldialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
        // complateLoaded dismisses the progress dialog shown here.
        presenter.getQuestion(7);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_nav_mywrong);
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        // questions is made new on every initView, but an existing paperBean is kept.
        questions = new ArrayList<>();
        if (paperBean == null) {
            paperBean = new PaperBean();
        }

        fragments = new ArrayList<>();
        // The adapter holds the fragments list itself, so later clear, add and remove calls on
        // that list show up after notifyDataSetChanged.
        mAdapter = new ViewPagerChallengeAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mTvEmpty.setText("您现在还没有任何错题~");

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title uses a one-based position, so the third of 8 pages gives "3" and "8".
                initToolbar(String.format(getResources().getString(R.string.error_title), (position + 1) + "", mAdapter.getCount() + ""));
                // Landing on the last page reopens the results only after the user has reached
                // them once.
                if (isOver && position == questions.size() - 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paper", paperBean);
                    bundle.putSerializable("list", questions);
                    ActivityUtils.startActivity(ErrorQuestionActivity.this, ErrorResultActivity.class, bundle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // the presenter registers itself through setPresenter
        new QuestionPresenter(this);
        makeDelDialog();
    }

    /**
     * Builds the two-button confirm dialog once. The first button only closes it, and the second
     * deletes the question on the current page.
     */
    void makeDelDialog() {
        deldialog = new IOSDialog(this);
        deldialog.isTitleShow(false).
                content("是否要删除错题？")
                .btnNum(2)
                .btnText("取消", "确定")
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        deldialog.cancel();
                                    }
                                },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The size check keeps the current page index inside the question
                                // list. The request carries the question's id, and the dialog
                                // closes whether or not a request was sent.
                                if (questions != null && questions.size() > mViewPager.getCurrentItem()) {
                                    delQuestion = questions.get(mViewPager.getCurrentItem());
                                    RequestManager.getInstance().call(new ErrorDelApi(new ErrorDelApi.ErrorDelParams(delQuestion.getId()),
                                            respRemoveListener, errorListener));
                                }
                                deldialog.cancel();
                            }
                        });
    }

    /**
     * Handles the delete response; nothing changes locally unless HandleCode reports success.
     */
    Response.Listener<NullResult> respRemoveListener = new Response.Listener<NullResult>() {

        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {
                // Removes the deleted question's index from fragments, questions and paperBean's
                // replies, which stay aligned, so the result no longer counts the deleted question.
                int index = questions.indexOf(delQuestion);
                if (index >= 0) {
                    fragments.remove(index);
                    questions.remove(index);
                    paperBean.getList().remove(index);
                }
                mAdapter.notifyDataSetChanged();
                // After the removal, the title and the empty view are refreshed from the pager's
                // current item and the new count.
                if (mAdapter.getCount() == 0) {
                    initToolbar(String.format(getResources().getString(R.string.error_title), "0", "0"));
                    mViewPager.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    initToolbar(String.format(getResources().getString(R.string.error_title), (mViewPager.getCurrentItem() + 1) + "", mAdapter.getCount() + ""));
                    mViewPager.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * A failed delete is only logged, and the lists stay as they were.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

}
