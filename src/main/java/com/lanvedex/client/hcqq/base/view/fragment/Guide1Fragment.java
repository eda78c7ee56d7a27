/*
 * Shows the first page of the guide; tapping its skip label hands control to the host activity
 * through callbackFun1 with a null argument.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragment;

public class Guide1Fragment extends BaseFragment {

    public Guide1Fragment() {
        // Required empty public constructor
    }

    /**
     * The arguments are an empty bundle; the page needs no input.
     */
    public static Guide1Fragment getInstance() {
        Guide1Fragment fragment = new Guide1Fragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The host activity must implement FragmentCallBack; the cast is unchecked and throws
        // ClassCastException otherwise.
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCallBack) getActivity()).callbackFun1(null);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_1;
    }

}
