/*
 * Same lifecycle as BaseFragment but on android.app.Fragment. The three hooks are abstract, so
 * every subclass must implement all of them. It also provides the draft storage of ClipboardImpl.
 */
package com.lanvedex.client.hcqq.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanvedex.client.core.listener.ClipboardImpl;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.base.model.CACHE_TYPE;

/**
 * 基础fragment (framework, for the framework pagers): inflates getLayoutId into baseview, binds
 * the views, then runs initView, initData and initListener.
 */
public abstract class BaseFragmentAnim extends Fragment implements ClipboardImpl {
    protected View baseview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the framework attaches the returned view to the container.
        baseview = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, baseview);
        return baseview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public View findViewById(int id) {
        // Searches only this fragment's own view tree and needs onCreateView to have run first.
        return baseview.findViewById(id);
    }

    /**
     * The same drafts as BaseActivity's, kept per CACHE_TYPE in the preferences.
     */
    @Override
    public void setClip(String text, CACHE_TYPE t) {
        // Uses the same "clip_" key as BaseActivity, so a draft saved here can be read by an
        // activity for the same CACHE_TYPE, and the other way round.
        SPUtil.putString("clip_" + t.name(), text);
    }

    @Override
    public String getClip(CACHE_TYPE t) {
        return SPUtil.getString("clip_" + t.name());
    }

    @Override
    public void cleanClip(CACHE_TYPE t) {
        SPUtil.putString("clip_" + t.name(), "");
    }
}
