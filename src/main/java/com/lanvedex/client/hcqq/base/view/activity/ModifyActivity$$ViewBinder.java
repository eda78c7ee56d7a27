/*
 * Finds ModifyActivity's label text view and value input in the source through the ButterKnife
 * finder, casts them to TextView and EditText, and assigns them to the activity's fields. Unbind
 * sets both fields back to null.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class ModifyActivity$$ViewBinder<T extends ModifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_lable, "field 'mTvLable'");
        target.mTvLable = (TextView) finder.castView(view, R.id.tv_lable, "field 'mTvLable'");
        view = finder.findRequiredView(source, R.id.et_value, "field 'mEtValue'");
        target.mEtValue = (EditText) finder.castView(view, R.id.et_value, "field 'mEtValue'");
    }

    @Override
    public void unbind(T target) {
        target.mTvLable = null;
        target.mEtValue = null;
    }
}
