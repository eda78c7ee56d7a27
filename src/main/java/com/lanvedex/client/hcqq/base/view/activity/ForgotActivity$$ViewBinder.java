/*
 * Connects ForgotActivity to its layout: bind looks up the password and repeat-password fields by
 * id, casts them to EditText and assigns them, then sends clicks on the submit button through a
 * debouncing listener to the activity's onClick. unbind clears the two field references and leaves
 * the button listener attached.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ForgotActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.ForgotActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_repassword, "field 'mEtRepassword'");
    target.mEtRepassword = (EditText) finder.castView(view, R.id.et_repassword, "field 'mEtRepassword'");
    // The description names the target method, so a missing button is reported against onClick.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPassword = null;
    target.mEtRepassword = null;
  }
}
