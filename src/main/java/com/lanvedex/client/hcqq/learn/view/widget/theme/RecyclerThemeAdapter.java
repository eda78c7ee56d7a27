/*
 * Draws each theme color as a grid swatch and highlights the swatch whose position matches the
 * stored "theme" preference. The selected swatch loses its gray border and is raised; every other
 * swatch keeps the border and stays flat. ThemeView supplies the colors and rebinds the list after
 * a tap, so the highlight follows the new choice.
 */
package com.lanvedex.client.hcqq.learn.view.widget.theme;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

public class RecyclerThemeAdapter extends RecyclerBaseAdapter<Integer> {

    public RecyclerThemeAdapter(Context mContext, Integer[] mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, Integer data) {
        // The stored value is compared with the position, not the color, so the preference holds
        // an index into the color array.
        if (StringUtils.parseInt(SPUtil.getString("theme")) == position){
            holder.getImageView(R.id.iv_bg).setBackgroundDrawable(null);
            SystemUtil.setElevation(holder.getImageView(R.id.iv_bg),4f);
        } else {
            holder.getImageView(R.id.iv_bg).setBackgroundResource(R.drawable.universal_shape_border_gary);
            SystemUtil.setElevation(holder.getImageView(R.id.iv_bg),0f);
        }
        // ColorDrawable takes the ARGB int directly, so 0xFFD1F3FD fills the swatch with that
        // opaque color.
        holder.getImageView(R.id.iv_bg).setImageDrawable(new ColorDrawable(data));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_theme_item;
    }
}
