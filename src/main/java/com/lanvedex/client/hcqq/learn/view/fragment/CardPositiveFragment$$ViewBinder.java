/*
 * Binds the five view fields of a CardPositiveFragment to the views with the matching ids under
 * the source, and clears them again on unbind. Each view is fetched with findRequiredView, which
 * fails if the id is absent, then cast to the field's type with castView.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class CardPositiveFragment$$ViewBinder<T extends CardPositiveFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_read, "field 'mIvRead'");
        target.mIvRead = finder.castView(view, R.id.iv_read, "field 'mIvRead'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
        target.mIvCard = finder.castView(view, R.id.iv_card, "field 'mIvCard'");
        view = finder.findRequiredView(source, R.id.iv_ratbar, "field 'mIvRatbar'");
        target.mIvRatbar = finder.castView(view, R.id.iv_ratbar, "field 'mIvRatbar'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's null checks on these fields, in setData, initData and the Glide
        // callbacks, depend on this clearing to tell that the views are gone.
        target.mIvRead = null;
        target.mTvTitle = null;
        target.mIvCard = null;
        target.mIvRatbar = null;
        target.mIvBg = null;
    }
}
