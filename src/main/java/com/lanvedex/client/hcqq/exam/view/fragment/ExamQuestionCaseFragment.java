/*
 * Shows an exam question that comes with case text, the text sitting in a swipe layout that can be
 * dragged open from the top or toggled. getInstance stores the case text in both the arguments and
 * a field. initData uses the field, falls back to the arguments when the field is null, and turns
 * escaped line breaks into real ones.
 */
package com.lanvedex.client.hcqq.exam.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

/**
 * 任务页面的主Fragment
 * 0-3选择
 * 4简述
 * 由于简述和选择题版式不同，所以要单独处理
 */
public class ExamQuestionCaseFragment extends BaseQuestionFragment
    implements View.OnClickListener {
  @Bind(R.id.tv_case) TextView mTvCase;
  @Bind(R.id.lyt_body) View mLytBody;
  @Bind(R.id.sl_body) SwipeLayout slBody;
  /**
   * Null in a fragment built without getInstance until initData reads it from the arguments.
   */
  String sCase;
  private static final String ARG_CASE = "question_case";

  /**
   * The arguments Bundle carries the case text. The question, case text, paper and index are also set
   * straight on the fields.
   */
  public static ExamQuestionCaseFragment getInstance(QuestionBean questionBean, String questionCase,
      PaperBean paperBean, int pos) {
    ExamQuestionCaseFragment fragment = new ExamQuestionCaseFragment();
    Bundle bdl = new Bundle();
    bdl.putString(ARG_CASE, questionCase);
    fragment.setArguments(bdl);
    fragment.questionBean = questionBean;
    fragment.sCase = questionCase;
    fragment.paperBean = paperBean;
    fragment.index = pos;
    return fragment;
  }

  @Override
  @OnClick({ R.id.iv_top, R.id.btn_submit, R.id.btn_issue })
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.iv_top:
        // Other ids are handled only by the parent's onClick, called above.
        slBody.toggle();
        break;
    }
  }

  //设置背景色，添加判空
  @Override public void showBgTheme(int color) {
    super.showBgTheme(color);
    // The null check lets the theme change arrive while the views are not bound.
    if (mLytBody != null) {
      mLytBody.setBackgroundColor(color);
    }
  }

  @Override public void initData() {
    super.initData();
    if (sCase == null && getArguments() != null) {
      sCase = getArguments().getString(ARG_CASE);
    }
    // Replaces each two-character backslash-n sequence with a newline, so text stored as A\nB
    // shows on two lines.
    mTvCase.setText(sCase.replace("\\n", "\n"));
  }

  @Override public void initView() {
    super.initView();
    type = "4";
    mLytBody.setBackgroundColor(UniApplication.getInstance().getThemeColor());
    slBody.setShowMode(SwipeLayout.ShowMode.LayDown);
    // Dragging from the top reveals bottom_wrapper, which LayDown keeps under the body. The left
    // and right edges are given no view.
    slBody.addDrag(SwipeLayout.DragEdge.Top, slBody.findViewById(R.id.bottom_wrapper));
    slBody.addDrag(SwipeLayout.DragEdge.Left, null);
    slBody.addDrag(SwipeLayout.DragEdge.Right, null);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_exam_question_case;
  }
}
