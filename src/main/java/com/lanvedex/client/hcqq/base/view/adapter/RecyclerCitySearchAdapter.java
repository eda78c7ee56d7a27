/*
 * Lists city search results with the city item layout, hiding its letter header and showing only
 * the city name, so results appear as a flat list.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.CityBean;

import java.util.List;

/**
 * CitySearchAdapter class
 */
public class RecyclerCitySearchAdapter extends RecyclerBaseAdapter<CityBean> {

    public RecyclerCitySearchAdapter(Context mContext, List<CityBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CityBean data) {
        // Hidden on each bind because the shared layout includes the header view.
        holder.getView(R.id.tv_letter).setVisibility(View.GONE);
        holder.setText(R.id.tv_name, data.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_city_item;
    }
}
