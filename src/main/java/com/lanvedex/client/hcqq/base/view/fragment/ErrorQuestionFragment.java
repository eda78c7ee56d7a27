/*
 * Shows one question from a paper for error-question practice and adds an analysis toggle icon to
 * the shared question screen. A tap on the icon shows or hides the analysis and marks the question
 * as analysed. Submitting copies that mark into each reply in the paper whose question id matches,
 * then notifies the host activity. Both notices reach the activity only when it implements
 * FragmentCallBack.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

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

public class ErrorQuestionFragment extends BaseQuestionFragment {

    public ErrorQuestionFragment() {
        // Required empty public constructor
    }

    @Bind(R.id.iv_analysis)
    protected ImageView mIvAnalysis;

    /**
     * Set true by any tap on the analysis icon, including a tap that hides the analysis; nothing
     * shown here sets it back to false.
     */
    boolean doAnalysis;

    public static ErrorQuestionFragment getInstance(QuestionBean bean,
                                                    PaperBean paperBean,
                                                    int strat) {
        ErrorQuestionFragment fragment = new ErrorQuestionFragment();
        Bundle bdl = new Bundle();
        // The arguments bundle stays empty; the question, paper and start index go straight into
        // inherited fields.
        fragment.setArguments(bdl);
        fragment.questionBean = bean;
        fragment.index = strat;
        fragment.paperBean = paperBean;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                mAdapter.setChoiseMode(0);
                doSubmit();
                //记录答案
                for(ReplyBean bean : paperBean.getList()){
                    if(bean.getQuestion_id().equals(questionBean.getId())){
                        bean.setAnalysis(doAnalysis);
                    }
                }

                if (getActivity() instanceof FragmentCallBack) {
                    ((FragmentCallBack) getActivity()).callbackFun1(null);
                }
                break;
            case R.id.iv_question:
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), null,
                        StringUtils.makePicUrl(questionBean.getPic_path())));
                break;
            case R.id.iv_analysis:
                showAnalysis(!isAnalysis);
                if (getActivity() instanceof FragmentCallBack) {
                    ((FragmentCallBack) getActivity()).callbackFun2(null);
                }
                doAnalysis =true;
                        break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_question;
    }

    @Override
    public void showAnalysis(boolean isAnalysis) {
        super.showAnalysis(isAnalysis);
        // Swaps between the selected and normal icon so the icon mirrors the state the base class
        // just applied.
        if (isAnalysis) {
            mIvAnalysis.setImageResource(R.mipmap.analysis_sel);
        } else {
            mIvAnalysis.setImageResource(R.mipmap.analysis_nor);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The type is assigned after the base listener setup returns, so that setup runs before
        // the type changes.
        type = "6";
        mIvAnalysis.setOnClickListener(this);
    }

}
