/*
 * Lists exams as SubjectView rows that show each ExamBean's name, with each row's checked state
 * taken by position from the base class's sp array.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.ExamBean;
import com.lanvedex.client.hcqq.learn.view.widget.SubjectView;

import java.util.List;

public class RecyclerChoiceSubjectAdapter extends RecyclerChoiceBaseAdapter<ExamBean> {
    public RecyclerChoiceSubjectAdapter(Context context, List<ExamBean> datas) {
        super(context, datas);
        // Sets the base choiseMode to 1 at construction.
        this.choiseMode = 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are created in code here rather than from getLayoutId.
        View view = new SubjectView(mContext);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ExamBean data) {
        ((SubjectView)holder.itemView).setDesc(data.getName());
        // Without sp every row is unchecked, so a recycled view never keeps an old check.
        if(sp!=null){
            ((SubjectView)holder.itemView).setChecked(sp.get(position));
        }else {
            ((SubjectView)holder.itemView).setChecked(false);
        }
    }
}
