/*
 * Connects ForgotPrimaryActivity to its layout. bind looks up six views by id from the given
 * source, casts each one to the type of its field and stores it on the target. It also attaches
 * click listeners to the code button and the submit button that forward to target.onClick. unbind
 * clears the same six fields, so fields are usable only between bind and unbind.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ForgotPrimaryActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.ForgotPrimaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tet_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.tet_phone, "field 'mTxtPhone'");
    view = finder.findRequiredView(source, R.id.tet_code, "field 'mTxtCode'");
    target.mTxtCode = finder.castView(view, R.id.tet_code, "field 'mTxtCode'");
    // The code view and the submit view both route into the single onClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.tet_code_btn, "field 'mTxtCodeBtn' and method 'onClick'");
    target.mTxtCodeBtn = finder.castView(view, R.id.tet_code_btn, "field 'mTxtCodeBtn'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its next posted
    // task, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tet_pwd, "field 'mTxtPwd'");
    target.mTxtPwd = finder.castView(view, R.id.tet_pwd, "field 'mTxtPwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'");
    target.mSvBody = finder.castView(view, R.id.sv_body, "field 'mSvBody'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtPhone = null;
    target.mTxtCode = null;
    target.mTxtCodeBtn = null;
    target.mTxtPwd = null;
    target.mBtnSubmit = null;
    target.mSvBody = null;
  }
}
