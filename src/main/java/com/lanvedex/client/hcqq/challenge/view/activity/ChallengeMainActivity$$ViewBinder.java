/*
 * Connects ChallengeMainActivity to its layout. bind looks up the level grid, the background view
 * and the unlimited-mode text by id, casts the typed ones and assigns the activity's fields.
 * unbind nulls the same three fields. A missing id makes findRequiredView fail with the quoted
 * field description.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class ChallengeMainActivity$$ViewBinder<T extends ChallengeMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mBg'");
        target.mBg = view;
        view = finder.findRequiredView(source, R.id.tv_unlimit, "field 'mTvUnlimit'");
        target.mTvUnlimit = finder.castView(view, R.id.tv_unlimit, "field 'mTvUnlimit'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mBg = null;
        target.mTvUnlimit = null;
    }
}
