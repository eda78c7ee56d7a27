/*
 * Binds the fragment's layout views to its fields and click handler. For each id it finds the
 * required view, casts it into the matching field where there is one, and attaches a debouncing
 * listener that forwards to target.onClick. bind must run before the fields are read, and unbind
 * clears only the five fields.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Generic over any subtype of the fragment, so one binder serves the fragment and its subclasses
 * through the same fields and onClick.
 */
public class LearnMainPrimaryFragment$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.fragment.LearnMainPrimaryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent from source, so every
        // id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar_msg, "field 'mIvMsg' and method 'onClick'");
        target.mIvMsg = finder.castView(view, R.id.toolbar_msg, "field 'mIvMsg'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so quick repeated taps reach onClick once; every listener here funnels into the same
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'mImBanner' and method 'onClick'");
        target.mImBanner = finder.castView(view, R.id.iv_banner, "field 'mImBanner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_front, "field 'mImFront'");
        target.mImFront = finder.castView(view, R.id.iv_front, "field 'mImFront'");
        view = finder.findRequiredView(source, R.id.tv_jcxx, "field 'mTvJcxxLabel'");
        target.mTvJcxxLabel = finder.castView(view, R.id.tv_jcxx, "field 'mTvJcxxLabel'");
        view = finder.findRequiredView(source, R.id.tv_yxkp, "field 'mTvYxkpLabel'");
        target.mTvYxkpLabel = finder.castView(view, R.id.tv_yxkp, "field 'mTvYxkpLabel'");
        // This id and each id after it has a click method but no field, so the view is looked up
        // only to attach the listener and is not kept.
        view = finder.findRequiredView(source, R.id.btn_start, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lords, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_book, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wrong, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bag, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_subject, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_sign, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the listeners set in bind stay on the views and
        // still refer to target.
        target.mIvMsg = null;
        target.mImBanner = null;
        target.mImFront = null;
        target.mTvJcxxLabel = null;
        target.mTvYxkpLabel = null;
    }
}
