/*
 * Lists exam papers, showing each paper's name and, when it has a score, the score text coloured
 * by a 60-point threshold. getText builds a readable paper title from a paper code plus the
 * signed-in user's subject and grade.
 */
package com.lanvedex.client.hcqq.exam.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.exam.model.ExamDic;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;

import java.util.List;

public class RecyclerExamPaperAdapter extends RecyclerBaseAdapter<ExamPaperBean> {

  public RecyclerExamPaperAdapter(Context mContext, List<ExamPaperBean> mDatas) {
    super(mContext, mDatas);
  }

  @Override protected int getLayoutId() {
    return R.layout.recycler_exam_item;
  }

  @Override
  protected void onBind(BaseRecyclerViewHolder holder, int position, ExamPaperBean data) {
    holder.setText(R.id.tv_title, data.getPaper_name());
    makeScore(data.getScore(), holder.getTextView(R.id.tv_score));
  }

  /**
   * An empty score hides the view with INVISIBLE, so the row keeps its space. Otherwise "75" shows
   * as 75分 and takes the first colour because 75 >= 60, while "59" takes the second.
   */
  void makeScore(String score, TextView view) {
    if (StringUtils.isEmpty(score)) {
      view.setVisibility(View.INVISIBLE);
    } else {
      view.setVisibility(View.VISIBLE);
      view.setText(score + "分");
      if (StringUtils.parseInt(score) >= 60) {
        view.setTextColor(0xFF2DDE98);
      } else {
        view.setTextColor(0xFFFA6060);
      }
    }
  }

  /**
   * 将paperCode解析成描述性内容
   *
   * @param paperCode 试卷code
   */
  String getText(String paperCode) {
    // Reads the last six characters as yyyyMM, so the code must be at least six long or substring
    // throws. A code ending in 201806 gives 2018年06月, then subject and grade, then 技能卷 or 理论卷
    // chosen by ExamDic.isCase, then 真题.
    String date = paperCode.substring(paperCode.length() - 6);
    String temp = UniApplication.getInstance().getUserInfo().getSubjectName() + UniApplication.getInstance().getUserInfo().getGrade();
    temp = DateUtil.getStringByFormat(date, "yyyyMM", "yyyy年MM月") + temp;
    temp = temp + (ExamDic.isCase(paperCode) ? "技能卷" : "理论卷");
    return temp + "真题";
  }
}
