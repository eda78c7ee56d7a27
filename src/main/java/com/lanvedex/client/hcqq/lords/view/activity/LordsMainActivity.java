/*
 * Shows the round's knowledge cards and starts the round. initView builds an empty list, the grid
 * adapter on it and the card tap handler. initData reads the saved LordList for the last
 * percentage and asks LordsCardApi for the cards of the user's subject. The reply fills datas in
 * place and refreshes the adapter, and both reply listeners close the progress dialog that
 * initData opened.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerFootBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.lords.model.LordList;
import com.lanvedex.client.hcqq.lords.request.api.LordsCardApi;
import com.lanvedex.client.hcqq.lords.view.adapter.RecyclerLordsCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学霸模式: the knowledge cards of today's round, three per row. A card opens LordsCardActivity;
 * start opens LordsExerciseActivity over all the cards and closes this screen, which the result
 * screen opens again.
 */
public class LordsMainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_percent)
    TextView mTvPercent;

    RecyclerLordsCardAdapter mAdapter;
    /**
     * The list the adapter displays, changed only in place.
     */
    List<CardBean> datas;

    /**
     * Runs on the reply. The dialog is dismissed whatever the outcome, and the list changes only
     * when HandleCode.requestSuccess() holds; in that case a null array leaves it empty.
     */
    Response.Listener<CardBean[]> respCardListener = new Response.Listener<CardBean[]>() {
        @Override
        public void onResponse(CardBean[] response) {
            UtilMethod.dismissProgressDialog(LordsMainActivity.this);
            if (HandleCode.requestSuccess()) {
                datas.clear();
                if (response != null) {
                    for (int i = 0; i < response.length; i++) {
                        datas.add(response[i]);
                    }
                }
                // Called once after all rows are added, so the grid redraws in one pass.
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * On failure only the message is logged, and datas keeps what it had, which is nothing on the
     * first load.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            UtilMethod.dismissProgressDialog(LordsMainActivity.this);
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_lords_main;
    }

    @Override
    public void initView() {
        initToolbar("学霸模式");
        // datas must exist before the adapter is built on it and before any reply can arrive.
        datas = new ArrayList<>();
        mAdapter = new RecyclerLordsCardAdapter(this, datas);
        // Three columns, with 4dp of spacing converted to pixels for the decoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooter(0);
        mAdapter.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<CardBean>() {
            @Override
            public void onItemClick(View view, int position, CardBean data) {
                //查看知识卡
                Bundle bundle = new Bundle();
                // The tapped card is passed whole under "card".
                bundle.putSerializable("card", data);
                ActivityUtils.startActivity(LordsMainActivity.this, LordsCardActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        // The result screen writes the percentage only into a saved LordList, so one is saved
        // before the first round.
        LordList lordData = LordList.load();
        if (lordData == null) {
            // A first run saves an empty LordList and leaves tv_percent hidden. A saved percent of
            // "85" shows as 上次正确率85%.
            new LordList().save();
        } else if (StringUtils.isNotEmpty(lordData.getPercent())) {
            //上次成绩
            mTvPercent.setText("上次正确率" + lordData.getPercent() + "%");
            mTvPercent.setVisibility(View.VISIBLE);
        }

        // The dialog is shown before the call, and respCardListener or errorListener dismisses it.
        UtilMethod.showProgressDialog(this);
        RequestManager.getInstance().call(new LordsCardApi(new LordsCardApi.LordsCardParams(
                UniApplication.getInstance().getUserInfo().getSubject()), respCardListener, errorListener));
    }

    @OnClick({R.id.btn_start})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                //开始答题
                Bundle bundle = new Bundle();
                // The ids travel as the text form of mAdapter.getIds(), taken from whatever cards
                // are loaded at the moment of the tap.
                bundle.putString("ids", mAdapter.getIds().toString());
                ActivityUtils.startActivity(LordsMainActivity.this, LordsExerciseActivity.class, bundle);
                finish();
                break;
        }
    }
}
