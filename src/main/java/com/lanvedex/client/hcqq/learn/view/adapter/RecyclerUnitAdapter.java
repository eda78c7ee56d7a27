/*
 * Binds each UnitBean's name into a single-title row.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.UnitBean;

import java.util.List;

public class RecyclerUnitAdapter extends RecyclerBaseAdapter<UnitBean> {


    /**
     * 构造方法
     *
     * @param context
     */
    public RecyclerUnitAdapter(Context context, List<UnitBean> list) {
        super(context, list);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, UnitBean bean) {
        holder.setText(R.id.tv_title, bean.getName());
    }


    @Override
    protected int getLayoutId() {
        // Reuses the chapter item layout for unit rows.
        return R.layout.recycler_chapter_item;
    }

}
