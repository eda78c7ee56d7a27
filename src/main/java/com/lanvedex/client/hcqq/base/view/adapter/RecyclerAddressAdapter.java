/*
 * Shows a list of CityBean items, inflating each row from the subject item layout and putting only
 * the city's name into its title text, while list storage, updates and click handling all come
 * from RecyclerBaseAdapter.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.CityBean;

import java.util.List;

/**
 * AddressAdapter class
 */
public class RecyclerAddressAdapter extends RecyclerBaseAdapter<CityBean> {

    public RecyclerAddressAdapter(Context mContext, List<CityBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CityBean data) {
        holder.setText(R.id.tv_title, data.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_subject_item;
    }
}
