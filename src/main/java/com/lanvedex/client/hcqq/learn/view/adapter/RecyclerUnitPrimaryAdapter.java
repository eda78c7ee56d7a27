/*
 * Binds UnitBean rows into the primary unit item layout with two names, a done/total card count
 * and a completed state.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.UnitBean;

import java.util.List;

public class RecyclerUnitPrimaryAdapter extends RecyclerBaseAdapter<UnitBean> {

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param list    数据列表
     */
    public RecyclerUnitPrimaryAdapter(Context context, List<UnitBean> list) {
        super(context, list);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, UnitBean bean) {
        holder.setText(R.id.tv_title, bean.getFirstName());
        holder.setText(R.id.tv_content, bean.getSecName());
        // Shown as done over total, e.g. 3 of 10 cards gives "3/10".
        holder.setText(R.id.tv_percent, bean.getAlreadyCardNum() + "/" + bean.getTotalCardNum());


        // Compares the two counts as strings, so "10" and "10" count as complete. Both branches
        // set every color and the icon visibility because holders are reused and would otherwise
        // keep another row's state.
        if (bean.getTotalCardNum().equals(bean.getAlreadyCardNum())) {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.universal_text_shallowgray));
            holder.setTextColor(R.id.tv_percent, mContext.getResources().getColor(R.color.universal_text_shallowgray));
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.universal_text_gray));
            holder.getView(R.id.iv_complate).setVisibility(View.VISIBLE);
        } else {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.universal_text_deepblack));
            holder.setTextColor(R.id.tv_percent, mContext.getResources().getColor(R.color.universal_text_shallowgray));
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.universal_text_deepgray));
            // INVISIBLE keeps the icon's space, so titles stay aligned between complete and
            // incomplete rows.
            holder.getView(R.id.iv_complate).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_unit_primary_item;
    }
}
