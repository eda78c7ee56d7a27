/*
 * Binds each ReplyBean to a numbered answer-sheet cell in the recycler_exam_sheet_item layout. The
 * title shows the 1-based position, and the reply's status picks the oval background.
 */
package com.lanvedex.client.hcqq.exercise.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import java.util.List;

public class RecyclerExerciseSheetAdapter extends RecyclerBaseAdapter<ReplyBean> {

    public RecyclerExerciseSheetAdapter(Context mContext, List<ReplyBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ReplyBean data) {
        holder.setText(R.id.tv_title, (position + 1) + "");
        // Only a non-null reply whose status is exactly the string "1" gets the app-colored oval.
        // Null data, a null status or any other value, such as "0", gets the error oval.
        if (data != null && data.getStatus() != null && data.getStatus().equals("1")) {
            holder.getView(R.id.tv_title).setBackgroundResource(R.drawable.universal_shape_oval_app);
        } else {
            holder.getView(R.id.tv_title).setBackgroundResource(R.drawable.universal_shape_oval_error);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_exam_sheet_item;
    }
}
