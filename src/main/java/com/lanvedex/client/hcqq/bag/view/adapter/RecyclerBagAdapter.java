/*
 * Adapter that fills each recycler_bag_item row from a BagBean. onBind writes the four text
 * fields, then switches the row between two looks depending on whether a card package is held, and
 * finally loads the bag image.
 */
package com.lanvedex.client.hcqq.bag.view.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.model.BagBean;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class RecyclerBagAdapter extends RecyclerBaseAdapter<BagBean> {


	public RecyclerBagAdapter(Context mContext, List<BagBean> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recycler_bag_item;
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, BagBean data) {
		holder.setText(R.id.tv_title, data.getTitle());
		holder.setText(R.id.tv_subtitle, data.getSubTitle());
		holder.setText(R.id.tv_name, data.getName());
		// The tip text may hold a literal backslash followed by n; it is turned into a real line
		// break before display.
		holder.setText(R.id.tv_tip, data.getTip().replace("\\n","\n"));

		// Both branches set every property they touch because rows are recycled. With a card
		// package, tv_enable and both overlay images are hidden, the divider turns pink and iv_bg
		// is raised to elevation 4. Otherwise all of these are restored and the elevation goes
		// back to 0.
		if (data.isHaveCardPackage()){
			holder.getView(R.id.tv_enable).setVisibility(View.GONE);
			holder.getImageView(R.id.iv_divider).setImageDrawable(new ColorDrawable(0xFFFFCDD2));
			holder.getImageView(R.id.iv_bg_).setVisibility(View.GONE);
			holder.getImageView(R.id.iv_bag_).setVisibility(View.GONE);

			SystemUtil.setElevation(holder.getImageView(R.id.iv_bg), 4F);
		}else{
			holder.getView(R.id.tv_enable).setVisibility(View.VISIBLE);
			holder.getImageView(R.id.iv_divider).setImageDrawable(new ColorDrawable(0xFFC5C5C5));
			holder.getImageView(R.id.iv_bg_).setVisibility(View.VISIBLE);
			holder.getImageView(R.id.iv_bag_).setVisibility(View.VISIBLE);

			SystemUtil.setElevation(holder.getImageView(R.id.iv_bg), 0F);
		}
		// Glide is given the application instance rather than the row's context. The image is
		// center-cropped into iv_bag, and bag_bg_def shows until the load finishes.
		Glide.with(UniApplication.getInstance())
				.load(StringUtils.makePicUrl(data.getImg()))
				.centerCrop()
				.placeholder(R.mipmap.bag_bg_def)
				.into(holder.getImageView(R.id.iv_bag));

	}
}
