/*
 * Binds SubjectBean rows into the primary subject item layout, pairing each book name and cover
 * image with the signed-in user's subject name and grade.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;

import java.util.List;

public class RecyclerSubjectPrimaryAdapter extends
        RecyclerBaseAdapter<SubjectBean> {


    /**
     * 构造方法
     *
     * @param context
     */
    public RecyclerSubjectPrimaryAdapter(Context context, List<SubjectBean> list) {
        super(context, list);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SubjectBean bean) {
        holder.setText(R.id.tv_book, bean.getName());
        // Exam and grade come from the application's current user info, not the bean, so every row
        // shows the same two values.
        holder.setText(R.id.tv_exam, UniApplication.getInstance().getUserInfo().getSubjectName());
        holder.setText(R.id.tv_grade, UniApplication.getInstance().getUserInfo().getGrade());
        // The cover URL is built from the bean's picture path, and the subject_bg placeholder
        // shows until the load finishes.
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(bean.getPic_path()))
                .placeholder(R.mipmap.subject_bg)
                .into(holder.getImageView(R.id.iv_bg));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_subject_primary_item;
    }


}
