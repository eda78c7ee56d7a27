/*
 * Displays a server ranking for one type. getInstance stores the type, and initView creates the
 * shared list and adapter with a header and a vertical layout. initData posts the rank request,
 * and the response listener fills the adapter's three top slots, puts the user's own entry first
 * in the shared list, appends the ranking, and refreshes the view. The listener depends on datas
 * and mRecyclerAdapter created in initView.
 */
package com.lanvedex.client.hcqq.lords.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.lords.request.api.LordsRankApi;
import com.lanvedex.client.hcqq.lords.request.result.LordRankResult;
import com.lanvedex.client.hcqq.lords.view.adapter.RecyclerRankListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LordsRankFragment extends BaseFragment {


    /**
     * type is kept in the bundle and read back into a field, and is sent as the rank query
     * parameter in initData.
     */
    public static LordsRankFragment getInstance(String type) {

        LordsRankFragment mLordsRankFragment = new LordsRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mLordsRankFragment.setArguments(bundle);
        mLordsRankFragment.type = type;
        return mLordsRankFragment;
    }

    String type;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * This is the same list object handed to the adapter, so clearing and adding to it, then
     * calling notifyDataSetChanged, is how the displayed rows change.
     */
    List<LordRankResult> datas;
    RecyclerRankListAdapter mRecyclerAdapter;
    /**
     * Holds the first myList entry from the latest successful response that had one; it stays null
     * until then.
     */
    LordRankResult myRank;
    public LordRankResult getMy() {
        return myRank;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Reading type back from the arguments means a fragment the framework re-creates from its
        // saved arguments still sends the right rank type.
        type = getArguments().getString("type");
        RequestManager.getInstance().call(new LordsRankApi(new LordsRankApi.LordsRankParams(type), respRankListener, errorListener));
    }

    @Override
    public void initView() {
        datas = new ArrayList<>();

        mRecyclerAdapter = new RecyclerRankListAdapter(getActivity(), datas);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.addHeader(0);


    }

    Response.Listener<JSONObject> respRankListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(getActivity());
            // Nothing is parsed or cleared unless HandleCode reports success, so a failed reply
            // leaves the previous rows on screen.
            if (HandleCode.requestSuccess()) {
                // Any of the three arrays may come back null, which each block below checks before
                // use.
                LordRankResult[] top = GsonHelper.getDeserializer().fromJson(response.optString("rankingBeforeList"), LordRankResult[].class);
                LordRankResult[] my = GsonHelper.getDeserializer().fromJson(response.optString("myList"), LordRankResult[].class);
                LordRankResult[] list = GsonHelper.getDeserializer().fromJson(response.optString("rankingList"), LordRankResult[].class);
                datas.clear();
                // Up to three top entries go to the three setters in order. For example, a top
                // array of length 2 sets only Gj and Yj, so the Jj slot keeps whatever it held
                // before.
                if (top != null) {
                    if (top.length > 0) {
                        mRecyclerAdapter.setGjBean(top[0]);
                    }
                    if (top.length > 1) {
                        mRecyclerAdapter.setYjBean(top[1]);
                    }
                    if (top.length > 2) {
                        mRecyclerAdapter.setJjBean(top[2]);
                    }
                }
                // The user's own entry takes row 0 ahead of the ranking list. For example, one
                // myList item and ten rankingList items give eleven rows.
                if (my != null && my.length > 0) {
                    myRank = my[0];
                    datas.add(my[0]);
                }
                if (list != null && list.length > 0) {
                    for (int i = 0; i < list.length; i++) {
                        datas.add(list[i]);
                    }
                }
                mRecyclerAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the dialog is closed and only the message is logged, so datas and myRank
            // keep their previous values.
            UtilMethod.dismissProgressDialog(getActivity());
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lords_rank;
    }
}
