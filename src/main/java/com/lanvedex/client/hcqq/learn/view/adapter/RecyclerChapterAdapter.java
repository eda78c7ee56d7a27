/*
 * Shows a list of chapters by binding each ChapterBean's name into tv_title of the
 * recycler_chapter_item layout, while the list itself is held by RecyclerBaseAdapter.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;

import java.util.List;

public class RecyclerChapterAdapter extends RecyclerBaseAdapter<ChapterBean> {
    public RecyclerChapterAdapter(Context context, List<ChapterBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, ChapterBean data) {
        /** 设置标题 **/
        holder.setText(R.id.tv_title,data.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_chapter_item;
    }
}
