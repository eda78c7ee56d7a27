/*
 * Binds subject cards: every card shows the current user's subject name as its title and the
 * item's name as its grade text. The background is the item's picture loaded through Glide when a
 * path exists, otherwise one of three stock colours picked from the id.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;

import java.util.List;

public class RecyclerBookAdapter extends RecyclerBaseAdapter<SubjectBean> {

	public RecyclerBookAdapter(Context mContext, List<SubjectBean> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recycler_battle_subject;
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, SubjectBean data) {
		// The title comes from the logged-in user, not from the row data, so it is the same for
		// every card.
		holder.setText(R.id.tv_title, UniApplication.getInstance().getUserInfo().getSubjectName());
		holder.setText(R.id.tv_grade, data.getName());

		// 加载背景颜色
		if (StringUtils.isNotEmpty(data.getPic_path())) {
			Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getPic_path())).placeholder(R.mipmap.subject_bg).into(holder.getImageView(R.id.iv_bg));
		}
		else {
			// Colour cycles with the numeric id: 7 % 3 = 1 gives yellow. A negative id gives a
			// negative remainder that matches no case, leaving the image as it was.
			switch (StringUtils.parseInt(data.getId()) % 3) {
			case 0:
				holder.getImageView(R.id.iv_bg).setImageResource(R.drawable.exam_green);
				break;
			case 1:
				holder.getImageView(R.id.iv_bg).setImageResource(R.drawable.exam_yellow);
				break;
			case 2:
				holder.getImageView(R.id.iv_bg).setImageResource(R.drawable.exam_blue);
				break;
			}
		}
	}
}
