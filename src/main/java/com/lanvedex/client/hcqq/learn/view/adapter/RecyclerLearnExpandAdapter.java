/*
 * Backs a recycler list of BookBean group rows that can open inline to show their child rows, with
 * at most one group open at a time. mTempDatas keeps the closed group list: opening a group
 * rebuilds mDatas from it with every group marked closed, then inserts that group's children right
 * after it. Closing a group removes the child rows that follow it and tells the LoadListener and
 * OnScrollListener. getType on each bean picks the row view: 0 for LearnGroupView, which gets both
 * listeners, and 1 for LearnChildView. A LoadListener has to be set before any group is closed,
 * because onHide is called on it with no null check.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.adapter.ItemClickListener;
import com.lanvedex.client.hcqq.learn.view.widget.LearnChildView;
import com.lanvedex.client.hcqq.learn.view.widget.LearnGroupView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerLearnExpandAdapter extends RecyclerBaseAdapter<BookBean> {
    private OnScrollListener mOnScrollListener;

    /**
     * Replaces the closed group list used by later expands, so call it whenever the group list
     * itself changes.
     */
    public void syncTempDatas(List<BookBean> list) {
        mTempDatas.clear();
        mTempDatas.addAll(list);
    }

    /**
     * Shared by every group row through onBind, and also driven directly by setView and hideView.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onExpandChildren(BookBean bean) {
            // Rebuilding from mTempDatas drops the children of any group that is already open, so
            // opening one group closes the others.
            mDatas.clear();
            for (BookBean b : mTempDatas) {
                b.setExpand(false);
            }
            mDatas.addAll(mTempDatas);
            notifyDataSetChanged();
            // Looked up only after the rebuild, because indices change once old children are gone;
            // -1 when the id is missing, which puts the children at index 0.
            int position = getCurrentPosition(bean.getId());
            List<BookBean> children = bean.getChildBeans();
            if (children != null) {
                add(children, position + 1);
                // True when exactly one row follows the group, e.g. five groups with the last
                // (position 4) opened onto one child gives size 6, so the list scrolls to row 5.
                if (position == mDatas.size() - 2 && mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(position + 1);
                }
            }
        }

        @Override
        public void onHideChildren(BookBean bean) {
            int position = getCurrentPosition(bean.getId());
            // Assumes the child list is non-null, which holds when this group was opened first.
            int size = bean.getChildBeans().size();
            loadListener.onHide(position, size);
            // Children sit in the size rows right after the group, e.g. a group at 2 with 3
            // children removes rows 3 to 5.
            remove(position + 1, size);
            if (mOnScrollListener != null) {
                mOnScrollListener.scrollTo(position);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Closed group list, filled by the constructor and syncTempDatas.
     */
    List<BookBean> mTempDatas = new ArrayList<>();

    public RecyclerLearnExpandAdapter(Context context, List<BookBean> list) {
        super(context, list);
        mTempDatas.addAll(list);
    }

    public void setView(BookBean bean) {
        itemClickListener.onExpandChildren(bean);
    }

    public void hideView(BookBean bean) {
        itemClickListener.onHideChildren(bean);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder baseHolder;
        switch (viewType) {
            case 0:
                View view = new LearnGroupView(mContext);
                baseHolder = new BaseRecyclerViewHolder(view);
                break;
            case 1:
                View cview = new LearnChildView(mContext);
                baseHolder = new BaseRecyclerViewHolder(cview);
                break;
            default:
                View hview = new LearnGroupView(mContext);
                baseHolder = new BaseRecyclerViewHolder(hview);
                break;
        }
        return baseHolder;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, BookBean bean) {
        // Casts match onCreateViewHolder: type 0 holders hold a LearnGroupView, type 1 a
        // LearnChildView.
        switch (getItemViewType(position)) {
            case 0:
                ((LearnGroupView) holder.itemView).bindview(bean, position, itemClickListener, loadListener);
                break;
            case 1:
                ((LearnChildView) holder.itemView).bindview(bean);
                break;
            default:
                break;

        }
    }

    @Override
    protected boolean isClickable(int position) {
        // Group rows leave clicks to their own view, so the base click handling is turned off for
        // them.
        return getItemViewType(position) == 0 ? false : super.isClickable(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onLoad(String unid, int size);

        void onHide(int position, int size);
    }


    /**
     * 数组添加
     *
     * @param bean
     * @param position
     */
    public void add(List<BookBean> bean, int position) {
        // Inserts in place and notifies only the inserted range.
        mDatas.addAll(position, bean);
        notifyItemRangeInserted(position, bean.size());
    }

    /**
     * 数组删除
     *
     * @param startPosition
     */
    protected void remove(int startPosition, int size) {
        if (size > 0) {
            // Removes from the last index back to the first so that earlier targets do not shift:
            // a forward loop over start 3, size 2 would remove 3 and then the row that started at
            // 5.
            for (int i = size - 1; i >= 0; i--) {
                mDatas.remove(startPosition + i);
            }
        }
        notifyItemRangeRemoved(startPosition, size);
    }

    /**
     * Linear search that ignores case and returns the first match.
     */
    public int getCurrentPosition(String unid) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (unid.equalsIgnoreCase(mDatas.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
