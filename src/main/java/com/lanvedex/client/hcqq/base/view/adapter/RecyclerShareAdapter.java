/*
 * Shows one row per SHARE_MEDIA target from the caller's list and binds each target to an icon and
 * a fixed text label.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class RecyclerShareAdapter extends RecyclerBaseAdapter<SHARE_MEDIA> {

    public RecyclerShareAdapter(Context mContext, List<SHARE_MEDIA> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_share_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SHARE_MEDIA data) {
        // Only four share platforms have cases. Any other SHARE_MEDIA value in the list leaves
        // iv_icon and tv_icon unchanged, so its row keeps the layout defaults or an earlier
        // binding.
        switch (data) {
            case WEIXIN:
                holder.setImageResource(R.id.iv_icon, R.mipmap.share_icon_wx);
                holder.setText(R.id.tv_icon, "微信");
                break;
            case WEIXIN_CIRCLE:
                holder.setImageResource(R.id.iv_icon, R.mipmap.share_icon_circle);
                holder.setText(R.id.tv_icon, "朋友圈");
                break;
            case SINA:
                holder.setImageResource(R.id.iv_icon, R.mipmap.share_icon_sina);
                holder.setText(R.id.tv_icon, "新浪微博");
                break;
            case QQ:
                holder.setImageResource(R.id.iv_icon, R.mipmap.share_icon_qq);
                holder.setText(R.id.tv_icon, "QQ");
                break;
        }
    }
}
