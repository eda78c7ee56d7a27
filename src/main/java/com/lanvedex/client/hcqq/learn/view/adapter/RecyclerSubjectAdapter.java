/*
 * Binds each SubjectBean's name into the subject item layout.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;

import java.util.List;

public class RecyclerSubjectAdapter extends
        RecyclerBaseAdapter<SubjectBean> {


    /**
     * 构造方法
     *
     * @param context
     */
    public RecyclerSubjectAdapter(Context context, List<SubjectBean> list) {
        super(context, list);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SubjectBean bean) {
        holder.setText(R.id.tv_title, bean.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_subject_item;
    }


}
