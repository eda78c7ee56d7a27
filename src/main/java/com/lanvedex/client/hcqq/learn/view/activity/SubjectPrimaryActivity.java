/*
 * Shows the books for the user's saved subject in a RecyclerView laid out by
 * ScrollZoomLayoutManager, with the chapters of the selected book in a list below. initData
 * requests the books; that response fills bookdatas and loads the first book's chapters through
 * showBook. When a scroll settles on a different book, bookindex changes and that book's chapters
 * are loaded, and onResume reloads the chapters for bookindex. Tapping a chapter opens
 * UnitPrimaryActivity with the chapter and any "type" extra, and back always opens the main
 * screen.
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
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.FlingRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout.CenterScrollListener;
import com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout.ScrollZoomLayoutManager;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;
import com.lanvedex.client.hcqq.learn.request.api.ChapterApi;
import com.lanvedex.client.hcqq.learn.request.api.SubjectApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerModulePrimaryAdapter;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerSubjectPrimaryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目专题
 **/

public class SubjectPrimaryActivity extends BaseActivity {

    @Bind(R.id.recyclerbook)
    FlingRecyclerView mRecyclerViewBook;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    List<ChapterBean> datas;
    RecyclerModulePrimaryAdapter mAdapter;

    RecyclerSubjectPrimaryAdapter mRecyclerBookAdapter;

    List<SubjectBean> bookdatas;

    /**
     * This is the position in bookdatas of the book whose chapters are shown. It starts at 0 to
     * match the first book loaded by respNewsListener, and it is not reset when the books reload.
     */
    int bookindex;

    //获取科目列表
    Response.Listener<SubjectBean[]> respNewsListener = new Response.Listener<SubjectBean[]>() {
        @Override
        public void onResponse(SubjectBean[] response) {
            if (!HandleCode.requestSuccess()) {//请求成功判断
                return;
            }
            if (response == null) {
                return;
            }
            bookdatas.clear();
            for (int i = 0; i < response.length; i++) {
                bookdatas.add(response[i]);
            }
            // The first book's chapters are requested whenever books arrive, and bookindex is left
            // unchanged.
            if(bookdatas.size() > 0){
                showBook(bookdatas.get(0).getId());
            }
            mRecyclerBookAdapter.notifyDataSetChanged();;
        }
    };

    //获取章节列表
    Response.Listener<ChapterBean[]> respBookListener = new Response.Listener<ChapterBean[]>() {
        // Each response replaces the whole chapter list, so the chapter request that answers last
        // decides what is shown.
        @Override
        public void onResponse(ChapterBean[] response) {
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
            mAdapter.notifyDataSetChanged();
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    /**
     * The request is asynchronous, and its result arrives in respBookListener.
     */
    void showBook(String id){
        RequestManager.getInstance().call(new ChapterApi(new ChapterApi.ChapterParams(id), respBookListener, errorListener));
    }

    @Override
    public void initData(){
        // The books are requested for the subject id stored in the user info, as set by the
        // subject selection screen.
        RequestManager.getInstance().call(new SubjectApi(new SubjectApi.SubjectParams(UniApplication.getInstance().getUserInfo().getSubject()), respNewsListener, errorListener));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_primary;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply leaves this screen and opens the main screen
        // instead.
        ActivityUtils.startActivity(this, HostPrimaryActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips the request until books have loaded, and later it refreshes chapters for
        // the current book on every return to this screen.
        if(bookdatas != null && bookdatas.size() > 0){
            showBook(bookdatas.get(bookindex).getId());
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.learn_subject_title);

        bookdatas= new ArrayList<>();

        mRecyclerBookAdapter = new RecyclerSubjectPrimaryAdapter(this, bookdatas);

        ScrollZoomLayoutManager scrollZoomLayoutManager = new ScrollZoomLayoutManager(SubjectPrimaryActivity.this, SystemUtil.dip2px(this, 10));
        scrollZoomLayoutManager.setMaxScale(1.0f);

        // CenterScrollListener is added before the listener below, so it gets each scroll event
        // first.
        mRecyclerViewBook.addOnScrollListener(new CenterScrollListener());
        mRecyclerViewBook.setLayoutManager(scrollZoomLayoutManager);
        mRecyclerViewBook.setAdapter(mRecyclerBookAdapter);
        mRecyclerViewBook.setflingScale(2);

        mRecyclerViewBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check acts only when scrolling stops and the centered position differs. For
                // example, with bookindex 0 and an idle stop at position 2, bookindex becomes 2
                // and book 2's chapters are requested, while stopping again on 2 sends nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(bookindex != scrollZoomLayoutManager.getCurrentPosition()){
                        bookindex = scrollZoomLayoutManager.getCurrentPosition();
                        showBook(bookdatas.get(bookindex).getId());
                    }
                }
            }
        });

        datas = new ArrayList<>();
        mAdapter = new RecyclerModulePrimaryAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Chapter rows are spaced with 4dp and 0dp.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), SystemUtil.dip2px(this, 0)));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ChapterBean>() {
            @Override
            public void onItemClick(View view, int position, ChapterBean data) {
                MobclickAgent.onEvent(SubjectPrimaryActivity.this, "100046");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // "type" is passed on only when this screen received it.
                if(getIntent().hasExtra("type")){
                    bundle.putString("type", getIntent().getStringExtra("type"));
                }
                ActivityUtils.startActivity(SubjectPrimaryActivity.this, UnitPrimaryActivity.class, bundle);
            }
        });
    }
}
