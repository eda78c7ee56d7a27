/*
 * Lists answer options as BattleAnswerView rows and uses the base adapter's sp map of checked
 * positions to build the user's reply. getReply joins the option codes of the checked rows, and
 * isRight compares that string with the expected answer.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.lanvedex.client.hcqq.battle.view.widget.BattleAnswerView;
import com.lanvedex.client.hcqq.learn.model.AnswerBean;

import java.util.List;

public class RecyclerBattleQuesAdapter extends RecyclerChoiceBaseAdapter<AnswerBean> {

	public RecyclerBattleQuesAdapter(Context mContext, List<AnswerBean> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View view = null;
		
		view = new BattleAnswerView(mContext);
		BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);
		return holder;
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, AnswerBean data) {
		((BattleAnswerView) holder.itemView).setDesc(data.getsAnswer());
		((BattleAnswerView) holder.itemView).setsOpt(data.getsOpt());
		((BattleAnswerView) holder.itemView).setsAnswerOpt(data.getsAnswerOpt());
		// With no selection state yet, every row is shown unchecked.
		if(sp!=null){
			((BattleAnswerView) holder.itemView).setChecked(sp.get(position));
		}else{
			((BattleAnswerView) holder.itemView).setChecked(false);
		}
	}

	/**
	 * SparseBooleanArray keys come back in ascending order, so codes follow row order: if rows 0
	 * and 2 are checked with codes "A" and "C", the reply is "AC". With nothing checked, it
	 * returns "".
	 */
	public String getReply() {
		String sReply = "";
		if (sp != null) {
			for (int i = 0; i < sp.size(); i++) {
				int key = sp.keyAt(i);
				if (sp.get(key)) {
					sReply += mDatas.get(key).getsOpt();
				}
			}
		}
		return sReply;
	}

	/**
	 * Exact, case-sensitive match, so sRight must be non-null and list codes in row order.
	 */
	public boolean isRight(String sRight) {
		String sRightTem = getReply();
		boolean rs = false;
		if (sRight.equals(sRightTem)) {
			rs = true;
		}
		return rs;
	}
}
