/*
 * Runs a timed room battle quiz: the questions come in the intent and a fragment shows them one at
 * a time, while each answer reported through callbackFun1 is added to a PaperBean and to the
 * score. A shared CountDownUtil entry under the key BATTLE_TYPE drives the handler: message 0
 * updates the elapsed-time label and message 1 moves on to the next question. After the last
 * question, or when the user confirms quitting, showResult saves the paper and posts the score to
 * the server. A successful save opens BattleUserResultActivity, which loads that saved paper.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.battle.request.BattleSavePKResultApi;
import com.lanvedex.client.hcqq.battle.view.fragment.BattleQuestionFragment;
import com.lanvedex.client.hcqq.battle.view.widget.TextTimer;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：答题
 */

public class BattleUserQuestionActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_roomnum)
    TextView mTvRoomNum;
    @Bind(R.id.tv_usernum)
    TextView mTvUserNum;
    @Bind(R.id.tv_countdown)
    TextTimer mTvCountdown;

    int roomnum,usernum;

    /**
     * Position of the next question to show; showQuestion reads it and then increments it, so
     * while a question is on screen it already points one past it.
     */
    int index;
    BattleQuestionFragment fragment;
    CountDownUtil countDownUtil;
    IOSDialog canelDialog;

    PaperBean paperBean;

    List<QuestionBean> questions;

    /**
     * Count of right answers, since getScore gives 1 per right reply; three right out of five
     * gives 3.
     */
    int score = 0;
    /**
     * Counts the handler's type 0 ticks over the whole battle and is sent with the result.
     */
    int time = 0;
    /**
     * Per-question limit, given both to the BATTLE_TYPE timer entry and to the TextTimer label.
     */
    int duration = 15;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_user_question;
    }

    /**
     * Both this button and the back key only open the quit dialog; the battle ends only through
     * the dialog's second button.
     */
    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the room number, user id, score and time as strings. The result screen opens only
     * from respSaveListener, so a failed upload leaves the user on this screen.
     */
    void showResult(){
        // The battle is over: its timer stops and no longer reaches this screen.
        countDownUtil.initRunnable(null, "BATTLE_TYPE");
        countDownUtil.Stop("BATTLE_TYPE");
        if(paperBean!=null){
            // Saved so that BattleUserResultActivity can read it with PaperBean.load and submit
            // the replies.
            paperBean.save();
        }
        RequestManager.getInstance().call(new BattleSavePKResultApi(new BattleSavePKResultApi.BattleSavePKResultParams(""+roomnum,
                UniApplication.getInstance().getUserInfo().getUserId(),""+score
                ,""+time),respSaveListener,errorListener));
    }

    /**
     * Shows questions[index] and advances index, or ends the battle once every question has been
     * shown; with three questions, the fourth call sees index 3 and calls showResult.
     */
    void showQuestion(){
        if(questions!=null){
            if(questions.size()>index){
                //开始计时
                if(countDownUtil.getCountDown("BATTLE_TYPE") == 0){
                    // A new timer thread starts only while getCountDown reads 0; setProgress(0) is
                    // applied for each new question either way.
                    new Thread(countDownUtil.getRunnable("BATTLE_TYPE")).start();
                }
                countDownUtil.setProgress("BATTLE_TYPE",0);
                fragment.setDatas(questions.get(index));
                index++;
            }else{
                //结束闯关
                showResult();
            }
        }
    }

    //回调答题结果
    @Override
    public void callbackFun1(Bundle arg) {

        // A non-null bundle carries a ReplyBean under "data" and only records the answer. A null
        // bundle comes from the handler's message 1 and brings on the next question 100 ms later.
        if(arg != null ){
            ReplyBean replyBean = (ReplyBean) arg.getSerializable("data");
            if(paperBean!=null){
                paperBean.add(replyBean);
            }

            //分数计算
            score += getScore(countDownUtil.getCountDown("BATTLE_TYPE"),"1".equals(replyBean.getStatus()),0);
        }else{
            mTvCountdown.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuestion();
                }
            },100);

        }

    }

    /**
     * Returns 1 for a right answer and 0 otherwise; time and rate do not affect the result.
     * callbackFun1 passes status "1" as isright.
     */
    int getScore(int time,boolean isright,float rate){
        if(isright){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the handler while paused keeps timer messages from updating or advancing a
        // screen that is not visible; onResume attaches it again.
        if (countDownUtil != null) {
            countDownUtil.initRunnable(null, "BATTLE_TYPE");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownUtil != null) {
            countDownUtil.initRunnable(handler, "BATTLE_TYPE");
        }
    }

    @Override
    public void onBackPressed() {
        canelDialog.show();
    }

    @Override
    public void initData() {
        // Posted to the UI thread so the first question, from index 0, is shown after the view
        // setup has run.
        mTvCountdown.post(new Runnable() {
            @Override
            public void run() {
                index =0;
                showQuestion();
            }
        });
    }

    @Override
    public void initParams() {
        roomnum = getIntent().getIntExtra("room",0);
        usernum = getIntent().getIntExtra("users",0);
        questions = (List<QuestionBean>) getIntent().getSerializableExtra("datas");
    }

    @Override
    public void initView() {
        // Clears any paper stored earlier, so this battle starts with an empty reply list for
        // showResult to save.
        PaperBean.clear();
        paperBean = new PaperBean();

        if(questions == null)
            questions = new ArrayList<>();
        //闯关计时
        countDownUtil = CountDownUtil.getInstance();
        // Attaches this screen's handler to the shared BATTLE_TYPE timer entry; showQuestion
        // resets its progress again for each question.
        countDownUtil.initRunnable(handler, "BATTLE_TYPE");
        countDownUtil.setDuration("BATTLE_TYPE", duration);
        countDownUtil.setProgress("BATTLE_TYPE",0);
        //控制总时间
        mTvCountdown.setDuration(duration);

        mTvRoomNum.setText(""+roomnum);
        mTvUserNum.setText(""+usernum);

        // Found by the tag "battle"; if no such fragment exists, this is null and showQuestion's
        // setDatas call cannot work.
        fragment = (BattleQuestionFragment) getSupportFragmentManager().findFragmentByTag("battle");

        canelDialog = new IOSDialog(this);
        canelDialog.title(getString(R.string.battle_dialog_canel_title))
                .content(getString(R.string.battle_dialog_user_canel_content))
                .btnNum(2)
                .btnText("取消", "确定")
                .dimEnabled(true);
        canelDialog.setCanceledOnTouchOutside(false);
        // The first button only closes the dialog; the second ends the battle with the current
        // score through showResult.
        canelDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                canelDialog.cancel();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                showResult();
                canelDialog.cancel();
            }
        });
    }

    //计时
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    time ++;
                    // Shows the duration minus getCountDown; with 15 and 4 the label reads "11s".
                    int t = countDownUtil.getDuration("BATTLE_TYPE")-countDownUtil.getCountDown("BATTLE_TYPE");
                    mTvCountdown.setText(t+"s");
                    break;
                // Message 1 ends the current question through callbackFun1(null), which schedules
                // the next one.
                case 1:
                    callbackFun1(null);
                    break;
            }
        }
    };


    Response.Listener<NullResult> respSaveListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult comResult) {
            // Only a successful save passes room and score to the result screen and finishes this
            // one.
            if (HandleCode.requestSuccess()) {
                Bundle bundle = new Bundle();
                bundle.putInt("room",roomnum);
                bundle.putInt("score",score);
                ActivityUtils.startActivity(BattleUserQuestionActivity.this, BattleUserResultActivity.class,bundle);
                finish();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Failures are only logged; the user stays here and can confirm the quit dialog again,
            // which calls showResult once more.
            LogUtils.i("error.getMessage(): " + volleyError.getMessage());
        }
    };
}
