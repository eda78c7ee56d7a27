/*
 * Turns LordRankResult entries into a ranking list, with no footer and a header with three slots
 * filled from gjBean, yjBean and jjBean. Each row and each header slot shows a name, a percent, a
 * time and a round avatar loaded through Glide. Callers supply the three header entries through
 * the setters, and the header reads them only when it is bound.
 */
package com.lanvedex.client.hcqq.lords.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerFootBaseAdapter;
import com.lanvedex.client.hcqq.lords.request.result.LordRankResult;

import java.util.List;

public class RecyclerRankListAdapter extends RecyclerFootBaseAdapter<LordRankResult> {

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView adds the header view
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_lords_top, viewGroup, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    /**
     * Fills the three top slots from gjBean, yjBean and jjBean. A null entry leaves its slot
     * untouched, so the layout's default content stays there.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //绑定top数据
        if (gjBean != null) {
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_gj_name)).setText(gjBean.getName());
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_gj_percent)).setText(String.format(mContext.getResources().getString(R.string.lords_rank_percent), ((int) Math.round(StringUtils.parseDouble(gjBean.getPercent()) * 100)) + ""));
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_gj_time)).setText(String.format(mContext.getResources().getString(R.string.lords_rank_time), StringUtils.makeLordsTime(StringUtils.parseInt(gjBean.getTime()))));
            // The avatar URL comes from makePicUrl; the placeholder shows while loading, and
            // GlideCircleTransform crops the image to a circle.
            Glide.with(UniApplication.getInstance())
                    .load(StringUtils.makePicUrl(gjBean.getHead()))
                    .placeholder(R.mipmap.universal_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into((ImageView) viewHolder.itemView.findViewById(R.id.iv_gj));
        }

        // The second and third slots repeat the same steps against their own view ids. The percent
        // is rounded after scaling, e.g. "0.856" becomes 86.
        if (yjBean != null) {
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_yj_name)).setText(yjBean.getName());
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_yj_percent)).setText(String.format(mContext.getResources().getString(R.string.lords_rank_percent), ((int) Math.round(StringUtils.parseDouble(yjBean.getPercent()) * 100)) + ""));
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_yj_time)).setText(String.format(mContext.getResources().getString(R.string.lords_rank_time), StringUtils.makeLordsTime(StringUtils.parseInt(yjBean.getTime()))));
            Glide.with(UniApplication.getInstance())
                    .load(StringUtils.makePicUrl(yjBean.getHead()))
                    .placeholder(R.mipmap.universal_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into((ImageView) viewHolder.itemView.findViewById(R.id.iv_yj));
        }
        if (jjBean != null) {
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_jj_name)).setText(jjBean.getName());
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_jj_percent)).setText(String.format(mContext.getResources().getString(R.string.lords_rank_percent), ((int) Math.round(StringUtils.parseDouble(jjBean.getPercent()) * 100)) + ""));
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_jj_time)).setText(String.format(mContext.getResources().getString(R.string.lords_rank_time), StringUtils.makeLordsTime(StringUtils.parseInt(jjBean.getTime()))));
            Glide.with(UniApplication.getInstance())
                    .load(StringUtils.makePicUrl(jjBean.getHead()))
                    .placeholder(R.mipmap.universal_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into((ImageView) viewHolder.itemView.findViewById(R.id.iv_jj));
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public RecyclerRankListAdapter(Context mContext, List<LordRankResult> mDatas) {
        super(mContext, mDatas);
    }

    //定义成员变量
    LordRankResult gjBean;
    /**
     * All three header entries are null until their setters are called.
     */
    LordRankResult yjBean;
    LordRankResult jjBean;

    /**
     * The setters only store the entry; the header shows it the next time it is bound.
     */
    public void setGjBean(LordRankResult gjBean) {
        this.gjBean = gjBean;
    }

    public void setYjBean(LordRankResult yjBean) {
        this.yjBean = yjBean;
    }

    public void setJjBean(LordRankResult jjBean) {
        this.jjBean = jjBean;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, LordRankResult data) {

        // Rank and name are shown as received. The percent is a fraction scaled to a whole number
        // with a % sign, e.g. "0.7" gives 70%, and the time goes through makeLordsTime.
        holder.setText(R.id.tv_rank, data.getRank());
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_percent, ((int) Math.round(StringUtils.parseDouble(data.getPercent()) * 100)) + "%");
        holder.setText(R.id.tv_time, StringUtils.makeLordsTime(StringUtils.parseInt(data.getTime())));
        // The divider is set on both branches because holders are recycled; without the else
        // branch, a reused holder would keep a visible divider.
        if (position == 0) {
            holder.getView(R.id.tv_divider).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_divider).setVisibility(View.GONE);
        }
        // Each row's avatar uses the same placeholder and circle crop as the header slots.
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(data.getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.getImageView(R.id.iv_head));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_lords_rank;
    }
}
