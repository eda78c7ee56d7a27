/*
 * Binds card entries into items that show a title and a picture, and adds a footer line that
 * counts completed cards; no header is produced. model.hasUnit() decides both the item layout in
 * getLayoutId and how onBind loads the picture. With a unit, an illustration loads over a visible
 * background and a listener switches which of the two is shown. Without one, the picture loads as
 * a bitmap and is drawn with rounded corners. completeNum is fixed when the adapter is
 * constructed.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerFootBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.rounddrawable.RoundedBitmapDrawable;
import com.lanvedex.client.hcqq.base.view.widget.rounddrawable.RoundedBitmapDrawableFactory;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;

import java.util.List;

public class RecyclerCardGroupAdapter extends RecyclerFootBaseAdapter<CardBean> {
    /**
     * Supplies hasUnit(), which is read on every bind and every layout lookup; it is set by the
     * constructor.
     */
    LearnModel model;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer view is built in code and given the id tv_content so that setText can find it
        // in onBindFooterViewHolder; its height is 20dp converted to pixels.
        TextView textView = new TextView(parent.getContext());
        textView.setId(R.id.tv_content);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        textView.setTextColor(0xffC9C9C9);
        textView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(mContext,20)));
        return new BaseRecyclerViewHolder(textView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder baseViewHorder, int position) {

    }

    /**
     * This is an instance initializer, so it runs right after the superclass constructor and
     * before model is assigned. It counts the list as it is at that moment, and later changes to
     * the cards do not update it.
     */
    int completeNum = getCompleteCount();

    /**
     * Counts the cards whose is_complete is "1". For example, flags "1", "0" and null give 1.
     */
    int getCompleteCount(){
        int num = 0;
        for(CardBean d:mDatas){
            if(!"1".equals(d.getIs_complete())){
                continue;
            }
            num++;
        }
        return num;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder baseViewHorder, int position) {
        final BaseRecyclerViewHolder holder = (BaseRecyclerViewHolder) baseViewHorder;
        // The count goes into exercise_complete_count as a string; for example, two completed
        // cards give the argument "2".
        holder.setText(R.id.tv_content, String.format(mContext.getResources().getString(R.string.exercise_complete_count), ""+completeNum));
    }

    public RecyclerCardGroupAdapter(Context context, List<CardBean> datas, LearnModel model) {
        super(context, datas);
        this.model = model;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final CardBean data) {

        /** 设置标题 **/
        holder.setText(R.id.tv_title,data.getCard_name());

        //设置背景和插图
        if(model.hasUnit()) {
            RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // On a failed load the background stays visible and the card image is hidden
                    // and emptied; returning false leaves Glide's own failure handling in place.
                    holder.getImageView(R.id.iv_bg).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.iv_card).setVisibility(View.GONE);
                    holder.getImageView(R.id.iv_card).setImageDrawable(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.getImageView(R.id.iv_card).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.iv_card).setImageDrawable(resource);
                    // INVISIBLE rather than GONE keeps the background's space in the layout while
                    // the card picture is shown; returning false lets Glide set the resource on
                    // its target as usual.
                    holder.getImageView(R.id.iv_bg).setVisibility(View.INVISIBLE);
                    return false;
                }
            };

            //超链接插画图片加载
            if(StringUtils.isEmpty(data.getCard_pic())) {
                // With no picture only the background shows, and Glide.clear cancels any load
                // still pending for this recycled view so that an older image cannot appear later.
                holder.getImageView(R.id.iv_bg).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_card).setVisibility(View.GONE);
                Glide.clear(holder.getImageView(R.id.iv_card));
            }else{
                holder.getImageView(R.id.iv_bg).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_card).setVisibility(View.VISIBLE);
                // The previous drawable is removed before loading so that a recycled item does not
                // show the last card's picture while this one loads.
                holder.getImageView(R.id.iv_card).setImageDrawable(null);
                Glide.with(UniApplication.getInstance())
                        .load(StringUtils.makePicUrl(data.getCard_pic()))
                        .listener(listener)
                        .into(holder.getImageView(R.id.iv_card));
            }
        }else{
            //默认插画图片加载
            Glide.with(UniApplication.getInstance())
                    .load(StringUtils.makePicUrl(data.getCard_pic()))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.bag_refined_def)
                    .into(new BitmapImageViewTarget(holder.getImageView(R.id.iv_card)) {
                        //圆角处理
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The loaded bitmap is wrapped in a RoundedBitmapDrawable with
                            // antialiasing and a 10dp radius converted to pixels, and it replaces
                            // the plain bitmap the default target would set.
                            RoundedBitmapDrawable roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            roundedBitmapDrawable.setCorners(3);
                            roundedBitmapDrawable.setCornerRadius(SystemUtil.dip2px(mContext,10));
                            roundedBitmapDrawable.setAntiAlias(true);
                            getView().setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        // This is chosen on every call from model.hasUnit(), so the layout matches the branch
        // onBind takes.
        return model.hasUnit()?R.layout.recycler_card_group_item:R.layout.recycler_card_group_item_jb;
    }
}
