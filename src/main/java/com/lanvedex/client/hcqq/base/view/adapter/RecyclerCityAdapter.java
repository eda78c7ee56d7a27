/*
 * Lists cities grouped by pinyin initial, showing a letter header above the first city of each
 * group. syncData, run from the constructor, scans the list once and records where each initial
 * starts so getLetterPosition can jump to a group, and onBind repeats the same neighbour
 * comparison per row to decide header visibility. Only changes between neighbours start a group,
 * so an unsorted list shows repeated headers and keeps the later start index for a repeated
 * letter.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanvedex.client.core.utils.PinyinUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CityAdapter class
 */
public class RecyclerCityAdapter extends RecyclerBaseAdapter<CityBean> {

    /**
     * Maps an initial letter to the first position of its run.
     */
    private HashMap<String, Integer> letterIndexes;

    public RecyclerCityAdapter(Context mContext, List<CityBean> mDatas) {
        super(mContext, mDatas);
        syncData();
    }

    public void syncData() {
        if (mDatas == null) {
            // A null list is replaced with an empty one, so mDatas is never null after
            // construction.
            mDatas = new ArrayList<CityBean>();
        }
        int size = mDatas.size();
        letterIndexes = new HashMap<>();
        for (int i = 0; i < size; i++) {
            //当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(mDatas.get(i).getPinyin());

            //上个汉语拼音首字母，如果不存在为""
            String previousLetter = "";
            if (i >= 1) {
                previousLetter = PinyinUtils.getFirstLetter(mDatas.get(i - 1).getPinyin());
            }

            if (!TextUtils.equals(currentLetter, previousLetter)) {
                // Example: initials A, A, B give {A: 0, B: 2}.
                letterIndexes.put(currentLetter, i);
            }
        }
    }


    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        // -1 means no group starts with that letter.
        return integer == null ? -1 : integer;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CityBean data) {

        //当前汉语拼音首字母
        String currentLetter = PinyinUtils.getFirstLetter(data.getPinyin());
        //上个汉语拼音首字母，如果不存在为""
        String previousLetter = "";
        // Position 0 compares against the empty string, so it shows a header for any non-empty
        // initial.
        if (position >= 1) {
            previousLetter = PinyinUtils.getFirstLetter(mDatas.get(position - 1).getPinyin());
        }

        if (!TextUtils.equals(currentLetter, previousLetter)) {
            // Visibility is set in both branches because recycled holders may carry the other
            // state.
            holder.getView(R.id.tv_letter).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_letter, currentLetter);
        } else {
            holder.getView(R.id.tv_letter).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, data.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_city_item;
    }
}
