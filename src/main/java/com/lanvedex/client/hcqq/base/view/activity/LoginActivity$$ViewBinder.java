/*
 * Wires the login screen's views into the activity: four fields are looked up and cast, and four
 * clickable ids get listeners that all forward to the activity's single onClick, which tells them
 * apart by view id. unbind clears the fields but leaves the listeners in place.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.VisibleView;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The visibility toggle is both a bound field and a click target, so one lookup serves
        // both, and its message names both uses for the failure report.
        view = finder.findRequiredView(source, R.id.iv_visible,
                "field 'mIvVisibleView' and method 'onClick'");
        target.mIvVisibleView = finder.castView(view, R.id.iv_visible, "field 'mIvVisibleView'");
        // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a
        // double tap cannot start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
        target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        // Submit, register and forgot-password are only click targets, not fields, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_regist, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forgot, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvVisibleView = null;
        target.mIvHead = null;
        target.mEtMobile = null;
        target.mEtPassword = null;
    }
}
