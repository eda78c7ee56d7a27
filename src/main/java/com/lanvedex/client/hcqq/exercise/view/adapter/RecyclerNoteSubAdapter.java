/*
 * Shows one note's entries, collapsed to the first INIT_COUNT rows plus a bold more row until that
 * row is clicked. getItemCount, getItemViewType and isClickable all read isExpend. Setting it and
 * calling notifyDataSetChanged redraws the list as plain rows. Normal rows show a dot and the
 * entry text, and the more row hides the dot behind a fixed label.
 */
package com.lanvedex.client.hcqq.exercise.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.exercise.model.NoteBean;

import java.util.List;

public class RecyclerNoteSubAdapter extends RecyclerBaseAdapter<NoteBean> {
    public static final int NOR_ITEM = 0;
    public static final int MORE_ITEM = 1;

    public RecyclerNoteSubAdapter(Context context, List<NoteBean> datas) {
        super(context, datas);
        setOnItemClickListener(new OnItemClickListener<NoteBean>() {
            @Override
            public void onItemClick(View view, int position, NoteBean data) {
                // Only the more row is clickable, so reaching here means expanding.
                // notifyDataSetChanged is needed because the count and every row's type change at
                // once.
                isExpend = true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, NoteBean data) {
        switch (getItemViewType(position)) {
            case NOR_ITEM:
                holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_desc).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                holder.setImageResource(R.id.iv_check, R.drawable.universal_shape_oval_dot);
                holder.setText(R.id.tv_desc, data.getContent());
                break;
            case MORE_ITEM:
                holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
                holder.getTextView(R.id.tv_desc).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                holder.setText(R.id.tv_desc, "查看全部笔记 >>");
                break;
        }
    }

    static int INIT_COUNT = 3;
    boolean isExpend;

    @Override
    public int getItemCount() {
        // With 5 entries collapsed, the count is 3 + 1 = 4: positions 0 to 2 are normal and
        // position 3 is the more row. With 3 or fewer entries, every entry shows and no more row
        // is added.
        return isExpend ? super.getItemCount() : mDatas.size() > INIT_COUNT ? INIT_COUNT+1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position >= INIT_COUNT && !isExpend ? MORE_ITEM : NOR_ITEM;
    }

    @Override
    public NoteBean getItemData(int position) {
        // Returns null for the position just past the last entry instead of indexing the list
        // there.
        return position == mDatas.size() ? null : super.getItemData(position);
    }

    @Override
    protected boolean isClickable(int position) {
        return getItemViewType(position) == MORE_ITEM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_note_item;
    }
}
