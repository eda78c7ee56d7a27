/*
 * Ranks battle results: each row shows a player's name, score and round-cropped avatar, with medal
 * images for the first three positions and a number for the rest. A prize line appears only when
 * the result carries one. The list order is taken as the ranking, so data must arrive sorted.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.battle.model.BattleResultBean;

import java.util.List;

public class RecyclerUserResultAdapter extends RecyclerBaseAdapter<BattleResultBean> {

	public RecyclerUserResultAdapter(Context mContext, List<BattleResultBean> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recycler_battle_result;
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, BattleResultBean data) {
		holder.setText(R.id.tv_name, data.getUname());
		holder.setText(R.id.tv_score, data.getScore());

		// Avatar URL is built by StringUtils.makePicUrl and circle-cropped; the default head image
		// shows while it loads.
		Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getUimage())).placeholder(R.mipmap.universal_head).transform(new GlideCircleTransform(mContext))
				.into(holder.getImageView(R.id.iv_head));
		// Each branch sets both the text and image visibility because row views are recycled
		// between positions; INVISIBLE keeps the layout space.
		if (position == 0) {
			holder.getTextView(R.id.tv_rank).setVisibility(View.INVISIBLE);
			holder.getView(R.id.iv_rank).setVisibility(View.VISIBLE);
			holder.setImageResource(R.id.iv_rank, R.mipmap.battle_rank_gold);
		}
		else if (position == 1) {
			holder.getTextView(R.id.tv_rank).setVisibility(View.INVISIBLE);
			holder.getView(R.id.iv_rank).setVisibility(View.VISIBLE);
			holder.setImageResource(R.id.iv_rank, R.mipmap.battle_rank_silver);
		}
		else if (position == 2) {
			holder.getTextView(R.id.tv_rank).setVisibility(View.INVISIBLE);
			holder.getView(R.id.iv_rank).setVisibility(View.VISIBLE);
			holder.setImageResource(R.id.iv_rank, R.mipmap.battle_rank_copper);
		}
		else {
			holder.getTextView(R.id.tv_rank).setVisibility(View.VISIBLE);
			holder.getView(R.id.iv_rank).setVisibility(View.INVISIBLE);
			holder.getTextView(R.id.tv_rank).setText(position + 1 + "");
		}

		// With no prize the view is hidden but still takes space, so rows stay aligned.
		if (StringUtils.isNotEmpty(data.getPrize())) {
			holder.setText(R.id.tv_prize, data.getPrize());
			holder.getView(R.id.tv_prize).setVisibility(View.VISIBLE);
		}
		else {
			holder.getView(R.id.tv_prize).setVisibility(View.INVISIBLE);
		}
	}
}
