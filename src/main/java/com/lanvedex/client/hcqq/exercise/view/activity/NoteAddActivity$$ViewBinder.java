/*
 * Wires NoteAddActivity's content editor and tip label. bind looks up each id in the source
 * through the finder, casts the view and stores it in the package-visible field. unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class NoteAddActivity$$ViewBinder<T extends NoteAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    }

    @Override
    public void unbind(T target) {
        target.mEtContent = null;
        target.mTvTip = null;
    }
}
