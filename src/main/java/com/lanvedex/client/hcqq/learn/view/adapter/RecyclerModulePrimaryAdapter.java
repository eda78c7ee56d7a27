/*
 * Binds ChapterBean rows into the module item layout, showing two names and an animated completion
 * percentage in a TextTimer.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.exercise.view.widget.TextTimer;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;

import java.util.List;

public class RecyclerModulePrimaryAdapter extends RecyclerBaseAdapter<ChapterBean> {

    /**
     * 构造方法
     *
     * @param context
     */
    public RecyclerModulePrimaryAdapter(Context context, List<ChapterBean> list) {
        super(context, list);
    }


    /**
     * The completion value is read as a fraction and shown as a rounded percentage: "0.456"
     * becomes 45.6, which rounds to 46 and is set as "46".
     */
    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ChapterBean data) {
        holder.setText(R.id.tv_title, data.getFirstName());
        holder.setText(R.id.tv_content, data.getSecName());
        ((TextTimer) holder.getView(R.id.tt_score)).setDuration(100);
        ((TextTimer) holder.getView(R.id.tt_score))
                .setFormat(mContext.getResources().getString(R.string.learn_unit_percent_lable));
        ((TextTimer) holder.getView(R.id.tt_score))
                .setValue(((int) Math.round(StringUtils.parseDouble(data.getCompleteCardNum()) * 100)) + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_module_primary_item;
    }

}
