/*
 * Expandable book list like the show adapter, but child rows are checkable, and the checks of each
 * group are remembered per group id. sps maps a group id to the SparseBooleanArray of checked
 * adapter positions, and sp, the base adapter's choice state, points at the map of the currently
 * expanded group. Expanding swaps sp to that group's map, and collapsing sets it to null, so child
 * rows bind unchecked. makeArray turns every stored map back into the ids of the checked child
 * beans.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.widget.BattleChildView;
import com.lanvedex.client.hcqq.battle.view.widget.BattleGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class RecyclerBattleExpandAdapter extends RecyclerChoiceBaseAdapter<BookBean> {
	private OnScrollListener mOnScrollListener;

	LoadListener loadListener;

	/**
	 * Given to each group row; it delegates to the base adapter's allChecked and then rebinds
	 * every row so the checkboxes reflect the change.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			allChecked();
			notifyDataSetChanged();
		}
	};

	private ItemClickListener itemClickListener = new ItemClickListener() {

		public void onExpandChildren(BookBean bean) {
			// A non-null sp means a group was expanded, so the list is first reset to top-level
			// rows. When nothing is open, that reset is skipped.
			if (sp != null) {
				mDatas.clear();
				for (BookBean tempBean : mTempDatas) {
					tempBean.setExpand(false);
				}
				mDatas.addAll(mTempDatas);
				notifyDataSetChanged();
			}

			// Reuses the group's earlier check map, so checks made before a collapse come back on
			// re-expand, or creates and stores a new one.
			sp = sps.get(bean.getId());
			if (sp == null) {
				sp = new SparseBooleanArray();
				sps.put(bean.getId(), sp);
			}

			int position = getCurrentPosition(bean.getId());
			List<BookBean> datas = bean.getChildBeans();
			if (datas == null || datas == null) {
				return;
			}
			RecyclerBattleExpandAdapter.this.add(datas, position + 1);
			// Scrolls only when exactly one row follows the group after insertion, e.g. last of 3
			// groups with one child.
			if (position == mDatas.size() - 2) {
				if (mOnScrollListener != null) {
					mOnScrollListener.scrollTo(position + 1);
				}
			}
		}

		@Override
		public void onHideChildren(BookBean bean) {
			// Detaching sp keeps the group's map in sps but makes onBind show children unchecked
			// until a group is expanded again.
			sp = null;
			int position = getCurrentPosition(bean.getId());
			int size = bean.getChildBeans().size();
			RecyclerBattleExpandAdapter.this.remove(position + 1, size);
			if (mOnScrollListener != null) {
				mOnScrollListener.scrollTo(position);
			}
		}
	};

	List<BookBean> mTempDatas = new ArrayList<BookBean>();

	public RecyclerBattleExpandAdapter(Context mContext, List<BookBean> mDatas) {
		super(mContext, mDatas);
		mTempDatas.addAll(mDatas);
		sps = new HashMap<>();
	}

	/**
	 * Stored check maps are keyed by positions in the old list, so they are dropped together with
	 * the old snapshot.
	 */
	public void syncTempDatas(List<BookBean> mDatas) {
		mTempDatas.clear();
		sps.clear();
		mTempDatas.addAll(mDatas);
	}

	/**
	 * Expands the given group as if its row had been tapped.
	 */
	public void setView(BookBean bean) {
		itemClickListener.onExpandChildren(bean);
	}

	public JSONArray makeArray() {
		JSONArray jsonArray = new JSONArray();
		BookBean bt = null;
		// Check keys are adapter positions recorded while only this group was open, so child i sat
		// at group index + 1 + i; v reverses that. Example: group at index 2 with key 4 checked
		// gives child 1.
		for (String skey : sps.keySet()) {
			for (BookBean b : mTempDatas) {
				if (b.getId().equals(skey)) {
					bt = b;
				}
			}
			int index = mTempDatas.indexOf(bt);
			SparseBooleanArray sb = sps.get(skey);
			for (int i = 0; i < sb.size(); i++) {
				int key = sb.keyAt(i);
				if (sb.get(key)) {
					int v = key - index - 1;
					// Keys outside this group's child range are skipped.
					if (v < 0 || bt.getChildBeans().size() <= v) {
						continue;
					}
					jsonArray.put(bt.getChildBeans().get(v).getId());
				}
			}
		}
		return jsonArray;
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
			((BattleGroupView) holder.itemView).bindview(data, position, itemClickListener, clickListener, loadListener);
			break;
		case 1:
			((BattleChildView) holder.itemView).bindview(data);
			// sp is keyed by adapter position, the same key space makeArray later maps back to
			// children.
			if (sp != null) {
				((BattleChildView) holder.itemView).setChecked(sp.get(position));
			}
			else {
				((BattleChildView) holder.itemView).setChecked(false);
			}
			break;
		}
	}

	@Override
	protected boolean isClickable(int position) {
		if (getItemViewType(position) == 0) {
			return false;
		}
		else {
			return super.isClickable(position);
		}
	}

	public int getItemViewType(int position) {
		return mDatas.get(position).getType();
	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}

	public void add(List<BookBean> bean, int position) {
		mDatas.addAll(position, bean);
		notifyItemRangeInserted(position, bean.size());
	}

	protected void remove(int position, int size) {
		if (size > 0) {
			for (int i = size - 1; i >= 0; i--) {
				mDatas.remove(position + i);
			}
		}
		notifyItemRangeRemoved(position, size);
	}

	// 根据id查找在列表中的位置，未找到返回-1
	public int getCurrentPosition(String uuid) {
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

	public interface LoadListener {

		void onLoad(String id, int position);
	}

	/**
	 * Group id to checked adapter positions; created in the constructor and cleared only by
	 * syncTempDatas.
	 */
	private HashMap<String, SparseBooleanArray> sps;

}
