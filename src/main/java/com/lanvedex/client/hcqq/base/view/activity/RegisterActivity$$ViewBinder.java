/*
 * Binds RegisterActivity to its layout. The password and repeat fields are assigned from views
 * found by id, and the submit button gets a debounced listener that calls the target's onClick.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_repassword, "field 'mEtRepassword'");
    target.mEtRepassword = finder.castView(view, R.id.et_repassword, "field 'mEtRepassword'");
    // The submit button is required by the lookup but is kept in no field.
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
    // Only the two fields are cleared; the submit button's listener stays attached.
    target.mEtPassword = null;
    target.mEtRepassword = null;
  }
}
