/*
 * Connects the login screen's views to the target activity's fields and wires its click handling.
 * bind looks up each id in the source, casts the view to the field's type and stores it. Three
 * views send clicks to the target's single onClick, which branches on the view id. unbind clears
 * the stored fields.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.TipEditText;

public class LoginPrimaryActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.LoginPrimaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id below must exist.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tet_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.tet_phone, "field 'mTxtPhone'");
    view = finder.findRequiredView(source, R.id.tet_code, "field 'mTxtCode'");
    target.mTxtCode = finder.castView(view, R.id.tet_code, "field 'mTxtCode'");
    view = finder.findRequiredView(source, R.id.tet_code_btn, "field 'mTxtCodeBtn' and method 'onClick'");
    target.mTxtCodeBtn = finder.castView(view, R.id.tet_code_btn, "field 'mTxtCodeBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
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
    view = finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'");
    target.mSvBody = finder.castView(view, R.id.sv_body, "field 'mSvBody'");
    // The reset view only gets a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mRecyclerView = null;
    target.mTxtPhone = null;
    target.mTxtCode = null;
    target.mTxtCodeBtn = null;
    target.mTxtPwd = null;
    target.mBtnSubmit = null;
    target.mSvBody = null;
  }
}
