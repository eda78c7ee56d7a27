/*
 * Shows one practice question and handles three clicks: opening the question picture full screen,
 * toggling the answer analysis, and submitting. The factory hands the question, its paper and a
 * start index to the fragment through fields. Whether analysis was opened is kept in doAnalysis
 * and copied onto the matching reply in the paper's list at submit time. The hosting activity is
 * told through FragmentCallBack after each toggle and each submit.
 */
package com.lanvedex.client.hcqq.exercise.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

/**
 * 练习的Fragment
 */
public class ExerciseQuestionFragment extends BaseQuestionFragment {


    @Bind(R.id.iv_analysis)
    protected ImageView mIvAnalysis;


    /**
     * The attached bundle stays empty; question, paper and start index are set directly on the new
     * instance.
     */
    public static ExerciseQuestionFragment getInstance(QuestionBean questionBean, PaperBean paperBean, int strat) {
        ExerciseQuestionFragment fragment = new ExerciseQuestionFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        fragment.questionBean = questionBean;
        fragment.index = strat;
        fragment.paperBean = paperBean;
        return fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_question: {//查看大图
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), null, StringUtils.makePicUrl(questionBean.getPic_path())));
                break;
            }
            case R.id.iv_analysis: {
                // Flips the state held in isAnalysis and marks doAnalysis, so the submit path can
                // record that analysis was viewed.
                showAnalysis(!isAnalysis);
                if (getActivity() instanceof FragmentCallBack) {
                    ((FragmentCallBack) getActivity()).callbackFun2(null);
                }
                doAnalysis = true;
                break;
            }
            case R.id.btn_submit: {
                // Choice mode is set to 0 before submitting. Every reply whose question_id equals
                // this question's id gets the flag, so duplicate entries all change.
                mAdapter.setChoiseMode(0);
                doSubmit();
                for (ReplyBean bean : paperBean.getList()) {
                    if (bean.getQuestion_id().equals(questionBean.getId())) {
                        bean.setAnalysis(doAnalysis);
                    }
                }
                if (getActivity() instanceof FragmentCallBack) {
                    ((FragmentCallBack) getActivity()).callbackFun1(null);
                }
                break;
            }

        }
    }

    /**
     * Set true on any analysis toggle, including toggling back off, and never reset in this class.
     */
    boolean doAnalysis;

    @Override
    public void showAnalysis(boolean isAnalysis) {
        super.showAnalysis(isAnalysis);
        // The icon follows the state: selected image when analysis is shown, normal image
        // otherwise.
        if (isAnalysis) {
            mIvAnalysis.setImageResource(R.mipmap.analysis_sel);
        } else {
            mIvAnalysis.setImageResource(R.mipmap.analysis_nor);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Adds this fragment as the click handler for the analysis icon, beside whatever listeners
        // the parent registers.
        mIvAnalysis.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_question;
    }
}
