/*
 * Shows a list of server messages. initView creates an empty list that is shared with the adapter,
 * stores the current date under the "msg" preference, and wires up the recycler. initData shows a
 * progress dialog and sends the message-list request, and each listener dismisses that dialog. The
 * success listener refills the shared list in place and refreshes the adapter, and tapping a row
 * opens MessageDetailActivity with that row's JSON. onResume and the listeners rely on initView
 * having already created the list.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.MessageListApi;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerMessageAdapter;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
	
	@Bind(R.id.recycler)
	EmptyRecyclerView mRecyclerView;
	@Bind(R.id.id_empty_view)
	View mEmptyView;
	
	RecyclerMessageAdapter mAdapter;
	
	/**
	 * The adapter holds this same list, so it is cleared and refilled rather than replaced; a new
	 * list would leave the adapter showing stale rows.
	 */
	List<JSONObject> datas;
	
	Response.Listener<JSONArray> respNewsListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			UtilMethod.dismissProgressDialog(MessageActivity.this);
			// Rows are replaced only when HandleCode reports success; on any other outcome the
			// previous rows stay as they were.
			if(HandleCode.requestSuccess()){
				datas.clear();
				// A null or empty array still clears the list, so the screen ends with zero rows
				// rather than keeping the old ones.
				if(response != null && response.length() > 0){
					for(int i = 0;i<response.length();i++){
						// optJSONObject returns null for an entry that is not a JSON object, and
						// that null is added to the list as is.
						datas.add(response.optJSONObject(i));
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		}
		
	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			UtilMethod.dismissProgressDialog(MessageActivity.this);
			LogUtils.i("error.getMessage(): " + error.getMessage());
		}
		
	};

	@Override
	public void initData() {
		UtilMethod.showProgressDialog(this);
		RequestManager.getInstance().call(new MessageListApi(new MessageListApi.MessageListParams(), respNewsListener, errorListener));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only when rows are already loaded does a resume call initMessage on the adapter and
		// redraw; no new request is sent.
		if(datas.size() > 0){
			mAdapter.initMessage();
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void initView() {
		initToolbar(R.string.host_nav_message);
		
		datas = new ArrayList<>();
		// Overwrites the "msg" preference with the current date each time this screen is built.
		SPUtil.putString("msg", DateUtil.getCurrentDateForIOS());
		mAdapter = new RecyclerMessageAdapter(this, datas);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// Item spacing of 2 dp and 0 dp, converted to pixels for the device density.
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 2), SystemUtil.dip2px(this, 0)));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setEmptyView(mEmptyView);
		mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<JSONObject>() {

			@Override
			public void onItemClick(View view, int position, JSONObject data) {
				Bundle bundle = new Bundle();
				// The row is passed as its JSON text under "data", and MessageDetailActivity
				// parses it back into an object.
				bundle.putSerializable("data", data.toString());
				ActivityUtils.startActivity(MessageActivity.this, MessageDetailActivity.class, bundle);
			}
			
		});
	}
	
	@Override
	public void onBackPressed() {
		// Back always opens HostPrimaryActivity and finishes this screen, instead of returning to
		// whatever screen was below.
		ActivityUtils.startActivity(this, HostPrimaryActivity.class);
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message;
	}
	
}
