/*
 * Lists a question's notes, with a trailing more row whose view type comes from
 * RecyclerMoreAdapter. Normal rows show the author name, a formatted date and a circular avatar.
 * Each normal row also holds a nested RecyclerNoteSubAdapter with that note's entries. The more
 * row changes its text and click action by whether any notes are loaded: with none it clicks the
 * view given to the constructor, otherwise it hands off to the context as a FragmentCallBack.
 */
package com.lanvedex.client.hcqq.exercise.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerMoreAdapter;
import com.lanvedex.client.hcqq.note.model.NoteList;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecyclerNoteAdapter extends RecyclerMoreAdapter<NoteList> {

    /**
     * v is the view that the empty-list more row clicks. The fragment passes its add-note button,
     * so tapping that row opens the same add screen.
     */
    public RecyclerNoteAdapter(final Context context, List<NoteList> datas, final View v) {
        super(context, datas);
        setOnItemClickListener(new OnItemClickListener<NoteList>() {
            @Override
            public void onItemClick(View view, int position, NoteList data) {
                // isClickable lets every row reach this listener, but only the more row acts on a
                // click. Clicks on normal rows do nothing.
                if(getItemViewType(position) == MORE_ITEM) {
                    if(mDatas.size() == 0) {
                        MobclickAgent.onEvent(context, "100019");
                        v.performClick();
                    } else if(mContext instanceof FragmentCallBack) {
                        ((FragmentCallBack)mContext).callbackFun1(null);
                    }
                }
            }
        });
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, NoteList data) {
        switch (getItemViewType(position)) {
            case NOR_ITEM:
                holder.setText(R.id.tv_name, StringUtils.getName(data.getUname(), data.getUphone()));
                String dateStr = DateUtil.formatDateStr2Desc(data.getCreate_date(), DateUtil.dateFormatYMDHM_china);
                holder.setText(R.id.tv_date, dateStr);
                Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getUimage()))
                        .placeholder(R.mipmap.universal_head).transform(new GlideCircleTransform(mContext))
                        .into(holder.getImageView(R.id.iv_head));
                // A new sub-adapter and layout manager are set on each bind, so a recycled row
                // never keeps the entries or expanded state of the note it showed before.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
                RecyclerNoteSubAdapter adapter = new RecyclerNoteSubAdapter(mContext, data.getmDatas());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                break;
            case MORE_ITEM:
                // Both the empty-list text and the text shown once notes exist come from string
                // resources passed through Html.fromHtml, so they may carry markup.
                if(mDatas.size() == 0) {
                    holder.setText(R.id.tv_more, Html.fromHtml(String.format
                            (mContext.getResources().getString(R.string.exercise_note_add))));
                } else {
                    holder.setText(R.id.tv_more, Html.fromHtml(String.format
                            (mContext.getResources().getString(R.string.exercise_note_issue_add))));
                }
                break;
        }
    }

    @Override
    protected boolean isClickable(int position) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_exercise_note_item;
    }
}
