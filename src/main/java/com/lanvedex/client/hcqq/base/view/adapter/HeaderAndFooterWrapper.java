package com.lanvedex.client.hcqq.base.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler基类: adds header rows before and footer rows after the general rows.
 * <p>
 * addHeader / addFooter take the caller's own view type, which comes back in
 * onCreateHeaderViewHolder / onCreateFooterViewHolder. Inside the adapter headers and footers get
 * view types of their own, so they never clash with the general rows' types. Positions handed to
 * the onBind* methods count within their own part: the first header, the first general row and
 * the first footer are each position 0.
 * <p>
 * Under a GridLayoutManager headers and footers take the full row.
 */
public abstract class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    /**
     * The callers' view types, in display order.
     */
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private final List<Integer> mFooterTypes = new ArrayList<>();

    /**
     * Number of general (data) rows.
     */
    protected abstract int getInnerItemCount();

    public abstract RecyclerView.ViewHolder onCreateGeneralViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGeneralViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * View type of a general row; position counts general rows only.
     */
    protected int getGeneralItemViewType(int position) {
        return 0;
    }

    public void addHeader(int viewType) {
        mHeaderTypes.add(viewType);
        notifyDataSetChanged();
    }

    public void addFooter(int viewType) {
        mFooterTypes.add(viewType);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaderTypes.size();
    }

    public int getFootersCount() {
        return mFooterTypes.size();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterPosition(int position) {
        return position >= getHeadersCount() + getInnerItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getInnerItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        if (isFooterPosition(position)) {
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getInnerItemCount();
        }
        return getGeneralItemViewType(position - getHeadersCount());
    }

    private static boolean isIn(int viewType, int base, List<Integer> types) {
        return viewType >= base && viewType < base + types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isIn(viewType, BASE_ITEM_TYPE_HEADER, mHeaderTypes)) {
            return onCreateHeaderViewHolder(parent, mHeaderTypes.get(viewType - BASE_ITEM_TYPE_HEADER));
        }
        if (isIn(viewType, BASE_ITEM_TYPE_FOOTER, mFooterTypes)) {
            return onCreateFooterViewHolder(parent, mFooterTypes.get(viewType - BASE_ITEM_TYPE_FOOTER));
        }
        return onCreateGeneralViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position - getHeadersCount() - getInnerItemCount());
        } else {
            onBindGeneralViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup old = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }
}
