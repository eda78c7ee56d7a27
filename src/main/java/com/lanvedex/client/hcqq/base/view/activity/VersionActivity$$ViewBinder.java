/*
 * Binds VersionActivity's mRecyclerView to the view with id recycler; findRequiredView fails if
 * the layout lacks it. unbind clears the field so the activity no longer refers to the view.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class VersionActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.VersionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
