/*
 * Lists per-module review rows from JSON objects, each with the module name, an errors/total count
 * and a progress bar filled by the error share.
 */
package com.lanvedex.client.hcqq.exam.view.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 做题回顾列表
 */
public class RecyclerExamResultAdapter extends RecyclerBaseAdapter<JSONObject> {
  public RecyclerExamResultAdapter(Context mContext, List<JSONObject> mDatas) {
    super(mContext, mDatas);
  }

  @Override protected int getLayoutId() {
    return R.layout.recycler_exam_result_item;
  }

  @Override protected void onBind(BaseRecyclerViewHolder holder, int position, JSONObject data) {
    holder.setText(R.id.tv_name, data.optString("module_name"));
    // optInt yields 0 for a missing key, so absent counts show as 0/0. With errorcount 3 and
    // totalcount 10 the text reads 3/10 and the bar, its max set to 10, fills three tenths.
    holder.setText(R.id.tv_progress, data.optInt("errorcount") + "/" + data.optInt("totalcount"));
    ((ProgressBar) holder.getView(R.id.progress)).setMax(data.optInt("totalcount"));
    ((ProgressBar) holder.getView(R.id.progress)).setProgress(data.optInt("errorcount"));
  }
}
