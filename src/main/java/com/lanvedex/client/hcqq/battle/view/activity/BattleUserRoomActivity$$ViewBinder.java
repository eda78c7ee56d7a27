/*
 * Copies the room screen's four views out of the inflated layout into the activity's fields,
 * casting each one to its field type. Start-button clicks go through a debounced listener to the
 * activity's onClick. unbind clears the same four fields so the activity stops holding the views
 * after teardown.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class BattleUserRoomActivity$$ViewBinder<T extends BattleUserRoomActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_roomnum, "field 'mTvRoomNum'");
        target.mTvRoomNum = finder.castView(view, R.id.tv_roomnum, "field 'mTvRoomNum'");
        view = finder.findRequiredView(source, R.id.tv_usernum, "field 'mTvUserNum'");
        target.mTvUserNum = finder.castView(view, R.id.tv_usernum, "field 'mTvUserNum'");
        // findRequiredView fails when the id is absent, so the layout must contain all four ids.
        // The message text names both the field and the click method for that error.
        view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtn' and method 'onClick'");
        target.mBtn = finder.castView(view, R.id.btn_start, "field 'mBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mTvRoomNum = null;
        target.mTvUserNum = null;
        target.mBtn = null;
        target.mRecyclerView = null;
    }
}
