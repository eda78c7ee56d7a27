/*
 * Generic RecyclerView adapter that keeps a list of items, inflates each row from the layout a
 * subclass returns from getLayoutId, and passes each row with its item to the subclass's onBind.
 * The inner holder caches child views by id so repeated lookups skip findViewById, and its setters
 * return the holder so calls can be chained. One optional item click listener is attached to each
 * row while it is bound and receives the row view, its position and its item. The list may be
 * null, in which case the adapter shows zero rows until syncDatas supplies one.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler基类
 *
 * @param <T>
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Read at bind time, so a listener set after rows are bound reaches those rows only when they
     * are next bound.
     */
    public OnItemClickListener<T> mOnItemClickListener;


    public RecyclerBaseAdapter() {
        // Passes a null context on, so subclasses built this way must not rely on mContext.
        this(null);
    }

    public RecyclerBaseAdapter(Context context) {
        // The cast selects the List overload over the array one, since a bare null would match
        // both.
        this(context, (List<T>) null);
    }


    public RecyclerBaseAdapter(Context context, List<T> mDatas) {
        this.mContext = context;
        // The list is kept by reference, so later changes the caller makes to it show up here
        // without any change notice.
        this.mDatas = mDatas;
    }

    public RecyclerBaseAdapter(Context context, T[] mDatas) {
        this.mContext = context;
        this.mDatas = new ArrayList<T>();
        // Copies the array into a new ArrayList; a null array throws NullPointerException here.
        for (int i = 0; i < mDatas.length; i++) {
            this.mDatas.add(mDatas[i]);
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void syncDatas(List<T> datas) {
        // With an existing list, its contents are replaced in place so the same List object stays
        // shared, and a null argument is ignored; with no list yet, the argument itself is taken
        // over and may be null.
        if (mDatas != null) {
            if (datas != null) {
                mDatas.clear();
                mDatas.addAll(datas);
                notifyDataSetChanged();
            }
        } else {
            mDatas = datas;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public void removeData(int positionToRemove) {
        // Indexes at or past the end are ignored. Example: with 3 items, removing index 3 does
        // nothing.
        if (mDatas.size() > positionToRemove) {
            mDatas.remove(positionToRemove);
            notifyItemRemoved(positionToRemove);
            // Rebinds every remaining row so the position each row's click listener captured
            // matches its new index.
            notifyItemRangeChanged(0, mDatas.size());
        }

    }

    /**
     * 设置数据
     *
     * @param model
     */
    public void setItem(T model, int positionToSet) {
        // Throws IndexOutOfBoundsException unless the position already exists in the list.
        mDatas.set(positionToSet, model);
        notifyItemChanged(positionToSet);
        notifyItemRangeChanged(0, mDatas.size());
    }

    public void addItem(T model, int positionToAdd) {
        mDatas.add(positionToAdd, model);
        notifyItemInserted(positionToAdd);
        // As with removal, all rows are rebound so the captured positions shift with the insert.
        notifyItemRangeChanged(0, mDatas.size());
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself, while the
        // parent still supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(),
                parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T data = getItemData(position);
        // The holder is cast here, so a subclass overriding onCreateViewHolder must still return a
        // BaseRecyclerViewHolder.
        onBind((BaseRecyclerViewHolder) holder, position, data);
        // No click listener is set when none is registered or isClickable returns false for this
        // position.
        if (mOnItemClickListener != null && isClickable(position))
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, data);
                }
            });
    }


    protected abstract void onBind(BaseRecyclerViewHolder holder, int position, T data);

    protected boolean isClickable(int position) {
        return true;
    }


    @Override
    public int getItemCount() {
        int i = 0;
        // A null list counts as empty and gives zero rows.
        if (mDatas != null && mDatas.size() > 0) {
            i = mDatas.size();
        }
        return i;
    }

    public T getItemData(int position) {
        return mDatas.get(position);
    }

    public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Child views already looked up, keyed by view id.
         */
        private SparseArray<View> views = new SparseArray<View>();

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up once and caches it; the cast is unchecked, so asking for the wrong
         * view type fails with ClassCastException where the result is used.
         */
        @SuppressWarnings("unchecked")
        private <T extends View> T converToViewFromId(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
            }
            views.put(id, view);
            return (T) view;
        }

        public View getView(int id) {
            return converToViewFromId(id);
        }


        public TextView getTextView(int id) {
            return converToViewFromId(id);
        }

        public ImageView getImageView(int id) {
            return converToViewFromId(id);
        }

        public BaseRecyclerViewHolder setText(int id, int value) {
            TextView view = getTextView(id);
            view.setText(value);
            return this;
        }

        public BaseRecyclerViewHolder setText(int id, CharSequence value) {
            TextView view = getTextView(id);
            view.setText(value);
            return this;
        }

        public BaseRecyclerViewHolder setTextColor(int id, int value) {
            TextView view = getTextView(id);
            view.setTextColor(value);
            return this;
        }

        public BaseRecyclerViewHolder setImageResource(int viewId, int imageResId) {
            ImageView view = getImageView(viewId);
            view.setImageResource(imageResId);
            return this;
        }

        public void setBackgroundColor(int id, int color) {
            converToViewFromId(id).setBackgroundColor(color);
        }


    }


    /**
     * Receives row clicks with the clicked row view, its bound position and its item.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    /**
     * 获取布局
     *
     * @return
     */
    protected abstract int getLayoutId();


}
