/*
 * Adds an optional trailing footer row to RecyclerBaseAdapter for subclasses whose data comes from
 * a list. When the more flag is set, getItemCount reports one extra position, equal to
 * mDatas.size(). getItemViewType marks that position MORE_ITEM, and onCreateViewHolder builds a
 * centred TextView with id tv_more for it. getItemData returns null there, and isClickable refuses
 * it. Subclasses still supply the layout and onBind for normal rows.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;

import java.util.List;

public abstract class RecyclerMoreAdapter<T> extends RecyclerBaseAdapter<T> {
    /**
     * View-type codes: 0 for data rows and 1 for the footer.
     */
    public static final int NOR_ITEM = 0;
    public static final int MORE_ITEM = NOR_ITEM + 1;

    public RecyclerMoreAdapter(Context mContext, List<T> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MORE_ITEM:
                TextView footer = new TextView(mContext);
                footer.setId(R.id.tv_more);
                footer.setPadding(0, SystemUtil.dip2px(mContext, 20), 0, SystemUtil.dip2px(mContext, 20));
                footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                return new BaseRecyclerViewHolder(footer);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }


    /**
     * Controls whether the footer row is counted. setMore does not notify the RecyclerView, so the
     * caller must refresh for the change in count to appear.
     */
    boolean more;

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean isMore() {
        return more;
    }

    @Override
    public T getItemData(int position) {
        // Example: with 5 items and more set, position 5 returns null instead of indexing past the
        // end of the list.
        return position == mDatas.size() ? null : super.getItemData(position);
    }

    @Override
    public int getItemCount() {
        return more ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    protected boolean isClickable(int position) {
        return getItemViewType(position) == MORE_ITEM ? false : super.isClickable(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone, so position size() is MORE_ITEM even when more is
        // false. In that case getItemCount keeps that position out of range.
        return mDatas.size() == position ? MORE_ITEM : NOR_ITEM;
    }
}
