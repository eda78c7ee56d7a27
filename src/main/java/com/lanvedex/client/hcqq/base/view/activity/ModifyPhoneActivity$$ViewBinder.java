/*
 * Binds ModifyPhoneActivity's verification-code trigger, mobile input, code input and submit
 * button in the given source. Clicks on the trigger and on the submit button are forwarded to the
 * activity's onClick. Unbind nulls the four fields, while both click listeners stay attached to
 * their views.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The trigger view serves two bindings, the mTvVerifiy field and the onClick handler, so
        // one lookup feeds both the cast and the listener.
        view = finder.findRequiredView(source, R.id.tv_verifiy, "field 'mTvVerifiy' and method 'onClick'");
        target.mTvVerifiy = (TextView) finder.castView(view, R.id.tv_verifiy, "field 'mTvVerifiy'");
        // The debouncing listener drops a quick second tap, so one tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
        target.mEtMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
        view = finder.findRequiredView(source, R.id.et_verifiy, "field 'mEtVerifiy'");
        target.mEtVerifiy = (EditText) finder.castView(view, R.id.et_verifiy, "field 'mEtVerifiy'");
        // The submit button is also found as a required view, and it is stored as a TextView.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = (TextView) finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // This is debounced as well, so a double tap on submit sends a single phone-change
        // request.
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
        target.mBtnSubmit = null;
    }
}
