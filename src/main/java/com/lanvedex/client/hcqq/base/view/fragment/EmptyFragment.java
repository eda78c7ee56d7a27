/*
 * Shows a placeholder screen whose only content is a title. The factory stores the title on the
 * instance, and initView writes it into tv_title when the view is built, so the title must be set
 * before that.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import java.util.List;

public class EmptyFragment extends BaseFragment {
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    public String title;

    public static EmptyFragment getInstance(){
        EmptyFragment fragment = new EmptyFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    /**
     * The title is held in a field, not in the arguments Bundle, so it lasts only as long as this
     * instance.
     */
    public static EmptyFragment getInstance(String title){
        EmptyFragment fragment = new EmptyFragment();
        Bundle bdl = new Bundle();
         fragment.setArguments(bdl);
        fragment.title=title;
        return fragment;
    }

    public void setDatas(List<NullResult> datas) {
        this.datas = datas;
    }

    List<NullResult> datas;

    @Override
    public void initView() {
        // A null title, as left by the no-argument factory, shows as empty text.
        mTvTitle.setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
