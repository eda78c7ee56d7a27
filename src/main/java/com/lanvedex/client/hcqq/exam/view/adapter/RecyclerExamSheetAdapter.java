/*
 * Answer sheet grid that labels each cell with its one-based question number and fills the oval
 * once that question is answered.
 */
package com.lanvedex.client.hcqq.exam.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import java.util.List;

/**
 * 描述: 答题卡，按是否已作答显示题号
 */
public class RecyclerExamSheetAdapter extends RecyclerBaseAdapter<ReplyBean> {
  public RecyclerExamSheetAdapter(Context mContext, List<ReplyBean> mDatas) {
    super(mContext, mDatas);
  }

  @Override protected int getLayoutId() {
    return R.layout.recycler_exam_sheet_item;
  }

  @Override
  protected void onBind(BaseRecyclerViewHolder holder, int position, ReplyBean data) {
    // The addition runs before the string join, so position 4 shows "5", not "41".
    holder.setText(R.id.tv_title, position + 1 + "");
    // Both branches set a background, so a recycled holder never keeps the other cell's state.
    if (data.isDo()) {
      holder.getView(R.id.tv_title).setBackgroundResource(R.drawable.universal_shape_oval_app);
    } else {
      holder.getView(R.id.tv_title)
          .setBackgroundResource(R.drawable.universal_shape_oval_border_app);
    }
  }
}
