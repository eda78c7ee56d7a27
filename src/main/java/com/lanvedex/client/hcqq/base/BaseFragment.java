/*
 * Base for support-library fragments. The inflated root is kept in baseview so that findViewById
 * can search it, and the toolbar setup borrows the host activity's action bar. Subclasses give a
 * layout id and override the empty hooks they need.
 */
package com.lanvedex.client.hcqq.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

/**
 * 基础fragment (support): inflates getLayoutId, binds the views, then runs initView, initData and
 * initListener.
 */
public abstract class BaseFragment extends Fragment {
    protected View baseview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        baseview = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, baseview);
        return baseview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public View findViewById(int id) {
        // Needs onCreateView to have run; before that baseview is null and this throws.
        return baseview.findViewById(id);
    }

    public Toolbar initToolbar(int titleRes) {
        return initToolbar(getString(titleRes));
    }

    /**
     * Takes the host activity's fragment_toolbar as its action bar and shows the title in it.
     */
    public Toolbar initToolbar(CharSequence title) {
        // The fragment must be attached to an AppCompatActivity whose layout holds
        // fragment_toolbar; otherwise the cast or the toolbar lookup fails.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.fragment_toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // Unlike BaseActivity, no back arrow is shown, and the toolbar becomes the activity's
            // action bar for every fragment that calls this.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        } else {
            toolbar.setTitle(title);
        }
        return toolbar;
    }
}
