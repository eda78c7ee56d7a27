/*
 * Shows the bags from BagListApi in a three-column grid and opens BagDetailsActivity for a tapped
 * item. A RESULT_OK coming back reloads the list. mDatas is the single list the adapter holds;
 * responses clear and refill it in place, then notify the adapter.
 */
package com.lanvedex.client.hcqq.bag.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.bag.model.BagBean;
import com.lanvedex.client.hcqq.bag.request.api.BagListApi;
import com.lanvedex.client.hcqq.bag.view.adapter.RecyclerBagAdapter;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BagListActivity extends BaseActivity {

    /**
     * Created in initView together with mAdapter; the response listener uses both, so it relies on
     * initView having run first.
     */
    List<BagBean> mDatas;

    @Bind(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @Bind(R.id.id_empty_view)
    View mEmptyView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    RecyclerBagAdapter mAdapter;


    Response.Listener<BagBean[]> respNewsListener = new Response.Listener<BagBean[]>() {
        @Override
        public void onResponse(BagBean[] response) {
            // A failed code or a null array keeps the current items; a successful empty array
            // clears the grid.
            if (HandleCode.requestSuccess() && response != null) {
                mDatas.clear();
                for (int i = 0; i < response.length; i++) {
                    mDatas.add(response[i]);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; BagDetailsActivity returns RESULT_OK once its payment broadcast
        // arrives, so the grid reflects the new purchase.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(BagListActivity.this);
        }
    };

    @Override
    public void initData() {
        RequestManager.getInstance().call(new BagListApi(new BagListApi.BagListParams(), respNewsListener, errorListener));
    }

    @Override
    public void initView() {
        initToolbar();
        setStatusColor();
        mDatas = new ArrayList<>();


        mAdapter = new RecyclerBagAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Converts 4 dp to pixels so item spacing looks the same on every screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4.0F)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(mEmptyView);

        //设置空背景
        mIvEmpty.setImageResource(R.mipmap.bag_bg_none);
        mTvEmpty.setText("暂时没有待激活卡包～");


        // The whole bean goes under "data", which BagDetailsActivity reads in initParams; request
        // code 11 brings its result back to onActivityResult.
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<BagBean>() {
            @Override
            public void onItemClick(View view, int position, BagBean data) {
                MobclickAgent.onEvent(BagListActivity.this,
                        "100054");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivityForResult(BagListActivity.this, BagDetailsActivity.class, bundle, 11);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bag_list;
    }
}
