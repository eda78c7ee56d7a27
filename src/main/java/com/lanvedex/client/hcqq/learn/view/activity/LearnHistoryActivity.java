/*
 * Shows a learning summary built from three independent requests sent in initData: a score
 * animated on a dashboard, a passing rate in a text view, and four statistics in a two-column
 * grid. Each listener updates only its own view, so the responses may complete in any order. The
 * score starts from an intent extra and is replayed on the dashboard at each resume.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.MainLearnApi;
import com.lanvedex.client.hcqq.base.request.api.MainPassApi;
import com.lanvedex.client.hcqq.base.request.api.MainScoreApi;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerHistoryAdapter;
import com.lanvedex.client.hcqq.learn.view.widget.dashboard.DashboardView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LearnHistoryActivity extends BaseActivity {


    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.dv)
    DashboardView mDv;

    @Bind(R.id.tv_percent)
    TextView mTvPercent;

    /**
     * Four fixed slots for the grid, filled by index in respLearnListener.
     */
    List<String> datas;

    RecyclerHistoryAdapter mAdapter;

    /**
     * Dashboard value: the intent extra until the score response replaces it with a rounded-up
     * value.
     */
    float percent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    Response.Listener<JSONObject> respLearnListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                // Slot order follows the keys lenDays, historyTopScore, totalCount and rate; rate
                // is multiplied by 100 first, e.g. 0.85 becomes 85 before makePercent formats it.
                datas.set(0, response.optString("lenDays"));
                datas.set(1, response.optString("historyTopScore"));
                datas.set(2, response.optString("totalCount"));
                datas.set(3, StringUtils.makePercent(response.optDouble("rate")*100));
            }

            // The grid is redrawn even when the request failed, showing whatever the slots already
            // hold.
            mAdapter.notifyDataSetChanged();
        }
    };

    Response.Listener<JSONObject> respPassListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                // Falls back to 0% when the body lacks passingRate; on a failed request the text
                // is left unchanged.
                String percent = "0%";
                if (response != null && response.has("passingRate")) {
                    percent = StringUtils.makePercent(response.optDouble("passingRate") * 100);
                }
                mTvPercent.setText(percent);
            }
        }
    };

    Response.Listener<JSONObject> respScoreListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess() && response != null) {
                if (StringUtils.isNotEmpty(response.optString("achievement"))) {
                    // The achievement string is rounded up, e.g. 72.3 gives 73; an empty value
                    // gives 0.
                    percent = (float) Math.ceil(StringUtils.parseFloat(response.optString("achievement")));
                } else {
                    percent = 0f;
                }

                // The dashboard is updated after a 100 ms delay, using the integer part of
                // percent.
                mDv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDv.setRealTimeValue((int) percent, true, 50);
                    }
                }, 100);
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
    public void onResume() {
        super.onResume();

        mDv.setGrade(UniApplication.getInstance().getUserInfo().getGrade());
        mDv.setSubjectName(UniApplication.getInstance().getUserInfo().getSubjectName());

        // Replays the current value at each resume, either the intent extra or the last score.
        mDv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDv.setRealTimeValue((int) percent, true, 50);
            }
        }, 100);
    }

    @Override
    public void initData() {
        RequestManager.getInstance().call(new MainScoreApi(new MainScoreApi.MainScoreParams(), respScoreListener, errorListener));
        RequestManager.getInstance().call(new MainPassApi(new MainPassApi.MainPassParams(), respPassListener, errorListener));
        RequestManager.getInstance().call(new MainLearnApi(new MainLearnApi.MainLearnParams(), respLearnListener, errorListener));
    }

    @Override
    public void initParams() {
        // A missing extra gives 0.
        percent = getIntent().getFloatExtra("percent", 0f);
    }

    @Override
    public void initView() {
        initToolbar(R.string.learn_main_estimate);

        datas = new ArrayList<>();
        // The placeholders let respLearnListener call set on indexes 0 to 3 without an
        // IndexOutOfBoundsException.
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");


        mAdapter = new RecyclerHistoryAdapter(this, datas);
        // Two columns lay the four slots out as a 2 by 2 grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 1)));
        mRecyclerView.setAdapter(mAdapter);
    }
}
