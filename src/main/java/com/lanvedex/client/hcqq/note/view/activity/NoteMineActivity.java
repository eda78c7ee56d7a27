/*
 * Shows a paged, pull-to-refresh list of NoteList entries fetched through NoteMineApi, and opens
 * NoteDetailActivity with the tapped entry. initView builds the list, the adapter and the refresh
 * and click listeners; initData runs on every resume and restarts from page 0. Each request
 * reports to respNewsListener or errorListener, and both of them stop the refresh spinner. page
 * holds the page last requested and nextpage the page the server named as next. notifyWithStart
 * replaces the list when page is 0 and appends to it otherwise.
 */
package com.lanvedex.client.hcqq.note.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.PullToRefreshEmptyRecyclerView;
import com.lanvedex.client.hcqq.note.model.NoteList;
import com.lanvedex.client.hcqq.note.request.api.NoteMineApi;
import com.lanvedex.client.hcqq.note.view.adapter.RecyclerNoteMineAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoteMineActivity extends BaseActivity {
    @Bind(R.id.recycler)
    PullToRefreshEmptyRecyclerView mRecyclerView;
    @Bind(R.id.id_empty_view)
    View mEmptyView;

    /**
     * The page of the request last sent; notifyWithStart reads it to decide whether a response
     * replaces the list or extends it.
     */
    int page = 0;
    /**
     * Copied from each response's nextPage; a negative value makes pull-up show a toast instead of
     * sending a request.
     */
    int nextpage = 0;
    List<NoteList> datas;
    RecyclerNoteMineAdapter mAdapter;
    Response.Listener<JSONObject> respNewsListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject resp) {
            // If the check fails or the body is null, the list is left as it is, but the spinner
            // is still stopped below.
            if (HandleCode.requestSuccess() && resp != null) {
                // optInt gives 0 when the key is absent, so such a response points the next
                // pull-up at page 0.
                int nextPage = resp.optInt("nextPage");
                List<NoteList> temp = new ArrayList<>();
                NoteList[] response = GsonHelper.getDeserializer().fromJson(resp.optString("list"), NoteList[].class);
                // A null array still reaches notifyWithStart as an empty list, so nextpage and the
                // adapter are updated anyway.
                if (response != null) {
                    for (int i = 0; i < response.length; i++) {
                        temp.add(response[i]);
                    }
                }
                notifyWithStart(temp, nextPage);
            }
            mRecyclerView.onRefreshComplete();
        }
    };

    /**
     * The datas parameter shadows the field. The field is the list handed to the adapter in
     * initView, so initView must have run first. Example: a page-0 response with 2 items leaves 2
     * rows; a pull-up to page 1 returning 3 items leaves 5.
     */
    public void notifyWithStart(List<NoteList> datas, int nextpage) {
        if (page == 0) {
            this.datas.clear();
        }
        this.nextpage = nextpage;
        if (datas != null) {
            this.datas.addAll(datas);

        }
        mAdapter.notifyDataSetChanged();
    }

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mRecyclerView.onRefreshComplete();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_mine;
    }

    /**
     * Only sends the request and does not store page, so callers set the page field before
     * calling.
     */
    void start(int page) {
        RequestManager.getInstance().call(new NoteMineApi(new NoteMineApi.NoteListParams(page),
                respNewsListener, errorListener));
    }

    @Override
    public void initData() {
        // Resetting both counters makes the next response replace the list rather than add to it.
        page = 0;
        nextpage = 0;
        start(page);
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_nav_note);
        datas = new ArrayList<>();
        mAdapter = new RecyclerNoteMineAdapter(this, datas);
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().setEmptyView(mEmptyView);
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EmptyRecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView) {
                page = 0;
                start(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView) {
                if (nextpage < 0) {
                    ActivityUtils.toast("已经是最后一页。");
                    mRecyclerView.onRefreshComplete();
                } else {
                    // The requested page is recorded before the call so that notifyWithStart sees
                    // a nonzero page and appends.
                    page = nextpage;
                    start(page);
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<NoteList>() {
            @Override
            public void onItemClick(View view, int position, NoteList data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(NoteMineActivity.this, NoteDetailActivity.class, bundle);
            }
        });
    }
}
