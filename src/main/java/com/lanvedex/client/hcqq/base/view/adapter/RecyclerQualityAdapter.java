/*
 * Turns a stream-address map into quality codes for a picker list and maps a chosen code back to
 * its address. The map constructor adds a code for each non-empty flv entry in the order FD, LD,
 * SD, HD; getUrl reverses that pairing and Base64-decodes the stored value. onBind highlights the
 * row equal to currData and sizes text by currMode, so setCurrData and setCurrMode should be
 * called before the list is redrawn.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.util.Base64;
import android.util.TypedValue;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.BaseDic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecyclerQualityAdapter extends RecyclerBaseAdapter<String> {
    Map<String, String> liveUrl;
    String currData;
    AliyunScreenMode currMode;

    public RecyclerQualityAdapter(Context mContext, List<String> datas) {
        super(mContext, datas);
        // A null or empty list becomes a single "OD" entry, so the list always has at least one
        // row.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (mDatas.size() == 0) {
            mDatas.add("OD");
        }

    }

    public RecyclerQualityAdapter(Context context, Map<String, String> maps) {
        super(context);
        liveUrl = maps;
        mDatas = new ArrayList<>();

        // Pairs are flv_ld to FD, flv_sd to LD, flv_gd to SD and flv_ud to HD; getUrl relies on
        // the same pairs.
        String str = liveUrl.get("flv_ld");
        if (StringUtils.isNotEmpty(str)) {
            mDatas.add("FD");
        }
        String str1 = liveUrl.get("flv_sd");
        if (StringUtils.isNotEmpty(str1)) {
            mDatas.add("LD");
        }
        String str2 = liveUrl.get("flv_gd");
        if (StringUtils.isNotEmpty(str2)) {
            mDatas.add("SD");
        }
        String str3 = liveUrl.get("flv_ud");
        if (StringUtils.isNotEmpty(str3)) {
            mDatas.add("HD");
        }


        // If all four entries are missing or empty, the list still shows one "OD" row.
        if (mDatas.size() == 0) {
            mDatas.add("OD");
        }
    }

    public String getUrl(String data) {
        String temp = "";
        switch (data) {
            case "FD":
                temp = liveUrl.get("flv_ld");
                break;
            case "LD":
                temp = liveUrl.get("flv_sd");
                break;
            case "SD":
                temp = liveUrl.get("flv_gd");

                break;
            case "HD":
                temp = liveUrl.get("flv_ud");

                break;
        }
        // The map holds Base64 text, and decoding then building a String with the platform default
        // charset yields the address.
        return new String(Base64.decode(temp, Base64.DEFAULT));
    }


    public void setCurrMode(AliyunScreenMode mode) {
        currMode = mode;
    }

    public void setCurrData(String data) {
        currData = data;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        // The selected code is drawn blue and every other row white; a null currData leaves all
        // rows white.
        if (currData != null && currData.equals(data)) {
            holder.getTextView(R.id.tv_quality_name).setTextColor(0xFF0c95ff);
        } else
            holder.getTextView(R.id.tv_quality_name).setTextColor(0xffffffff);
        // Full-screen mode gets 14sp text, and any other mode, including null before setCurrMode,
        // gets 10sp.
        if (AliyunScreenMode.Full == currMode)
            holder.getTextView(R.id.tv_quality_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            else
                holder.getTextView(R.id.tv_quality_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The row shows BaseDic.getQualityType's label for the code rather than the raw code.
        holder.getTextView(R.id.tv_quality_name).setText(BaseDic.getQualityType(data));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_quality_item;
    }
}
