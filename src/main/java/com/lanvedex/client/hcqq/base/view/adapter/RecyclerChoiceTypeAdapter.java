/*
 * Single-choice list of map items whose rows are TypeView widgets built in code, each showing the
 * map's desc value and checked from sp. The first row starts checked, and getType returns the id
 * of the checked row.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.view.widget.TypeView;

import java.util.HashMap;
import java.util.List;

/**
 * 类型单选列表
 */
public class RecyclerChoiceTypeAdapter extends RecyclerChoiceBaseAdapter<HashMap<String, String>> {

    public RecyclerChoiceTypeAdapter(Context mContext, List<HashMap<String, String>> maps) {
        super(mContext, maps);
        choiseMode = 1;
        // Replaces the map made by the base constructor so position 0 starts selected.
        sp = new SparseBooleanArray();
        sp.append(0, true);
    }

    public String getType() {
        // Returned when no row is checked; if several entries are true, the one with the highest
        // key wins.
        String type = "2";
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                type = mDatas.get(key).get("id");
            }
        }
        return type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = new TypeView(mContext);
        return new BaseRecyclerViewHolder(rootView);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, HashMap<String, String> data) {
        ((TypeView) holder.itemView).setDesc(data.get("desc"));
        if (this.sp != null) {
            ((TypeView) holder.itemView).setChecked(sp.get(position));
        } else {
            ((TypeView) holder.itemView).setChecked(false);
        }
    }
}
