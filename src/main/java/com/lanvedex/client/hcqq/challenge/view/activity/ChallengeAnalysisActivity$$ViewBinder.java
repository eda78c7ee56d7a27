/*
 * Connects ChallengeAnalysisActivity to its layout. bind finds the title text view, the background
 * view and the view pager by id, casts them where a type is needed and stores them in the
 * activity's fields. unbind clears the same three fields so the activity no longer holds the
 * views.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class ChallengeAnalysisActivity$$ViewBinder<T extends ChallengeAnalysisActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
        target.mlytBg = view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mlytBg = null;
        target.mViewPager = null;
    }
}
