/*
 * Binds NoteBean items to a text line and a leading icon chosen by an edit flag. While the flag is
 * set, rows are clickable and show the delete icon; otherwise they show a dot and ignore clicks.
 */
package com.lanvedex.client.hcqq.note.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.exercise.model.NoteBean;

import java.util.List;

public class RecyclerNoteMineSubAdapter extends RecyclerBaseAdapter<NoteBean> {
    /**
     * Starts as false. setEdit should be called before the adapter is attached, because rows
     * already bound only change when they are bound again.
     */
    boolean isEdit;

    public RecyclerNoteMineSubAdapter(Context context, List<NoteBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_note_item;
    }

    public void setEdit(boolean con) {
        isEdit = con;
    }

    @Override
    protected boolean isClickable(int position) {
        return isEdit;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, NoteBean data) {
        if (isEdit) {
            holder.setImageResource(R.id.iv_check, R.mipmap.note_del);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.universal_shape_oval_dot);
        }
        holder.setText(R.id.tv_desc, data.getContent());
    }
}
