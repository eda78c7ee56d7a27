/*
 * Lets the user pick the units a PK battle will cover. Loading runs as a chain: initData requests
 * the user's subjects, then the first subject's chapters are requested, then the first chapter's
 * units are requested and expanded under it. Tapping a subject or a chapter restarts the chain
 * from that level. index and moduleId hold the chapter being loaded and are shared by the
 * adapter's load callback and the unit response. Submitting sends the adapter's chosen units over
 * the WebSocket as a savePKRange message, then returns RESULT_OK and closes.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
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
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerBattleExpandAdapter;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerBookAdapter;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.request.api.ChapterApi;
import com.lanvedex.client.hcqq.learn.request.api.SubjectApi;
import com.lanvedex.client.hcqq.learn.request.api.UnitApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BattleUserBookActivity extends BaseActivity {
    @Bind(R.id.recyclerbook)
    RecyclerView mRecyclerViewBook;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    RecyclerBattleExpandAdapter mAdapter;

    RecyclerBookAdapter mRecyclerAdapter;
    List<BookBean> datas;
    List<SubjectBean> mDatas;
    /**
     * Position in the adapter's list of the chapter whose units are being fetched or shown. The
     * unit response attaches to whatever chapter index points to when it arrives.
     */
    int index;
    String moduleId;

    int roomnum;

    WebSocketUtil util;

    /**
     * Refills the subject carousel from the response and requests chapters for the first subject.
     * An empty array empties the carousel but requests no chapters.
     */
    Response.Listener<SubjectBean[]> respNewsListener = new Response.Listener<SubjectBean[]>() {
        @Override
        public void onResponse(SubjectBean[] response) {
            if (HandleCode.requestSuccess()) {
                if (response != null) {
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
        }
    };

    Response.Listener<ChapterBean[]> respBookListener = new Response.Listener<ChapterBean[]>() {
        @Override
        public void onResponse(ChapterBean[] response) {
            if (HandleCode.requestSuccess()) {
                if (response != null) {
                    datas.clear();
                    for (int i = 0; i < response.length; i++) {
                        // Each chapter starts with an empty child list, which the unit response
                        // later fills and onLoad checks to decide whether to fetch.
                        List<BookBean> group = new ArrayList<>();
                        response[i].setChildBeans(group);
                        datas.add(response[i]);
                    }
                    mAdapter.syncTempDatas(datas);
                    mAdapter.notifyDataSetChanged();
                    // Loading the first chapter's units at once means a newly picked subject opens
                    // with its first chapter expanded.
                    if (datas != null && datas.size() > 0) {
                        moduleId = datas.get(0).getId();
                        index = 0;
                        showUnit(datas.get(0).getId());
                    }
                }
            }
        }
    };

    Response.Listener<UnitBean[]> respUnitListener = new Response.Listener<UnitBean[]>() {
        @Override
        public void onResponse(UnitBean[] response) {
            // The progress dialog from showUnit is dismissed before the success check, so it also
            // closes when the code reports failure.
            UtilMethod.dismissProgressDialog(BattleUserBookActivity.this);
            if (HandleCode.requestSuccess()) {
                if (response != null) {
                    if (mAdapter.getDatas().size() == 0) {
                        return;
                    }
                    // A stale index past the end falls back to the first chapter; for example 5
                    // after a subject with only 3 chapters was loaded becomes 0.
                    if (index >= mAdapter.getDatas().size()) {
                        index = 0;
                    }
                    // Units are appended, so this relies on the chapter's child list being empty
                    // when the request was made, as onLoad and the chapter response ensure.
                    for (int i = 0; i < response.length; i++) {
                        ((BookBean) mAdapter.getDatas().get(index)).getChildBeans().add(response[i]);
                    }
                    showGroup();
                }
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            UtilMethod.dismissProgressDialog(BattleUserBookActivity.this);
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    /**
     * After setView the chapter is found again by its id, and the entry at that new position is
     * the one marked expanded.
     */
    void showGroup() {
        BookBean temp = (BookBean) mAdapter.getDatas().get(index);
        mAdapter.setView((BookBean) mAdapter.getDatas().get(index));
        index = mAdapter.getCurrentPosition(temp.getId());
        ((BookBean) mAdapter.getDatas().get(index)).setExpand(true);
    }

    void showUnit(String i) {
        UtilMethod.showProgressDialog(this);
        RequestManager.getInstance().call(new UnitApi(new UnitApi.UnitParams(i), respUnitListener, errorListener));
    }

    void showBook(String i) {
        RequestManager.getInstance().call(new ChapterApi(new ChapterApi.ChapterParams(i), respBookListener, errorListener));
    }

    /**
     * Builds {"type":"savePKRange","units_id":[...]} and sends it through the shared WebSocketUtil
     * instance. put throws only for a null key or a non-finite number, so the catch is not reached
     * with these values.
     */
    public void setRange(JSONArray array) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "savePKRange");
            jsonObject.put("units_id", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        util.send(jsonObject.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_book, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean status = true;
        if (item.getItemId() == R.id.action_submit) {
            // The range is sent before the result is set and the screen finishes, and nothing
            // waits for a reply from the socket.
            setRange(mAdapter.makeArray());
            setResult(RESULT_OK);
            finish();
        } else {
            status = super.onOptionsItemSelected(item);
        }

        return status;
    }


    @Override
    public void initData() {
        RequestManager.getInstance().call(new SubjectApi(
                new SubjectApi.SubjectParams(UniApplication.getInstance().getUserInfo().getSubject()),
                respNewsListener, errorListener));
    }

    @Override
    public void initParams() {
        // The room number defaults to 0 when the extra is absent.
        roomnum = getIntent().getIntExtra("room", 0);
    }

    @Override
    public void initView() {
        initToolbar("书册");
        // util must be set here before setRange can run from the submit item.
        util = WebSocketUtil.getInstance();

        mDatas = new ArrayList<>();
        mRecyclerAdapter = new RecyclerBookAdapter(BattleUserBookActivity.this, mDatas);
        // The carousel spacing is SystemUtil.px2dip of 10, item scale is capped at 1.2, and
        // CenterScrollListener is attached to it.
        ScrollZoomLayoutManager scrollZoomLayoutManager = new ScrollZoomLayoutManager(BattleUserBookActivity.this, SystemUtil.px2dip(BattleUserBookActivity.this, 10.0f));
        scrollZoomLayoutManager.setMaxScale(1.2f);
        mRecyclerViewBook.addOnScrollListener(new CenterScrollListener());
        mRecyclerViewBook.setLayoutManager(
                scrollZoomLayoutManager);
        mRecyclerViewBook.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<SubjectBean>() {
            @Override
            public void onItemClick(View view, int position, SubjectBean data) {
                // Tapping a subject reloads the chapter list for it, which in turn loads and
                // expands its first chapter.
                showBook(mDatas.get(position).getId());
            }

        });

        datas = new ArrayList<>();
        mAdapter = new RecyclerBattleExpandAdapter(BattleUserBookActivity.this, datas);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(BattleUserBookActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(BattleUserBookActivity.this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // On a chapter tap, units are fetched only when its child list is null or empty. Otherwise
        // the already loaded units are shown again without a request.
        mAdapter.setLoadListener(new RecyclerBattleExpandAdapter.LoadListener() {
            @Override
            public void onLoad(String i, int position) {
                index = position;
                moduleId = i;
                if (((BookBean) mAdapter.getDatas().get(position)).getChildBeans() == null
                        || ((BookBean) mAdapter.getDatas().get(position)).getChildBeans().size() == 0) {
                    showUnit(i);
                } else {
                    showGroup();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_book;
    }
}
