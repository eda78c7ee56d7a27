/*
 * Shows four learning-history figures, one per position, each with its own formatted text, label
 * and background picture; data is the value placed into that position's string.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class RecyclerHistoryAdapter extends RecyclerBaseAdapter<String> {
    public RecyclerHistoryAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_learn_history;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        //对内容与标题进行装配
        switch (position){
            // Positions 0 to 3 each pick a fixed string, label and mipmap, and data is the format
            // argument, so a value of "12" ends up inside learn_param_ljxxts. Any later position
            // matches no case and leaves its views as they were.
            case 0:
                holder.setText(R.id.tv_content, mContext.getResources().getString(R.string.learn_param_ljxxts,data));
                holder.setText(R.id.tv_label, R.string.learn_param_ljxxts_label);
                // The same mipmap serves as placeholder and image, so the background shows at once
                // while Glide loads it through UniApplication's instance.
                Glide.with(UniApplication.getInstance())
                        .load(R.mipmap.learn_history_ljxxts)
                        .placeholder(R.mipmap.learn_history_ljxxts)
                        .into(holder.getImageView(R.id.iv_bg));
                break;
            case 1:
                holder.setText(R.id.tv_content, mContext.getResources().getString(R.string.learn_param_lszgf,data));
                holder.setText(R.id.tv_label, R.string.learn_param_lszgf_label);
                Glide.with(UniApplication.getInstance())
                        .load(R.mipmap.learn_history_lszgf)
                        .placeholder(R.mipmap.learn_history_lszgf)
                        .into(holder.getImageView(R.id.iv_bg));
                break;
            case 2:
                holder.setText(R.id.tv_content, mContext.getResources().getString(R.string.learn_param_ljdtsl,data));
                holder.setText(R.id.tv_label, R.string.learn_param_ljdtsl_label);
                Glide.with(UniApplication.getInstance())
                        .load(R.mipmap.learn_history_ljdtsl)
                        .placeholder(R.mipmap.learn_history_ljdtsl)
                        .into(holder.getImageView(R.id.iv_bg));
                break;
            case 3:
                holder.setText(R.id.tv_content, mContext.getResources().getString(R.string.learn_param_dtzql,data));
                holder.setText(R.id.tv_label, R.string.learn_param_dtzql_label);
                Glide.with(UniApplication.getInstance())
                        .load(R.mipmap.learn_history_dtzql)
                        .placeholder(R.mipmap.learn_history_dtzql)
                        .into(holder.getImageView(R.id.iv_bg));
                break;
        }
    }
}
