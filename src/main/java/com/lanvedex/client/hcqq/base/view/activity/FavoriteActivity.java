/*
 * Shows a list of favourite issues and fetches it from the server each time the activity resumes.
 * initView builds one list, datas, and gives that same instance to the adapter. The response
 * listener clears and refills that list and then notifies the adapter, so datas and mAdapter must
 * exist before the first response arrives. Tapping a row opens the issue detail screen for a
 * result with request code 13, and a RESULT_OK return under that code sends a broadcast.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanvedex.client.hcqq.base.request.api.FavoriteListApi;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerFavoriteAdapter;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.view.activity.IssueDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity {

   @Bind(R.id.recycler) EmptyRecyclerView mRecyclerView;
   @Bind(R.id.id_empty_view) View mEmptyView;
   RecyclerFavoriteAdapter mAdapter;
   /**
    * Shared with mAdapter, so it is cleared and refilled in place rather than replaced; that way
    * the adapter always sees the current items.
    */
   List<IssueBean> datas;

   @Override public void initData() {
   }

   Response.Listener<IssueBean[]> respNewsListener = new Response.Listener<IssueBean[]>() {
      @Override public void onResponse(IssueBean[] response) {
         // Only a successful result code replaces the list; otherwise the old items stay on
         // screen.
         if(HandleCode.requestSuccess()){
            datas.clear();
            for(int i = 0; i < response.length; i++){
               // Each returned item is marked collected before it is shown.
               response[i].setColl(true);
               datas.add(response[i]);
            }
            mAdapter.notifyDataSetChanged();
         }
      }
   };

   Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
         LogUtils.i("error.getMessage(): " + error.getMessage());
      }
   };

   @Override public void onResume() {
      super.onResume();
      // Requesting here rather than in initData reloads the list each time the user comes back,
      // for example after returning from the detail screen.
      FavoriteListApi repair = new FavoriteListApi(new FavoriteListApi.FavoriteListParams(), respNewsListener, errorListener);
      RequestManager.getInstance().call(repair);
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 13 matches the request code used when the item click listener opens IssueDetailActivity.
      if (resultCode == Activity.RESULT_OK && requestCode == 13) {
         sendBroadcast(new Intent("com.ectc.client.hcqq.issue"));
      }
   }

   @Override public void initView() {
      initToolbar(R.string.host_nav_mycollection);
      datas = new ArrayList<>();
      mAdapter = new RecyclerFavoriteAdapter(this, datas);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
      mRecyclerView.setAdapter(mAdapter);
      mRecyclerView.setEmptyView(mEmptyView);

      mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<IssueBean>() {
         @Override public void onItemClick(View view, int position, IssueBean data) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            ActivityUtils.startActivityForResult(FavoriteActivity.this, IssueDetailActivity.class, bundle, 13);
         }
      });
   }

   @Override public int getLayoutId() {
      return R.layout.activity_favorite;
   }
}
