/*
 * Shows the answer sheet for a timed exam as a six-column grid of questions, with the running time
 * in the toolbar title. A shared CountDownUtil runnable, keyed by EXAM_TYPE, runs on its own
 * thread and sends messages to this activity's handler: message 0 redraws the time and message 1
 * marks time up and opens the submit dialog. The pause menu item and the pause dialog both toggle
 * that same countdown. Submitting sends every reply through ExamReplyApi; on success the static
 * paper state is cleared and the activity finishes with RESULT_OK.
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;
import com.lanvedex.client.hcqq.exam.request.api.ExamReplyApi;
import com.lanvedex.client.hcqq.exam.view.adapter.RecyclerExamSheetAdapter;
import com.lanvedex.client.hcqq.exam.view.widget.NoBackDialog;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * 答题卡页面
 * 考试时显示时间
 */
public class ExamSheetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerExamSheetAdapter mAdapter;
    PaperBean paperBean;
    IOSDialog pauseDialog, submitDialog;

    CountDownUtil countDownUtil;
    MenuItem pauseMenu;

    ExamPaperBean bean;

    @OnClick(R.id.btn_submit)//确认提交
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Nothing is sent and no progress dialog appears when there is no paper or it has
                // no replies.
                if (paperBean != null
                        && paperBean.getList() != null
                        && paperBean.getList().size() > 0) {
                    RequestManager.getInstance().call(new ExamReplyApi(
                            new ExamReplyApi.ReplyParams(bean.getPaper_id(), paperBean.getList()),
                            respRepListener,
                            errorListener
                    ));
                    // Shown after the request is queued; the failure and error listeners dismiss
                    // it so the user can try again.
                    UtilMethod.showProgressDialog(this);
                }
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_exam_sheet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();//暂停考试
        if (id == R.id.action_pause) {
            // Stored so the pause dialog's button can restore this item's icon when it resumes the
            // timer.
            pauseMenu = item;
            // Toggles the timer: if it is paused it resumes and shows the pause icon; otherwise it
            // pauses, shows the start icon and opens the pause dialog.
            if (countDownUtil.getRunnable(EXAM_TYPE).isPause()) {
                countDownUtil.Play(EXAM_TYPE);

                item.setIcon(R.mipmap.menu_exam_pause);
            } else {
                countDownUtil.Pause(EXAM_TYPE);

                item.setIcon(R.mipmap.menu_exam_start);

                // Fills the pause message with the total number of questions and the count still
                // unanswered, for example 50 and 12.
                pauseDialog.content(
                        String.format(getString(R.string.exam_dialog_pause_content),
                                "" + paperBean.getList().size(),
                                "" + paperBean.getUnDoNum()));
                pauseDialog.show();
            }

            return true;
        } else if (id == R.id.action_sheet) {//继续考试
            // Closes the sheet and returns to the exam screen; this branch then falls through to
            // the superclass call instead of returning true.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    // Key of the exam countdown in CountDownUtil
    public static final String EXAM_TYPE = "EXAM_TYPE";
    /**
     * Created on the main thread, so it receives the countdown thread's messages there and can
     * touch the views safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://更新时间
                    // Shows the countdown's duration minus its current count, formatted by
                    // DateUtil.secToTime.
                    mTvTitle.setText(DateUtil.secToTime(
                            countDownUtil.getDuration(EXAM_TYPE) - countDownUtil.getCountDown(EXAM_TYPE)
                    ));
                    break;

                case 1://时间到
                    mTvTitle.setText("时间到");
                    // The submit dialog cannot be dismissed by back or by touching outside it, so
                    // its only way forward is the submit button.
                    submitDialog.show();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // countDownUtil is null until initView has run; otherwise a null handler is set under the
        // same key while the activity is in the background.
        if (countDownUtil != null) {
            countDownUtil.initRunnable(null, EXAM_TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownUtil != null) {
            // Reattaches this activity's handler so the countdown posts to it again.
            countDownUtil.initRunnable(handler, EXAM_TYPE);
        }
    }

    @Override
    public void initParams() {
        bean = (ExamPaperBean) getIntent().getSerializableExtra("data");
        paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
    }

    @Override
    public void initView() {
        initToolbar("");
        // The title fills the toolbar and is left-aligned so the time stays to the left of the
        // menu icons.
        mTvTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;//标题宽度占满
        mTvTitle.setGravity(Gravity.LEFT);

        //时间
        countDownUtil = CountDownUtil.getInstance();
        // The handler is attached before the thread starts so the first ticks already reach this
        // activity; the util is a shared instance, so state under EXAM_TYPE is shared with other
        // screens using it.
        countDownUtil.initRunnable(handler, EXAM_TYPE);
        new Thread(countDownUtil.getRunnable(EXAM_TYPE)).start();

        mAdapter = new RecyclerExamSheetAdapter(this, paperBean.getList());
        // Six columns per row, so 20 questions take four rows, the last holding two cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(this, 4),
                SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ReplyBean>() {
            @Override
            public void onItemClick(View view, int position, ReplyBean data) {
                Bundle bundle = new Bundle();
                // Only the position is passed; the paper screen is expected to look the question
                // up from its own state.
                bundle.putInt("index", position);

                ActivityUtils.startActivity(ExamSheetActivity.this, ExamPaperNewActivity.class, bundle);
            }
        });

        makePause();
        makeSubmit();
    }

    /**
     * Built once in initView and reused each time the timer is paused, with its text refreshed by
     * onOptionsItemSelected before showing.
     */
    void makePause() {
        pauseDialog = new NoBackDialog(this);
        pauseDialog
                .title(getString(R.string.exam_dialog_pause_title))
                .btnNum(1)
                .btnText(getString(R.string.exam_dialog_pause_btn))
                .dimEnabled(true)
                .setCanceledOnTouchOutside(false);
        pauseDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Resumes the same countdown the menu paused; pauseMenu is null if the timer was
                // never paused through the menu.
                countDownUtil.Play(EXAM_TYPE);

                if (pauseMenu != null) {
                    pauseMenu.setIcon(R.mipmap.menu_exam_pause);
                }
                pauseDialog.cancel();
            }
        });
    }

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
                // Clicks the sheet's own submit button, which runs onClick and so keeps the check
                // for a non-empty reply list.
                findViewById(R.id.btn_submit).performClick();//立即提交
            }
        });
    }


    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {
                // Clears the static paper state before finishing, so the next exam starts without
                // these replies.
                PaperBean.clear();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // On failure the activity stays open with its replies kept, so submitting again
                // resends the same list.
                UtilMethod.dismissProgressDialog(ExamSheetActivity.this);
            }
        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors are logged and the progress dialog is closed, so the user can submit again.
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(ExamSheetActivity.this);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_sheet;
    }
}
