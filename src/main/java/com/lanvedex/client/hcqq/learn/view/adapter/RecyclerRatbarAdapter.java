/*
 * Shows a fixed six-row rating column whose first row is a title and whose other rows are rating
 * images.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.LearnDic;

import java.util.ArrayList;

public class RecyclerRatbarAdapter extends RecyclerBaseAdapter<String> {

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public RecyclerRatbarAdapter(Context context) {
        super(context);

        // The strings "0" to "5" are never read; only the row count and the position matter.
        mDatas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            mDatas.add(i + "");
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String bean) {
        if (position == 0) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_ratbar).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_title).setVisibility(View.GONE);
            holder.getImageView(R.id.iv_ratbar).setVisibility(View.VISIBLE);
            // Rows 1 to 5 ask for ratings "5" down to "1", e.g. position 2 gives 6 − 2 = "4".
            holder.setImageResource(R.id.iv_ratbar, LearnDic.getRatingImage((6 - position) + ""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_ratbar_item;
    }
}
