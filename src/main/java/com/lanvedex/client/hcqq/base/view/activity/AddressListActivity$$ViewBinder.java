/*
 * Binds AddressListActivity's five view fields to the views with matching ids and clears them
 * again. bind looks each id up in source and casts the view to the field's declared type, and
 * unbind sets the same five fields to null.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.SideLetterBar;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted field name when the id is absent, so every id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.input_edittext, "field 'mKeywordText'");
    target.mKeywordText = finder.castView(view, R.id.input_edittext, "field 'mKeywordText'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
    target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  /**
   * Nulls the fields so the activity keeps no references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mKeywordText = null;
    target.mRecyclerView = null;
    target.sideLetterBar = null;
    target.tvLetterOverlay = null;
    target.tvLocation = null;
  }
}
