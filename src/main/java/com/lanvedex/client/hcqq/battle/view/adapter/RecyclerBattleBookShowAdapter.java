/*
 * Shows a list of top-level book rows (type 0, BattleGroupView) whose child rows (type 1,
 * BattleChildView) are spliced in directly below a group when it is expanded. Expanding first
 * rebuilds the list from the top-level snapshot in mTempDatas, so at most one group's children are
 * shown at a time. Hiding removes exactly as many rows as the group has children. The optional
 * OnScrollListener is asked to bring the affected rows into view. Group rows are not clickable,
 * while child rows defer to the base adapter.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.widget.BattleChildView;
import com.lanvedex.client.hcqq.battle.view.widget.BattleGroupView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerBattleBookShowAdapter extends RecyclerBaseAdapter<BookBean> {

	private OnScrollListener mOnScrollListener;

	/**
	 * Passed to every group row in onBind; both callbacks find the group by id in the live list,
	 * so ids must be unique, compared ignoring case.
	 */
	private ItemClickListener itemClickListener = new ItemClickListener() {

		public void onExpandChildren(BookBean bean) {
			// Resetting to the top-level snapshot drops any other group's inserted children and
			// clears every expand flag before the new children go in.
			mDatas.clear();
			for (BookBean tempBean : mTempDatas) {
				tempBean.setExpand(false);
			}
			mDatas.addAll(mTempDatas);
			notifyDataSetChanged();

			// Position is taken after the reset, so it is the group's index among top-level rows
			// only.
			int position = getCurrentPosition(bean.getId());
			List<BookBean> datas = bean.getChildBeans();
			if (datas == null || datas == null) {
				return;
			}
			// Children go right after the group, e.g. a group at 1 with 3 children fills rows 2 to
			// 4.
			RecyclerBattleBookShowAdapter.this.add(datas, position + 1);
			// True only when exactly one row follows the group after insertion: for 3 groups,
			// expanding the last one (position 2) with a single child gives size 4, so it scrolls
			// to row 3.
			if (position == mDatas.size() - 2) {
				if (mOnScrollListener != null) {
					mOnScrollListener.scrollTo(position + 1);
				}
			}
		}

		@Override
		public void onHideChildren(BookBean bean) {
			// Assumes the group is currently expanded and its child list is non-null and the same
			// size as when inserted, so the removed range matches the inserted one.
			int position = getCurrentPosition(bean.getId());
			int size = bean.getChildBeans().size();
			RecyclerBattleBookShowAdapter.this.remove(position + 1, size);
			if (mOnScrollListener != null) {
				mOnScrollListener.scrollTo(position);
			}
		}
	};

	/**
	 * Top-level rows only; every expand rebuilds the shown list from this, so it must be refreshed
	 * through syncTempDatas whenever the top-level data changes.
	 */
	List<BookBean> mTempDatas = new ArrayList<BookBean>();
	/**
	 * When 1, the first group row is bound with the 编辑 style, and every other group row gets an
	 * empty style.
	 */
	int identity;

	public RecyclerBattleBookShowAdapter(Context mContext, List<BookBean> mDatas, int identity) {
		super(mContext, mDatas);
		mTempDatas.addAll(mDatas);
		this.identity = identity;
	}

	public void syncTempDatas(List<BookBean> mDatas) {
		mTempDatas.clear();
		mTempDatas.addAll(mDatas);
	}

	public View.OnClickListener mListener;

	public void setmListener(View.OnClickListener mListener) {
		this.mListener = mListener;
	}

	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup arg0, int viewType) {
		View view = null;
		switch (viewType) {
		case 0:
			view = new BattleGroupView(mContext);
			break;
		case 1:
			view = new BattleChildView(mContext);
			break;
		default:
			view = new BattleGroupView(mContext);
			break;
		}
		BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);
		return holder;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, BookBean data) {
		switch (getItemViewType(position)) {
		case 0:
			((BattleGroupView) holder.itemView).bindview(data, position, itemClickListener, mListener, null);
			if (position == 0 && identity == 1) {
				((BattleGroupView) holder.itemView).setShowStyle("编辑");
			}
			else {
				((BattleGroupView) holder.itemView).setShowStyle("");
			}
			break;
		case 1:
			((BattleChildView) holder.itemView).bindview(data);
			((BattleChildView) holder.itemView).setShowStyle();
			break;
		}
	}

	@Override
	protected boolean isClickable(int position) {
		// Group headers never report clickable; expanding is driven through itemClickListener
		// instead.
		if (getItemViewType(position) == 0) {
			return false;
		}
		else {
			return super.isClickable(position);
		}
	}

	/**
	 * The bean's own type field decides the row view: 0 for a group, 1 for a child, and any other
	 * value is built as a group view.
	 */
	public int getItemViewType(int position) {
		return mDatas.get(position).getType();
	}

	public void add(List<BookBean> bean, int position) {
		mDatas.addAll(position, bean);
		notifyItemRangeInserted(position, bean.size());
	}

	protected void remove(int position, int size) {
		if (size > 0) {
			// Removing from the highest index down keeps the lower indices in the range valid
			// while the list shrinks.
			for (int i = size - 1; i >= 0; i--) {
				mDatas.remove(position + i);
			}
		}
		notifyItemRangeRemoved(position, size);
	}

	// 根据id查找在列表中的位置，未找到返回-1
	protected int getCurrentPosition(String uuid) {
		int i = 0;
		while (i < mDatas.size()) {
			if (uuid.equalsIgnoreCase(mDatas.get(i).getId())) {
				return i;
			}
			i++;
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
