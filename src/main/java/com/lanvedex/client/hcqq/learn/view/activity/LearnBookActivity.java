/*
 * Drives a three-level browse. A subject list, loaded for the user's subject, fills a horizontal
 * carousel; the centred subject loads its chapters into a vertical expandable list; and a chosen
 * chapter loads its units as that chapter's children. Each step is an asynchronous request whose
 * listener starts the next one, so the first subject's chapters and the first chapter's units
 * arrive without user input. The fields index and moduleId record which chapter the next unit
 * response belongs to, and a unit row with a non-zero card count opens LearnActivity.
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
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout.CenterScrollListener;
import com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout.ScrollZoomLayoutManager;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerBookAdapter;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.request.api.ChapterApi;
import com.lanvedex.client.hcqq.learn.request.api.SubjectApi;
import com.lanvedex.client.hcqq.learn.request.api.UnitApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerLearnExpandAdapter;

import java.util.ArrayList;
import java.util.List;

public class LearnBookActivity extends BaseActivity {


    @Bind(R.id.recyclerbook)
    RecyclerView mRecyclerViewBook;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_book;
    }

    /**
     * Chapter rows shown by mAdapter; each chapter keeps its loaded units in its child list.
     */
    List<BookBean> datas;

    List<SubjectBean> mDatas;

    RecyclerLearnExpandAdapter mAdapter;

    RecyclerBookAdapter mRecyclerAdapter;

    Response.Listener<SubjectBean[]> respNewsListener = new Response.Listener<SubjectBean[]>() {
        @Override
        public void onResponse(SubjectBean[] response) {
            // On success the subject list is replaced, and the first subject's chapters are
            // requested at once, so the carousel's initial item loads without a scroll.
            if (HandleCode.requestSuccess() && response != null) {
                mDatas.clear();
                for (int i = 0; i < response.length; i++) {
                    mDatas.add(response[i]);
                }
                if (mDatas.size() > 0) {
                    showBook(mDatas.get(0).getId());
                }
                mRecyclerAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Each chapter gets a fresh empty child list before it is stored, so a later unit response can
     * append to it. The first chapter then becomes the target with index 0, and its units are
     * requested.
     */
    Response.Listener<ChapterBean[]> respBookListener = new Response.Listener<ChapterBean[]>() {
        @Override
        public void onResponse(ChapterBean[] response) {
            if (HandleCode.requestSuccess() && response != null) {
                datas.clear();
                for (int i = 0; i < response.length; i++) {
                    List<BookBean> list = new ArrayList<>();
                    response[i].setChildBeans(list);
                    datas.add(response[i]);
                }
                mAdapter.syncTempDatas(datas);
                mAdapter.notifyDataSetChanged();
                if (datas != null && datas.size() > 0) {
                    moduleId = datas.get(0).getId();
                    index = 0;
                    showUnit(datas.get(0).getId());
                }
            }
        }
    };

    /**
     * Id of the chapter whose units were last requested; it stays empty until the first chapter
     * response and is reused by onResume.
     */
    String moduleId;
    /**
     * Position in mAdapter's list of the chapter that the pending unit response will fill.
     */
    int index = 0;

    Response.Listener<UnitBean[]> respUnitListener = new Response.Listener<UnitBean[]>() {
        @Override
        public void onResponse(UnitBean[] response) {
            // The dialog opened by showUnit is closed whether or not the response is usable.
            UtilMethod.dismissProgressDialog(LearnBookActivity.this);
            if (HandleCode.requestSuccess() && response != null && mAdapter.getDatas().size() != 0) {
                // The list may have been replaced since index was stored; an out-of-range index
                // falls back to 0 instead of throwing.
                if (index >= mAdapter.getDatas().size()) {
                    index = 0;
                }
                // Units replace the chapter's old children: an existing non-empty list is cleared
                // in place, otherwise a new list is set.
                if (mAdapter.getDatas().get(index).getChildBeans() != null && mAdapter.getDatas().get(index).getChildBeans().size() != 0) {
                    mAdapter.getDatas().get(index).getChildBeans().clear();
                } else {
                    mAdapter.getDatas().get(index).setChildBeans(new ArrayList<BookBean>());
                }
                for (int i = 0; i < response.length; i++) {
                    // Each unit takes its chapter's module picture before being appended.
                    response[i].setModule_pic(mAdapter.getDatas().get(index).getModule_pic());
                    mAdapter.getDatas().get(index).getChildBeans().add(response[i]);
                }
                // The chapter is kept in temp, and its position is looked up again by id after
                // setView, so the expanded flag lands on the same chapter even if its position
                // changed.
                BookBean temp = mAdapter.getDatas().get(index);
                mAdapter.setView(mAdapter.getDatas().get(index));
                index = mAdapter.getCurrentPosition(temp.getId());
                mAdapter.getDatas().get(index).setExpand(true);
            }

        }
    };

    /**
     * Shared by all three requests; it logs the message and closes the progress dialog, which only
     * showUnit opens.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(LearnBookActivity.this);
        }
    };

    void showUnit(String id) {
        UtilMethod.showProgressDialog(this);
        RequestManager.getInstance()
                .call(new UnitApi(new UnitApi.UnitParams(id), respUnitListener, errorListener));
    }

    void showBook(String id) {
        RequestManager.getInstance()
                .call(new ChapterApi(new ChapterApi.ChapterParams(id), respBookListener, errorListener));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the current chapter's units on each return to the screen; skipped until a
        // chapter id has been recorded.
        if (StringUtils.isNotEmpty(moduleId)) {
            showUnit(moduleId);
        }
    }

    @Override
    public void initData() {
        // Starts the chain with the logged-in user's subject; the response lands in
        // respNewsListener.
        RequestManager.getInstance().call(new SubjectApi(new SubjectApi.SubjectParams(UniApplication.getInstance().getUserInfo().getSubject()), respNewsListener, errorListener));
    }

    /**
     * Carousel position whose chapters were last requested; starting at 0 matches the automatic
     * load of the first subject.
     */
    int bookindex;

    @Override
    public void initView() {
        initToolbar("书册");
        mDatas = new ArrayList<>();
        mRecyclerAdapter = new RecyclerBookAdapter(this, mDatas);
        final ScrollZoomLayoutManager scrollZoomLayoutManager = new ScrollZoomLayoutManager(this, SystemUtil.px2dip(this, 10));
        scrollZoomLayoutManager.setMaxScale(1.2f);
        mRecyclerViewBook.addOnScrollListener(new CenterScrollListener());
        mRecyclerViewBook.setLayoutManager(scrollZoomLayoutManager);
        mRecyclerViewBook.setAdapter(mRecyclerAdapter);
        mRecyclerViewBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the chapters of the book that settled in the center
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        bookindex != scrollZoomLayoutManager.getCurrentPosition()) {
                    // A chapter request is sent only when scrolling stops on a different centre
                    // item; settling back on the same position sends nothing.
                    bookindex = scrollZoomLayoutManager.getCurrentPosition();
                    showBook(mDatas.get(bookindex).getId());
                }
            }
        });


        datas = new ArrayList<>();
        mAdapter = new RecyclerLearnExpandAdapter(this, datas);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setLoadListener(new RecyclerLearnExpandAdapter.LoadListener() {

            @Override
            public void onLoad(String id, int pos) {
                // Storing pos and id before the request lets respUnitListener attach the units to
                // this chapter and lets onResume reload them.
                index = pos;
                moduleId = id;
                showUnit(id);
            }

            @Override
            public void onHide(int pos, int size) {
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<BookBean>() {
            @Override
            public void onItemClick(View view, int position, BookBean data) {
                // Only unit rows act on a click; chapter rows build the bundle but do nothing
                // here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("udata", data);
                if (data instanceof UnitBean) {
                    // A card count of zero shows a toast instead of opening LearnActivity;
                    // otherwise the unit is passed under the key udata.
                    if (StringUtils.parseInt(((UnitBean) data).getTotalCardNum()) == 0) {
                        ActivityUtils.toast("该章节没有知识卡。");
                    } else {
                        ActivityUtils.startActivity(LearnBookActivity.this, LearnActivity.class, bundle);
                    }
                }
            }
        });
    }
}
