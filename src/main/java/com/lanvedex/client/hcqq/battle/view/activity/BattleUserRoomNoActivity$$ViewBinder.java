/*
 * Finds the room-number input and the keyboard grid in the inflated layout and casts them into the
 * activity's two fields; unbind clears both. findRequiredView fails if either id is missing.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class BattleUserRoomNoActivity$$ViewBinder<T extends BattleUserRoomNoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_none, "field 'mEtNone'");
        target.mEtNone = finder.castView(view, R.id.et_none, "field 'mEtNone'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.mEtNone = null;
        target.recyclerView = null;
    }
}
