/*
 * Lead-in screen for a battle against the machine: it shows the user's avatar and subject, asks
 * the question presenter for a set of questions, and turns the button into a start button once
 * they arrive. doShow copies the delivered questions into a list and, one second later, hides the
 * tip and sets the button text to "开始". The button handler reads that text to choose between
 * opening the question screen with the list and just closing.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import java.util.ArrayList;

public class BattleMachineActivity extends BaseActivity implements View.OnClickListener, QuestionContract.View<QuestionBean> {

    @Bind(R.id.iv_machine_head)
    ImageView mIvMachine;

    @Bind(R.id.iv_human_head)
    ImageView mIvHuman;

    @Bind(R.id.tv_exam)
    TextView mTvExam;

    @Bind(R.id.tv_tip)
    TextView mTvTip;

    @Bind(R.id.btn_submit)
    TextView mBtnSumbit;

    /**
     * Declared as ArrayList rather than List because the whole list goes into a Bundle through
     * putSerializable.
     */
    ArrayList<QuestionBean> questions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_machine;
    }

    @Override
    public void initView() {
        questions = new ArrayList<>();
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(UniApplication.getInstance().getUserInfo().getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(this))
                .into(mIvHuman);
        mTvExam.setText(UniApplication.getInstance().getUserInfo().getSubjectName());

        // The presenter object is not stored here; the presenter field is filled only by
        // setPresenter, and initData depends on that field.
        new QuestionPresenter(this);
    }

    @Override
    public void initData() {
        // Request type 4 is passed straight through; doShow ignores the request type it gets back.
        presenter.getQuestion(4);
    }

    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Until doShow has run, the button text is not "开始", so a press only closes this
                // screen without starting a battle.
                if ("开始".equals(mBtnSumbit.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", questions);
                    ActivityUtils.startActivity(BattleMachineActivity.this,
                            BattleMachineQuestionActivity.class, bundle);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        this.presenter = (QuestionPresenter) presenter;
    }

    QuestionPresenter presenter;

    @Override
    public void doShow(int requestType, final QuestionBean[] data) {
        if (data != null) {
            // Clearing first keeps a repeated delivery from appending duplicates; a null array
            // leaves both the list and the button unchanged.
            questions.clear();
            for (int i = 0; i < data.length; i++) {
                questions.add(data[i]);
            }
            // The one-second delay keeps the tip visible briefly before the start button appears.
            mTvTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvTip.setVisibility(View.GONE);
                    mBtnSumbit.setText("开始");
                }
            }, 1000L);
        }
    }

    @Override
    public void complateLoaded() {

    }
}
