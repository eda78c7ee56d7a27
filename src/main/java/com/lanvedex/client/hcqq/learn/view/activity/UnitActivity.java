/*
 * Lists the units of a chapter received in the "data" extra, and opens a learning or exercise
 * screen for a tapped unit depending on the "type" extra. initParams reads the chapter, and
 * initView builds the list and requests units by chapter id, which respNewsListener puts into
 * datas. When an opened screen returns RESULT_OK with request code 11 or 12, the stored paper is
 * loaded and its list is sent with the user id through ReplyApi.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseActivity;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.lanvedex.client.hcqq.learn.request.api.UnitApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerUnitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单元列表
 **/

@Deprecated
public class UnitActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    List<UnitBean> datas;
    RecyclerUnitAdapter subjectAdapter;

    /**
     * initView calls getId on this chapter, so the "data" extra has to be present.
     */
    ChapterBean bean;

    //获取单元列表
    Response.Listener<UnitBean[]> respNewsListener = new Response.Listener<UnitBean[]>() {
        @Override
        public void onResponse(UnitBean[] response) {
            if (!HandleCode.requestSuccess()) {//请求成功判断
                return;
            }
            if (response == null) {
                return;
            }
            datas.clear();
            for (int i = 0; i < response.length; i++) {
                datas.add(response[i]);
            }
            subjectAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Both outcomes of the status check end the same way, so a reply response is not acted on.
     */
    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (!HandleCode.requestSuccess()) {
                return;
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11 and 12 are the ones the item click uses for LearnActivity and ExerciseActivity,
        // and both take the same branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                case 12:
                    PaperBean bean = PaperBean.load();
                    // Nothing is sent when no paper is loaded or its list is empty.
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), bean.getList()),
                                respRepListener, errorListener));
                    }

            }
        }
    }

    @Override
    public void initParams() {
        bean = (ChapterBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.universal_recycler;
    }


    @Override
    public void initView() {
        initToolbar(R.string.learn_unit_title);
        datas = new ArrayList<>();

        subjectAdapter = new RecyclerUnitAdapter(this, datas);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(subjectAdapter);


        subjectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<UnitBean>() {
            @Override
            public void onItemClick(View view, int position, UnitBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("udata", data);
                if (getIntent().hasExtra("type")) {
                    // A "type" of "1" opens LearnActivity with code 11 and "2" opens
                    // ExerciseActivity with code 12. Any other value, or no "type" at all, makes a
                    // tap do nothing.
                    switch (getIntent().getStringExtra("type")) {
                        case "1":
                            ActivityUtils.startActivityForResult(UnitActivity.this, LearnActivity.class, bundle, 11);
                            break;
                        case "2":
                            ActivityUtils.startActivityForResult(UnitActivity.this, ExerciseActivity.class, bundle, 12);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // The units are requested only after the adapter exists, because respNewsListener notifies
        // it.
        RequestManager.getInstance().call(new UnitApi(new UnitApi.UnitParams(bean.getId()), respNewsListener, errorListener));
    }
}
