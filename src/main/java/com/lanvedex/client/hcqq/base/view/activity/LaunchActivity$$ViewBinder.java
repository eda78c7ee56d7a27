/*
 * Binds the launch screen's two image views from a view source into the activity's fields when
 * bind runs, and clears both fields again in unbind.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted text names the field in
        // that failure.
        view = finder.findRequiredView(source, R.id.iv_top, "field 'mIvTop'");
        target.mIvTop = finder.castView(view, R.id.iv_top, "field 'mIvTop'");
        view = finder.findRequiredView(source, R.id.iv_text, "field 'mIvText'");
        target.mIvText = finder.castView(view, R.id.iv_text, "field 'mIvText'");
    }

    @Override
    public void unbind(T target) {
        target.mIvTop = null;
        target.mIvText = null;
    }
}
