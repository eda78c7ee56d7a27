/*
 * Lists the subjects for the user's subject in a two-column grid, and a tapped subject opens
 * ChapterActivity with it. The request is sent at the end of initView, after the adapter is
 * attached, so the response only has to refill the shared list and notify.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;
import com.lanvedex.client.hcqq.learn.request.api.SubjectApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerSubjectAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SubjectActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.universal_recycler;
    }

    /**
     * Shared with subjectAdapter, so refilling it in place and notifying is enough to redraw.
     */
    List<SubjectBean> datas;

    RecyclerSubjectAdapter subjectAdapter;

    Response.Listener<SubjectBean[]> respNewsListener = new Response.Listener<SubjectBean[]>() {
        @Override
        public void onResponse(SubjectBean[] response) {
            // A failed request or a null body leaves the grid as it was; otherwise the list is
            // replaced, not appended to.
            if (HandleCode.requestSuccess() && response != null) {
                datas.clear();
                for (int i = 0; i < response.length; i++) {
                    datas.add(response[i]);
                }
                subjectAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors are only logged; the grid stays empty if no response has arrived.
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initView() {
        initToolbar(R.string.learn_subject_title);

        datas = new ArrayList<>();

        subjectAdapter = new RecyclerSubjectAdapter(this, datas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing values are given in dp and converted to pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 20), SystemUtil.dip2px(this, 10)));
        mRecyclerView.setAdapter(subjectAdapter);

        subjectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<SubjectBean>() {
            @Override
            public void onItemClick(View view, int position, SubjectBean data) {
                Bundle bundle = new Bundle();
                // The subject travels under the key data; the type extra is forwarded only if this
                // activity received one.
                bundle.putSerializable("data", data);
                if (getIntent().hasExtra("type")) {
                    bundle.putString("type", getIntent().getStringExtra("type"));
                }
                ActivityUtils.startActivity(SubjectActivity.this, ChapterActivity.class,
                        bundle);
            }
        });

        RequestManager.getInstance().call(new SubjectApi(new SubjectApi.SubjectParams(UniApplication.getInstance().getUserInfo().getSubject()), respNewsListener, errorListener));
    }
}
