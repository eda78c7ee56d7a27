/*
 * Lists the chapters of the subject passed in the intent under "data", fetched with one network
 * request made while the view is built. Results replace the contents of the list the adapter
 * holds. Tapping a chapter opens the unit screen for it and passes along the optional "type" extra
 * this screen received.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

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
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;
import com.lanvedex.client.hcqq.learn.request.api.ChapterApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerChapterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 目录
 */
@Deprecated
public class ChapterActivity extends BaseActivity {
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    RecyclerChapterAdapter subjectAdapter;

    /**
     * Created once in initView and shared with the adapter, so updates must clear and refill it in
     * place.
     */
    List<ChapterBean> datas;

    SubjectBean bean;

    /**
     * Volley请求相关
     */
    Response.Listener<ChapterBean[]> respNewsListener = new Response.Listener<ChapterBean[]>() {
        @Override
        public void onResponse(final ChapterBean[] response) {
            // A null response leaves the current list untouched instead of clearing it.
            if (HandleCode.requestSuccess()) {
                if (response != null) {
                    datas.clear();
                    for (int i = 0; i < response.length; i++) {
                        datas.add(response[i]);
                    }

                    subjectAdapter.notifyDataSetChanged();
                }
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
    public void initParams() {
        bean = (SubjectBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.learn_chapter_title);

        datas = new ArrayList();
        subjectAdapter = new RecyclerChapterAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ChapterBean>() {
            @Override
            public void onItemClick(View view, int position, ChapterBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // type is forwarded only if this screen received it, so UnitActivity sees the same
                // presence or absence.
                if (getIntent().hasExtra("type")) {
                    bundle.putString("type", getIntent().getStringExtra("type"));
                }

                ActivityUtils.startActivity(ChapterActivity.this, UnitActivity.class, bundle);
            }
        });
        // Sent as soon as the view is built, so each opening fetches again; bean must already be
        // set by initParams.
        RequestManager.getInstance().call(new ChapterApi(new ChapterApi.ChapterParams(
                bean.getId()), respNewsListener, errorListener));
    }

    @Override
    public int getLayoutId() {
        return R.layout.universal_recycler;
    }
}
