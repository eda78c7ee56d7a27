/*
 * Shows one learning card: its title, a rating image, a completed marker and a picture, in one of
 * two layouts picked by model.isJb(). getInstance stores the card and model both in fields and in
 * the arguments bundle, and getLayoutId refills the fields from the bundle and picks the layout.
 * initData then fills the bound views; outside the jb layout it tries the card picture, then the
 * module picture, then a plain background, and Glide callbacks move and show views as a load
 * succeeds or fails. setData, hide, showLords and showBgTheme let the host change the card after
 * it is shown.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.view.widget.rounddrawable.RoundedBitmapDrawable;
import com.lanvedex.client.hcqq.base.view.widget.rounddrawable.RoundedBitmapDrawableFactory;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnDic;
import com.lanvedex.client.hcqq.learn.model.LearnModel;

import java.lang.reflect.Field;

public class CardPositiveFragment extends BaseFragmentAnim {

    @Bind(R.id.iv_read)
    ImageView mIvRead;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_card)
    ImageView mIvCard;
    @Bind(R.id.iv_ratbar)
    ImageView mIvRatbar;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    LearnModel model;
    CardBean bean;
    /**
     * Last color passed to showBgTheme, kept even when there was no view yet to paint.
     */
    int bgTheme;

    /**
     * The fields are set directly so the new instance is usable at once; the bundle copies are
     * what getLayoutId reads back.
     */
    public static CardPositiveFragment getInstance(CardBean card, LearnModel model) {
        CardPositiveFragment cpFragment = new CardPositiveFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("card", card);
        bdl.putSerializable("model", model);
        cpFragment.setArguments(bdl);
        cpFragment.bean = card;
        cpFragment.model = model;
        return cpFragment;
    }

    /**
     * Only the completion flag is copied into the held bean. The marker can be shown here but is
     * never hidden here, and the null check lets this run before binding or after unbind.
     */
    public void setData(CardBean card) {
        this.bean.setIs_complete(card.getIs_complete());
        if (mIvRead != null && card.isComplate()) {
            mIvRead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mIvBg stays as it is. This must only be called while the views are bound, because the fields
     * are used without null checks.
     */
    public void hide() {
        mIvRead.setVisibility(View.INVISIBLE);
        mTvTitle.setVisibility(View.INVISIBLE);
        mIvCard.setVisibility(View.INVISIBLE);
        mIvRatbar.setVisibility(View.INVISIBLE);
    }

    public void showLords() {
        mIvRead.setVisibility(View.INVISIBLE);
    }

    /**
     * The color is applied only when the fragment already has a root view.
     */
    public void showBgTheme(int bgTheme){
        this.bgTheme = bgTheme;
        if(getView()!=null){
            getView().setBackgroundColor(bgTheme);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Bundle values replace the fields only when they are non-null. With no model at all, the
     * activity is finished but the default layout id is still returned. For example, a model whose
     * isJb() is true gives fragment_card_positive_jb.
     */
    @Override
    public int getLayoutId() {
        int layoutId = R.layout.fragment_card_positive;
        LearnModel modelTemp = (LearnModel) getArguments().getSerializable("model");
        if (modelTemp != null) {
            model = modelTemp;
        }
        CardBean cardBean = (CardBean) getArguments().getSerializable("card");

        if (cardBean != null) {
            bean = cardBean;
        }
        if (model == null) {
            getActivity().finish();
            return layoutId;
        }
        if (model.isJb()) {
            layoutId = R.layout.fragment_card_positive_jb;
        }
        return layoutId;
    }

    @Override
    public void initData() {
        // A null mTvTitle means the views are not bound, so nothing can be filled in.
        if (model == null || bean == null||mTvTitle == null) {
            return;
        }
        mTvTitle.setText(bean.getCard_name());
        mIvRatbar.setImageResource(LearnDic.getRatingImage(bean.getLevel()));
        if (!model.isJb()) {
            // 84dp in pixels. It is used as the title's bottom margin whenever the card picture is
            // not shown, lifting the centred title off the bottom.
            final int height = SystemUtil.dip2px(getActivity(), 84);
            // Both callbacks return false, so Glide still applies its own result to mIvCard after
            // these layout changes.
            RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    if (mIvCard == null || mIvBg == null || mTvTitle == null) {
                        return false;
                    }
                    // On failure the background replaces the card picture, and the title is
                    // centred with the bottom margin.
                    mIvCard.setImageBitmap(null);
                    mIvBg.setVisibility(View.VISIBLE);
                    mIvCard.setVisibility(View.GONE);
                    mIvCard.setImageDrawable(null);
                    ((FrameLayout.LayoutParams)mTvTitle.getLayoutParams()).setMargins(0,0,0,height);
                    mTvTitle.setGravity(Gravity.CENTER);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (mIvCard == null || mIvBg == null || mTvTitle == null) {
                        return false;
                    }
                    mIvCard.setVisibility(View.VISIBLE);
                    mIvCard.setImageDrawable(resource);
                    mIvBg.setVisibility(View.INVISIBLE);
                    ((FrameLayout.LayoutParams)mTvTitle.getLayoutParams()).setMargins(0,0,0,0);
                    mTvTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    return false;
                }
            };
            // Picture priority is card_pic, then module_pic, then no picture.
            if (StringUtils.isNotEmpty(bean.getCard_pic())) {
                // Both layers are visible while the load runs, and the old card drawable is
                // cleared so it does not show meanwhile.
                mIvBg.setVisibility(View.VISIBLE);
                mIvCard.setVisibility(View.VISIBLE);
                mIvCard.setImageDrawable(null);
                mTvTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // Uses the application context, so the request outlives this fragment. The
                // callbacks therefore check that the views are still bound before use.
                Glide.with(UniApplication.getInstance())
                        .load(StringUtils.makePicUrl(bean.getCard_pic()))
                        .listener(listener)
                        .into(mIvCard);
            } else if (StringUtils.isNotEmpty(bean.getModule_pic())) {
                // Only the background layer is used here. The module picture is loaded as a bitmap
                // into mIvBg, with a placeholder until it arrives.
                mIvBg.setVisibility(View.VISIBLE);
                mIvCard.setVisibility(View.GONE);
                mTvTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                Glide.with(UniApplication.getInstance())
                        .load(StringUtils.makePicUrl(bean.getModule_pic()))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.universal_def_card_bg_unit)
                        .into(new BitmapImageViewTarget(mIvBg) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // With no activity the fragment is detached, and there are no
                                // resources to build the drawable from.
                                if (getActivity() == null) {
                                    return;
                                }
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                circularBitmapDrawable.setCorners(15);
                                // The radius is 10dp converted to pixels for this activity's
                                // screen.
                                circularBitmapDrawable.setCornerRadius(SystemUtil.dip2px(getActivity(), 10));
                                circularBitmapDrawable.setAntiAlias(true);
                                // getView() here is the target's ImageView, not the fragment's
                                // root view.
                                getView().setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } else {
                // With no picture, the title gets the same centred, lifted placement as after a
                // failed load.
                mIvBg.setVisibility(View.VISIBLE);
                mIvCard.setVisibility(View.GONE);
                mTvTitle.setGravity(Gravity.CENTER);
                ((FrameLayout.LayoutParams)mTvTitle.getLayoutParams()).setMargins(0,0,0,height);
            }
        } else {
            // In the jb layout the card picture is always requested into mIvCard, with no
            // emptiness check and no listener.
            Glide.with(UniApplication.getInstance())
                    .load(StringUtils.makePicUrl(bean.getCard_pic()))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.bag_refined_def)
                    .into(new BitmapImageViewTarget(mIvCard) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Besides the activity, isAdded is checked so that a result arriving
                            // after the fragment is removed is dropped.
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                            circularBitmapDrawable.setCorners(3);
                            circularBitmapDrawable.setCornerRadius(SystemUtil.dip2px(getActivity(), 10));
                            circularBitmapDrawable.setAntiAlias(true);
                            getView().setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        // The marker is set both ways here, so it matches the bean each time initData runs.
        if (bean.isComplate()) {
            mIvRead.setVisibility(View.VISIBLE);
        } else {
            mIvRead.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the framework's child fragment manager after detaching.
        try {
            // The private field is looked up on android.app.Fragment itself. If the platform lacks
            // it, or the access fails, the exception is only printed and the detach goes on.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
