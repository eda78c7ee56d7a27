/*
 * Builds and renders the grid of level tiles for the challenge map. getList turns the player's
 * current level into the block of levels containing it, marking each tile unlocked when it is at
 * or below that level and giving it a span. setData rebuilds that list in place and refreshes the
 * grid. onBind sizes and styles each tile by its span, then shows either the number or a lock
 * according to its pass flag.
 */
package com.lanvedex.client.hcqq.challenge.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.challenge.model.ChallengeBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerChallengeMainAdapter extends RecyclerBaseAdapter<ChallengeBean> {

    Typeface tf;

    public RecyclerChallengeMainAdapter(Context mContext, int level) {
        super(mContext);
        // The list is built once here, and the font is loaded from assets once and shared by every
        // tile.
        mDatas = getList(level);
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial rounded mt bold.ttf");
    }


    public void setData(int level) {
        List<ChallengeBean> temp = getList(level);
        // Clearing and refilling keeps the same mDatas object that the base adapter works with.
        mDatas.clear();
        mDatas.addAll(temp);
        notifyDataSetChanged();
    }


    public List<ChallengeBean> getList(int level) {
        List<ChallengeBean> list = new ArrayList<>();
        if (level < 64) {
            // Levels are grouped in blocks of seven starting at 1, 8, 15 and so on. Level 10 gives
            // _start = (9/7)*7+1 = 8, so tiles 8–14 are listed, 8–10 unlocked and 14, the last,
            // with span 3. Level 0 still gives block 1–7 with every tile locked, because integer
            // division truncates toward zero.
            int _start = ((level - 1) / 7) * 7 + 1;
            int _end = _start + 7;
            for (int i = _start; i < _end; i++) {
                boolean con = true;
                int span = 1;
                if (i > level) {
                    con = false;
                }

                if (i == (_end - 1)) {
                    span = 3;
                }

                list.add(new ChallengeBean(i, con, span));
            }
        } else if (level <= 66) {
            // Levels 64–66 form a short last block: (63/7)*7+1 = 64, so tiles 64, 65 and 66 are
            // listed, each with span 3. Levels above 66 produce an empty list.
            int _start = ((level - 1) / 7) * 7 + 1;
            int _end = _start + 3;
            for (int i = _start; i < _end; i++) {
                boolean con = true;
                int span = 3;
                if (i > level) {
                    con = false;
                }
                list.add(new ChallengeBean(i, con, span));
            }
        }
        return list;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.recycler_challenge_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ChallengeBean data) {
        holder.getTextView(R.id.tv_level).setTypeface(tf);
        // Span-1 tiles get a fixed 80 dp width, with a background chosen by platform version;
        // wider tiles fill the row and use the larger lock art and white text.
        if (data.getSpan() == 1) {
            holder.getView(R.id.iv_bg).getLayoutParams().width = SystemUtil.dip2px(mContext, 80);
            if (SystemUtil.hasLollipop()) {
                holder.getImageView(R.id.iv_bg).setImageResource(R.drawable.universal_shape_bg_corner_white);
            } else {
                holder.getImageView(R.id.iv_bg).setImageResource(R.mipmap.challenge_lock_bg_s);
            }
            holder.setImageResource(R.id.iv_lock, R.mipmap.challenge_lock);
            holder.setTextColor(R.id.tv_level, mContext.getResources().getColor(R.color.universal_text_challenge));
        } else {
            holder.getView(R.id.iv_bg).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.getImageView(R.id.iv_bg).setImageResource(R.mipmap.challenge_lock_bg);
            holder.setImageResource(R.id.iv_lock, R.mipmap.challenge_lock_level);
            holder.setTextColor(R.id.tv_level, mContext.getResources().getColor(R.color.universal_text_white));
        }

        // INVISIBLE rather than GONE keeps both views' space, so a tile's size does not change
        // when it unlocks.
        if (data.isPass()) {
            holder.getImageView(R.id.iv_lock).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_level).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.iv_lock).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_level).setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.tv_level, data.getLevel() + "");
    }
}
