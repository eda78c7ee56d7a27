/*
 * Feeds four fixed MINE_TYPE entries (ERROR, FAVORITE, VIDEO, NOTE) to a RecyclerView through
 * RecyclerBaseAdapter. getLayoutId chooses the row layout, and onBind sets each row's icon and
 * string-resource label.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.MINE_TYPE;

import java.util.ArrayList;

public class RecyclerMineAdapter extends RecyclerBaseAdapter<MINE_TYPE> {
    public RecyclerMineAdapter(Context mContext) {
        super(mContext);
        // This new list replaces the base one. The order of the adds is the order shown.
        mDatas = new ArrayList<>();
        mDatas.add(MINE_TYPE.ERROR);
        mDatas.add(MINE_TYPE.FAVORITE);
        mDatas.add(MINE_TYPE.VIDEO);
        mDatas.add(MINE_TYPE.NOTE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_mine_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MINE_TYPE data) {
        // Each of the four types added above has a case that overwrites both iv_icon and tv_icon,
        // so a reused holder keeps nothing from its previous row.
        switch (data){
            case ERROR:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_error_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_mywrong);
                break;
            case FAVORITE:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_favorite_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_mycollection);
                break;
            case VIDEO:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_video_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_video);
                break;
            case NOTE:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_note_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_note);
                break;
        }
    }
}
