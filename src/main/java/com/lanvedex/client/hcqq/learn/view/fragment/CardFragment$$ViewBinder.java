/*
 * Attaches CardFragment's four views from the inflated card layout and routes taps on both faces
 * and on tv_btn to the fragment's onClick, which tells them apart by view id. bind must run after
 * the layout is inflated. unbind only clears the fields and leaves the listeners on the views.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Binds the two faces and the back face's views. A tap on either face, or on tv_btn, goes to
 * onClick.
 */
public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is absent, so all four ids
        // must exist in the layout. The two faces are kept as plain Views, with no cast.
        view = finder.findRequiredView(source, R.id.lyt_positive, "field 'mLytPositive' and method 'onClick'");
        target.mLytPositive = view;
        // The debounced listener drops a second tap that arrives before the main thread runs its
        // next posted task, so a double tap does not start two turns.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_negative, "field 'mLytNegative' and method 'onClick'");
        target.mLytNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClick'");
        target.mTvBtn = finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLytPositive = null;
        target.mLytNegative = null;
        target.mTvName = null;
        target.mTvBtn = null;
    }
}
