/*
 * Shows the entered characters in a fixed row of five keyboard cells, with cells past the end of
 * the data left blank, and can return all entries joined as one string.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class RecyclerKeyboardAdapter extends RecyclerBaseAdapter<String> {

	public RecyclerKeyboardAdapter(Context mContext, List<String> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
		holder.setText(R.id.tv_content, data);
	}

	@Override
	public int getItemCount() {
		// Always five cells whatever the data size, which is why getItemData guards positions past
		// the list.
		return 5;
	}

	/**
	 * Joins entries in list order, e.g. "1", "2" gives "12"; an empty list gives "".
	 */
	public String getData() {
		String tempData = "";
		for (String data : mDatas) {
			tempData += data;
		}
		return tempData;
	}

	@Override
	public String getItemData(int position) {
		if (position >= mDatas.size()) {
			return "";
		}
		else {
			return super.getItemData(position);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recycler_keyboard_item;
	}

}
