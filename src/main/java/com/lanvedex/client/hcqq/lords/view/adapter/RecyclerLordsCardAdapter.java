/*
 * Turns a list of CardBean items into cards that each show a title and a picture, with a plain
 * text footer and no header. Each picture is loaded through Glide over a background image. A
 * request listener switches between the picture and the background depending on whether the load
 * succeeded. getIds returns the cards' ids in list order.
 */
package com.lanvedex.client.hcqq.lords.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerFootBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.CardBean;

import java.util.List;

import org.json.JSONArray;

public class RecyclerLordsCardAdapter extends RecyclerFootBaseAdapter<CardBean> {

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        // No header is used, so no holder is built for one.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        // The footer is built in code and given the tv_content id so that setText in
        // onBindFooterViewHolder can find it.
        TextView view = new TextView(viewGroup.getContext());
        view.setId(R.id.tv_content);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFC9C9C9);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT
                , RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        // With no extra arguments, String.format only resolves format escapes such as %% in the
        // tip text.
        viewHolder.setText(R.id.tv_content, String.format(mContext.getResources().getString(R.string.lords_card_tip)));
    }

    public RecyclerLordsCardAdapter(Context mContext, List<CardBean> mDatas) {
        super(mContext, mDatas);
    }

    public JSONArray getIds() {
        // Ids go in the same order as the data list; an empty list yields an empty JSONArray.
        JSONArray retValue = new JSONArray();
        for (int i = 0; i < mDatas.size(); i++) {
            retValue.put(mDatas.get(i).getId());
        }
        return retValue;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int RealPosition, CardBean data) {
        holder.setText(R.id.tv_title, data.getCard_name());
        //设置图片
        RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
            // On failure the background is shown and the card image is hidden and cleared.
            // Returning false leaves Glide's own error handling in place.
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                //加载失败
                holder.getImageView(R.id.iv_bg).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_card).setVisibility(View.GONE);
                holder.getImageView(R.id.iv_card).setImageDrawable(null);
                return false;
            }

            // On success the card is shown and the background becomes INVISIBLE, which keeps its
            // space in the layout.
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                //加载成功
                holder.getImageView(R.id.iv_card).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_card).setImageDrawable(resource);
                holder.getImageView(R.id.iv_bg).setVisibility(View.INVISIBLE);
                return false;
            }
        };
        // With no picture, Glide.clear cancels any load still running for this recycled view, so
        // an earlier card's image cannot arrive later and cover the background.
        if (StringUtils.isEmpty(data.getCard_pic())) {
            Glide.clear(holder.getImageView(R.id.iv_card));
            holder.getImageView(R.id.iv_bg).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_card).setVisibility(View.GONE);
        } else {
            // Both views are made visible and the old drawable is cleared before loading. This
            // keeps a recycled holder from showing the previous card's picture while the new one
            // loads.
            holder.getImageView(R.id.iv_bg).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_card).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_card).setImageDrawable(null);
            Glide.with(UniApplication.getInstance())
                    .load(StringUtils.makePicUrl(data.getCard_pic()))
                    .listener(listener)
                    .into(holder.getImageView(R.id.iv_card));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_card_group_item;
    }
}
