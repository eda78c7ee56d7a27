/*
 * Shows an exam question without case text. getInstance sets the question, paper, index and type
 * directly on the fields and attaches an empty arguments Bundle. A submit click runs doSubmit and
 * then notifies the host activity.
 */
package com.lanvedex.client.hcqq.exam.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

/**
 * 任务页面的主Fragment
 * 0-3选择
 * 4简述
 * 由于简述和选择题版式不同，所以要单独处理
 */
public class ExamQuestionFragment extends BaseQuestionFragment {

  public static ExamQuestionFragment getInstance(QuestionBean questionBean, PaperBean paperBean
      , int index, String type) {
    ExamQuestionFragment fragment = new ExamQuestionFragment();
    Bundle bdl = new Bundle();
    fragment.setArguments(bdl);
    fragment.questionBean = questionBean;
    fragment.index = index;
    fragment.paperBean = paperBean;
    fragment.type = type;
    return fragment;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_submit:
        doSubmit();
        // The host is notified only if it implements FragmentCallBack, and callbackFun1 is passed
        // null.
        if (getActivity() instanceof FragmentCallBack) {
          ((FragmentCallBack) getActivity()).callbackFun1(null);
        }
        break;
    }
  }

  @Override public void initView() {
    super.initView();
    // This runs after super.initView(), so the value replaces whatever type getInstance stored.
    type = "4";
  }
}
