/*
 * Supplies six fixed "mine" menu entries to a RecyclerView through RecyclerBaseAdapter. The
 * constructor fills mDatas in display order. getLayoutId names the row layout that the base class
 * inflates. onBind maps each MINE_TYPE to an icon and a label, and shows or hides a divider.
 * Nothing here changes the list after construction.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.MINE_TYPE;

import java.util.ArrayList;

public class RecyclerMine2Adapter extends RecyclerBaseAdapter<MINE_TYPE> {
    public RecyclerMine2Adapter(Context mContext) {
        super(mContext);
        // This replaces any list the base constructor set. Row i is element i, so reordering these
        // adds reorders the menu on screen.
        mDatas = new ArrayList<>();
        mDatas.add(MINE_TYPE.CHALLENGE);
        mDatas.add(MINE_TYPE.EXAM);
        mDatas.add(MINE_TYPE.MESSAGE);

        mDatas.add(MINE_TYPE.FEEDBACK);
        mDatas.add(MINE_TYPE.VERSION);
        mDatas.add(MINE_TYPE.SETTING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_mine2_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MINE_TYPE data) {
        // Every case writes both iv_icon and tv_icon. Some labels come from string resources and
        // others are literal text. There is no default branch, so a type without a case leaves
        // both views as they were.
        switch (data){
            case BATTLE:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_pk_icon);
                holder.setText(R.id.tv_icon,"学习PK");
                break;
            case CHALLENGE:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_challenge_icon);
                holder.setText(R.id.tv_icon,R.string.challenge_title);
                break;
            case EXAM:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_exam_icon);
                holder.setText(R.id.tv_icon,"历年真题");
                break;
            case FEEDBACK:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_feedback_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_feedback);
                break;
            case SETTING:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_setting_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_setting);
                break;
            case VERSION:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_version_icon);
                holder.setText(R.id.tv_icon,"版本信息");
                break;
            case MESSAGE:
                holder.setImageResource(R.id.iv_icon,R.mipmap.mine_message_icon);
                holder.setText(R.id.tv_icon,R.string.host_nav_message);
                break;
        }

        // The divider shows only under EXAM and MESSAGE, which are the second and third rows in
        // the constructor's order, so it splits the list into groups. The else branch resets it to
        // GONE because the same holder is reused for other positions.
        if(data==MINE_TYPE.EXAM||data==MINE_TYPE.MESSAGE){
            holder.getView(R.id.tv_divider).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_divider).setVisibility(View.GONE);
        }
    }
}
