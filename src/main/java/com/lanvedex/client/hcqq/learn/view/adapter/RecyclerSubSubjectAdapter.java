/*
 * Binds JSONObject rows into the sub-subject item layout with the object's "name" text over a
 * background image with rounded corners.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

import org.json.JSONObject;

public class RecyclerSubSubjectAdapter extends RecyclerBaseAdapter<JSONObject> {


    /**
     * 构造方法
     */
    public RecyclerSubSubjectAdapter(Context context, List<JSONObject> list) {
        super(context, list);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, JSONObject bean) {
        // optString gives an empty string when "name" is missing, so the title is blanked rather
        // than failing.
        holder.setText(R.id.tv_title, bean.optString("name"));

        // The same local mipmap is loaded for every row; only the title changes from row to row.
        // Glide decodes it as a center-cropped bitmap so the target below can round it.
        Glide.with(UniApplication.getInstance())
                .load(R.mipmap.subject_bg_h)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.subject_bg_h)
                .into(new BitmapImageViewTarget(holder.getImageView(R.id.iv_bg)) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the decoded bitmap in a RoundedBitmapDrawable with a 6dp radius
                        // converted to pixels for this device, anti-aliased to smooth the curved
                        // edges.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(SystemUtil.dip2px(mContext, 6));
                        circularBitmapDrawable.setAntiAlias(true);
                        getView().setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_subsubject_item;
    }

}
