/*
 * Binds PasswordActivity to its layout. The three password fields are looked up by id and assigned
 * to the target. The submit button has no field and only gets a listener that forwards clicks to
 * the target's onClick.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'mEtOldPassword'");
    target.mEtOldPassword = finder.castView(view, R.id.et_password_old, "field 'mEtOldPassword'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_repassword, "field 'mEtRepassword'");
    target.mEtRepassword = finder.castView(view, R.id.et_repassword, "field 'mEtRepassword'");
    // The submit view is fetched as required, so if it is missing, binding fails just as it does
    // for a missing field.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The submit button's listener is not removed here; only the three fields are cleared.
    target.mEtOldPassword = null;
    target.mEtPassword = null;
    target.mEtRepassword = null;
  }
}
