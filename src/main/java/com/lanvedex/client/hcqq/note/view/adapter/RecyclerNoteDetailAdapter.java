/*
 * Binds each NoteList row with a name, a date, an avatar, a nested list of its NoteBean items and
 * an edit toggle. Tapping tv_edit flips the row's isEdit flag and rebinds every row. Each rebind
 * builds a new RecyclerNoteMineSubAdapter carrying that flag, so nested items show the delete icon
 * and take clicks only while editing. Clicks on nested items go to the listener given through
 * setListener.
 */
package com.lanvedex.client.hcqq.note.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.note.model.NoteList;

import java.util.List;

public class RecyclerNoteDetailAdapter extends RecyclerBaseAdapter<NoteList> {
    /**
     * Raw-typed listener handed to each nested adapter at bind time. Rows bound before setListener
     * keep the old value until they are bound again.
     */
    RecyclerBaseAdapter.OnItemClickListener mListener;

    public RecyclerNoteDetailAdapter(Context context, List<NoteList> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_note_detail_item;
    }

    public void setListener(RecyclerBaseAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isClickable(int position) {
        return true;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final NoteList data) {
        // 设置用户名
        holder.setText(R.id.tv_name, StringUtils.getName(data.getUname(), data.getUphone()));
        // 设置日期
        String dateStr = DateUtil.formatDateStr2Desc(data.getCreate_date(), DateUtil.dateFormatYMDHM_china);
        holder.setText(R.id.tv_date, dateStr);
        // 设置编辑文本
        if (data.isEdit()) {
            holder.setText(R.id.tv_edit, "取消");
        } else {
            holder.setText(R.id.tv_edit, "编辑");
        }

        // 添加头像
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getUimage())).placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.getImageView(R.id.iv_head));
        // 内嵌的recyclerView
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        // A new nested adapter on every bind lets it pick up the current edit flag and listener.
        RecyclerNoteMineSubAdapter adapter = new RecyclerNoteMineSubAdapter(mContext, data.getmDatas());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setEdit runs before setAdapter, so the nested adapter already sees the flag on its first
        // bind.
        adapter.setEdit(data.isEdit());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(mListener);

        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is kept on the data item, not the view, so it survives row reuse;
                // notifyDataSetChanged redraws the label and the nested list.
                data.setEdit(!data.isEdit());
                notifyDataSetChanged();
            }
        });
    }
}
