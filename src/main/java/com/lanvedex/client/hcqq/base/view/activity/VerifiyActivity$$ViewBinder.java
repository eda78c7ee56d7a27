/*
 * Connects VerifiyActivity's four view fields to their layout views and sends clicks on the code
 * text, the rule text and the submit button to the activity's single onClick. bind looks up each
 * view with findRequiredView, which fails if the id is absent, casts it into the field and
 * attaches a debouncing click listener. unbind clears the four fields so the activity no longer
 * holds the views.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class VerifiyActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.VerifiyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_verifiy, "field 'mTvVerifiy' and method 'onClick'");
        target.mTvVerifiy = finder.castView(view, R.id.tv_verifiy, "field 'mTvVerifiy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
        target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
        view = (View) finder.findRequiredView(source, R.id.et_verifiy, "field 'mEtVerifiy'");
        target.mEtVerifiy = finder.castView(view, R.id.et_verifiy, "field 'mEtVerifiy'");
        view = (View) finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
        target.mTvRule = finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The submit button gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvVerifiy = null;
        target.mEtMobile = null;
        target.mEtVerifiy = null;
        target.mTvRule = null;
    }
}
