/*
 * Lists score records held as JSON objects, each row showing its score and creation date on
 * alternating white and divider-coloured backgrounds. Row padding is 10 dp on every side except
 * for the outer edges of the list.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

import org.json.JSONObject;

public class RecyclerMachineResultAdapter extends RecyclerBaseAdapter<JSONObject> {

	public RecyclerMachineResultAdapter(Context mContext, List<JSONObject> datas) {
		super(mContext, datas);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recycler_battle_machine_result;
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, JSONObject data) {
		// optString returns an empty string when a key is absent, so missing fields show blank.
		holder.setText(R.id.tv_rank_score, data.optString("score"));
		holder.setText(R.id.tv_rank_date, data.optString("create_date"));
		// Even rows are white and odd rows use the divider colour, set on every bind because
		// recycled views keep the old colour.
		switch (position % 2) {
		case 0:
			holder.setBackgroundColor(R.id.lyt_body, mContext.getResources().getColor(R.color.universal_text_white));
			break;
		case 1:
			holder.setBackgroundColor(R.id.lyt_body, mContext.getResources().getColor(R.color.universal_divider));
			break;
		default:
			break;
		}
		// The first row drops its top padding and the last drops its bottom one; with a single row
		// only the first branch runs, so it keeps its bottom padding.
		if (position == 0) {
			holder.getView(R.id.lyt_body).setPadding(SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 0), SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 10));
		}
		else if (position == mDatas.size() - 1) {
			holder.getView(R.id.lyt_body).setPadding(SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 0));
		}
		else {
			holder.getView(R.id.lyt_body).setPadding(SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 10));
		}
	}

}
