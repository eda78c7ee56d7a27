/*
 * Runs a timed quiz battle between the user and a machine opponent. The question list arrives in
 * the intent under "datas". showQuestion hands the questions one at a time to the battle fragment,
 * while a shared CountDownUtil timer keyed "BATTLE_TYPE" posts messages to handler. Each answer,
 * or a message 1 from the timer, goes through callbackFun1, which records a reply, adds to the
 * score and schedules the next question a second later. After the last question the timer stops
 * and the score and time are sent to the server; on success showResult opens the result screen.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.battle.model.BattleResultBean;
import com.lanvedex.client.hcqq.battle.request.BattleSavePKResultApi;
import com.lanvedex.client.hcqq.battle.view.fragment.BattleQuestionFragment;
import com.lanvedex.client.hcqq.battle.view.widget.TextTimer;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BattleMachineQuestionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_mine_head)
    ImageView mIvMineHead;
    @Bind(R.id.iv_other_head)
    ImageView mIvOtherHead;
    @Bind(R.id.tv_mine_name)
    TextView mTvMineName;
    @Bind(R.id.tv_other_name)
    TextView mTvOtherName;
    @Bind(R.id.tv_countdown)
    TextTimer mTvCountdown;
    @Bind(R.id.progress)
    ProgressBar mProgress;

    BattleQuestionFragment fragment;

    /**
     * Confirmation shown instead of leaving directly: its first button just dismisses it, its
     * second dismisses it and closes the battle.
     */
    IOSDialog canelDialog;

    CountDownUtil countDownUtil;

    /**
     * Countdown length in seconds, given both to the timer and to the TextTimer display.
     */
    int duration = 60;

    List<QuestionBean> questions;

    /**
     * Sum of getScore over all answered questions; wrong answers add 0.
     */
    int score;

    /**
     * Counts handler message 0 ticks; it is used as the user's time and as the bound for the
     * opponent's random time.
     */
    int time;

    /**
     * Position of the next question to show; the current one is at index - 1.
     */
    int index;

    PaperBean paperBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_machine_question;
    }

    Response.Listener<NullResult> respSaveListener = new Response.Listener<NullResult>() {

        @Override
        public void onResponse(NullResult msg) {
            // The result screen opens only when the save call reports success; errors are only
            // logged by errorListener, and the user stays here.
            if (HandleCode.requestSuccess()) {
                showResult();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initParams() {
        // May be null when the extra is missing; initView replaces null with an empty list, for
        // which showQuestion goes straight to saving.
        questions = (List<QuestionBean>) getIntent().getSerializableExtra("datas");
    }

    @Override
    public void initData() {
        // Posting to the view queues the first question for a later pass of the main thread
        // instead of showing it inside initData.
        mIvMineHead.post(new Runnable() {
            @Override
            public void run() {
                index = 0;
                showQuestion();
            }
        });
    }

    @Override
    public void initView() {
        // Clears PaperBean's shared state before a fresh paper is started for this battle.
        PaperBean.clear();
        paperBean = new PaperBean();

        if (questions == null) {
            questions = new ArrayList<>();
        }

        countDownUtil = CountDownUtil.getInstance();
        // The handler registered here receives the timer's messages; onPause and onResume detach
        // it and attach it again.
        countDownUtil.initRunnable(handler, "BATTLE_TYPE");
        countDownUtil.setDuration("BATTLE_TYPE", duration);
        countDownUtil.setProgress("BATTLE_TYPE", 0);
        mTvCountdown.setDuration(duration);

        fragment = (BattleQuestionFragment) getSupportFragmentManager().findFragmentByTag("battle");

        canelDialog = new IOSDialog(this);
        canelDialog.title(getString(R.string.battle_dialog_canel_title))
                .content(getString(R.string.battle_dialog_canel_content))
                .btnNum(2)
                .btnText("取消", "确定")
                .dimEnabled(true)
                .setCanceledOnTouchOutside(false);
        canelDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        canelDialog.cancel();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        canelDialog.cancel();
                        finish();
                    }
                });

        mTvMineName.setText(UniApplication.getInstance().getUserInfo().getName());
        mTvOtherName.setText(R.string.battle_machine_name);
        mIvOtherHead.setImageResource(R.mipmap.machine_icon);
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(UniApplication.getInstance().getUserInfo().getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(this))
                .into(mIvMineHead);
    }

    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    void showResult() {
        if (paperBean != null) {
            paperBean.save();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", new BattleResultBean((score + ""),
                (time + ""), UniApplication.getInstance().getUserInfo().getHead(),
                UniApplication.getInstance().getUserInfo().getName()));
        // The opponent always gets a score of "200", an empty head and the machine name; only its
        // time varies.
        bundle.putSerializable("competitor", new BattleResultBean("200",
                getRandom() + "", "", getResources().getString(R.string.battle_machine_name)));
        ActivityUtils.startActivity(BattleMachineQuestionActivity.this,
                BattleMachineResultActivity.class, bundle);
        finish();
    }

    /**
     * Picks the opponent's time in [0, time) and raises it to at least 10: with time 25, a draw of
     * 7 becomes 10 and a draw of 18 stays 18.
     */
    int getRandom() {
        int random = new Random().nextInt(time);
        if (random < 10) {
            random = 10;
        }
        return random;
    }

    void showQuestion() {
        if (questions != null) {
            if (questions.size() > index) {
                // A new thread runs the countdown runnable only while getCountDown reports 0; in
                // either case the progress is reset to 0 for the new question.
                if (countDownUtil.getCountDown("BATTLE_TYPE") == 0) {
                    new Thread(countDownUtil.getRunnable("BATTLE_TYPE")).start();
                }
                countDownUtil.setProgress("BATTLE_TYPE", 0);
                fragment.setDatas(questions.get(index));
                // Advanced after the question is handed over, so callbackFun1 finds the current
                // question at index - 1.
                index++;
            } else {
                // The battle is over: its timer stops and no longer reaches this screen.
                countDownUtil.initRunnable(null, "BATTLE_TYPE");
                countDownUtil.Stop("BATTLE_TYPE");
                RequestManager.getInstance().call(
                        new BattleSavePKResultApi(
                                new BattleSavePKResultApi.BattleSavePKResultParams("", UniApplication.getInstance().getUserInfo().getUserId(),
                                        score + "", time + ""),
                                respSaveListener, errorListener));
            }
        }
    }

    @Override
    public void callbackFun1(Bundle data) {
        ReplyBean replyBean;
        // A bundle carries the answer's ReplyBean under "data". A null bundle, as sent by handler
        // message 1, records the current question with status "0", which never scores.
        if (data != null) {
            replyBean = (ReplyBean) data.getSerializable("data");
        } else {
            replyBean = new ReplyBean(questions.get(index - 1).getId(), "0");
        }
        if (paperBean != null) {
            paperBean.add(replyBean);
        }
        // Only a status of "1" counts as right, and the current countdown value sets how many
        // points that answer earns.
        score += getScore(countDownUtil.getCountDown("BATTLE_TYPE"),
                "1".equals(replyBean.getStatus()), 0.5f);
        // For example, a paper score of 3 with 4 replies gives readNum 2, so the bar shows 12; the
        // bar is offset by 10.
        int readNum = paperBean.getScore() * 2 - paperBean.getList().size();
        mProgress.setProgress(readNum + 10);
        // The next question, or the save step after the last one, follows one second later.
        mIvMineHead.postDelayed(new Runnable() {

            @Override
            public void run() {
                showQuestion();
            }
        }, 1000L);
    }

    int getScore(int second, boolean isRight, float rete) {
        // With rete 0.5, a right answer at second 10 gives 0.5 × (60 − 5) = 27.5, truncated to 27;
        // at second 0 it gives 30. A wrong answer gives 0.
        return isRight ? (int) ((1.0f - rete) * (60.0 - 0.5 * second)) : 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownUtil != null) {
            // Detaching the handler keeps timer messages from reaching this screen while it is
            // paused.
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
        // Back never closes the screen directly; it shows the confirmation dialog, whose second
        // button finishes it.
        canelDialog.show();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Message 0 is a timer tick: time grows by one, and the label shows duration
                    // minus countdown, so 60 − 15 gives "45s".
                    time++;
                    mTvCountdown.setText(countDownUtil.getDuration("BATTLE_TYPE") -
                            countDownUtil.getCountDown("BATTLE_TYPE") + "s");
                    break;
                }
                case 1: {
                    // Message 1 is handled as a missing answer for the current question.
                    callbackFun1(null);
                    break;
                }
                default:
                    break;
            }
        }
    };
}
