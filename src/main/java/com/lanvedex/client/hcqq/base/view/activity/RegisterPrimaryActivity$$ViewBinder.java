/*
 * Connects RegisterPrimaryActivity to its layout. bind looks up each view id in the source, casts
 * it into the matching field of the target, and attaches click listeners. Every listener forwards
 * to the single target.onClick, which then switches on the view id. unbind clears the same seven
 * fields afterwards but leaves the listeners on the views. The fields and listeners must be set
 * here before the activity uses any of these views.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.TipEditText;

/**
 * The type Register primary activity$$ view binder.
 *
 * @param <T> the type parameter
 */
public class RegisterPrimaryActivity$$ViewBinder<T extends RegisterPrimaryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so every id here
        // must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tet_phone, "field 'mTxtPhone'");
        target.mTxtPhone = finder.castView(view, R.id.tet_phone, "field 'mTxtPhone'");
        view = finder.findRequiredView(source, R.id.tet_code, "field 'mTxtCode'");
        target.mTxtCode = finder.castView(view, R.id.tet_code, "field 'mTxtCode'");
        view = finder.findRequiredView(source, R.id.tet_code_btn, "field 'mTxtCodeBtn' and method 'onClick'");
        target.mTxtCodeBtn = finder.castView(view, R.id.tet_code_btn, "field 'mTxtCodeBtn'");
        // The debouncing listener drops a click that comes too soon after the previous one, so
        // rapid taps on the code button do not send duplicate code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tet_pwd, "field 'mTxtPwd'");
        target.mTxtPwd = finder.castView(view, R.id.tet_pwd, "field 'mTxtPwd'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
        target.mTvRule = finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'");
        target.mSvBody = finder.castView(view, R.id.sv_body, "field 'mSvBody'");
        // The login link gets only a click handler and no field, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here; the listeners set in bind still reference
        // target until the views themselves go away.
        target.mTxtPhone = null;
        target.mTxtCode = null;
        target.mTxtCodeBtn = null;
        target.mTxtPwd = null;
        target.mBtnSubmit = null;
        target.mTvRule = null;
        target.mSvBody = null;
    }
}
