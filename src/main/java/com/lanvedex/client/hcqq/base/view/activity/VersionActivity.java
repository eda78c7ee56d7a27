/*
 * Lists the app's version history in a RecyclerView under a header that shows the installed
 * version, and offers a newer version for download. initView builds the adapter over datas, adds
 * the header and prepares the update dialog. initData fetches the version list. Each onResume asks
 * the server whether a version newer than the installed version code exists. Both replies arrive
 * in listener fields that first dismiss the progress dialog. When a newer version is reported, the
 * reply stores downloadurl and calls setHeader with true and this activity. onClick shows the
 * dialog for btn_update, and its confirm button opens downloadurl in a browser.
 */
package com.lanvedex.client.hcqq.base.view.activity;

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
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.VersionApi;
import com.lanvedex.client.hcqq.base.request.api.VersionListApi;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerVersionListAdapter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    RecyclerVersionListAdapter mAdapter;
    /**
     * The adapter is built over this same list, so the list listener refills it in place rather
     * than replacing it.
     */
    List<JSONObject> datas;

    IOSDialog versionDialog;

    /**
     * Stays null until a version reply reports a newer version.
     */
    String downloadurl;// 跳转目标页面

    @Override
    public int getLayoutId() {
        return R.layout.universal_recycler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                versionDialog.show();
                break;
        }
    }

    // 最新版本信息监听
    Response.Listener<JSONObject> respVersionListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(VersionActivity.this);

            // optInt returns 0 for a missing key, so a reply without is_version_new counts as no
            // update.
            if (HandleCode.requestSuccess() && response.optInt("is_version_new") == 1) {
                downloadurl = response.optString("version_url");
                mAdapter.setHeader("" + SystemUtil.getVersionName(VersionActivity.this), true, VersionActivity.this);//更新最新版本
            }
        }
    };

    // 版本信息列表监听
    Response.Listener<JSONObject> respNewsListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject resp) {
            UtilMethod.dismissProgressDialog(VersionActivity.this);

            if (HandleCode.requestSuccess() && resp != null) {
                // Cleared first, so a reply without a "list" array leaves the page empty after the
                // refresh.
                datas.clear();

                List<JSONObject> temp = new ArrayList<>();
                JSONArray response = resp.optJSONArray("list");
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        // optJSONObject gives null for an element that is not an object, and that
                        // null is added as is.
                        temp.add(response.optJSONObject(i));
                    }
                }
                datas.addAll(temp);
                mAdapter.syncNew();
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            UtilMethod.dismissProgressDialog(VersionActivity.this);
            // Only logs, so the page keeps whatever it showed before the failed call.
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
        // The dialog shown here is dismissed by whichever listener answers first.
        RequestManager.getInstance().call(new VersionListApi(new VersionListApi.VersionListParams(), respNewsListener, errorListener));// 获取版本信息列表
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from the browser checks again.
        // It shows no progress dialog, though its listeners still dismiss one.
        RequestManager.getInstance().call(new VersionApi(new VersionApi.VersionParams("" + SystemUtil.getVersionCode(VersionActivity.this)), respVersionListener, errorListener));
    }

    @Override
    public void initView() {
        initToolbar("版本信息");
        datas = new ArrayList<>();

        mAdapter = new RecyclerVersionListAdapter(this, datas);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//设置布局管理器
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 2), SystemUtil.dip2px(this, 0)));
        mRecyclerView.setAdapter(mAdapter);
        // The header slot is added before setHeader fills it with the installed version name.
        mAdapter.addHeader(0);
        mAdapter.setHeader("" + SystemUtil.getVersionName(this), false, this);//设置版本信息

        //提示框
        showDialog();
    }

    /**
     * Only builds and wires the dialog; onClick shows it later. The left button cancels, and the
     * right one opens downloadurl in a browser before cancelling.
     */
    void showDialog() {
        versionDialog = new IOSDialog(this);
        versionDialog.title("更新")
                .content("是否下载最新版本。")
                .btnNum(2)
                .btnText("取消", "确定");
        versionDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                versionDialog.cancel();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                ActivityUtils.jumpBrowser(VersionActivity.this, downloadurl);
                versionDialog.cancel();
            }
        });

    }
}
