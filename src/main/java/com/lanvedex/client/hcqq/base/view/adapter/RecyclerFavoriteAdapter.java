/*
 * Binds favorited issues into rows showing the poster's name, a formatted creation date, the
 * description and a circular avatar loaded through Glide, using the favorite item layout for each
 * row.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.issue.model.IssueBean;

import java.util.List;

/**
 * FavoriteAdapter class
 */
public class RecyclerFavoriteAdapter extends RecyclerBaseAdapter<IssueBean> {

    public RecyclerFavoriteAdapter(Context mContext, List<IssueBean> mDatas) {
        super(mContext, mDatas);
    }


    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, IssueBean data) {
        String text_date = DateUtil.formatDateStr2Desc(data.getCreate_date(), DateUtil.dateFormatYMDHM_china);
        holder.setText(R.id.tv_name, StringUtils.getName(data.getUname(), data.getUphone()));
        holder.setText(R.id.tv_date, text_date);

        if (!StringUtils.isEmpty(data.getQuestion_id())) {
        }
        // Description shown and question block hidden on each bind, so a recycled row drops any
        // other state.
        holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
        holder.getView(R.id.rlt_question).setVisibility(View.GONE);
        holder.setText(R.id.tv_desc, data.getDescription());

        // Glide is tied to the application context rather than an activity; the placeholder shows
        // until the avatar loads, and the circle transform crops it round.
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getUimage())).placeholder(R.mipmap.universal_head).transform(new GlideCircleTransform(mContext)).into(holder.getImageView(R.id.iv_head));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_issue_favorite_item;
    }
}
