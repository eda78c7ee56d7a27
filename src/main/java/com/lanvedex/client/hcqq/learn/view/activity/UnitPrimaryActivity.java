/*
 * Shows the units of one chapter in a two-column grid and opens the learning screen for a chosen
 * unit. The chapter arrives as the "data" intent extra in initParams, and initView builds the
 * list, adapter and listeners from it. Every onResume fetches the chapter's units through UnitApi,
 * and the success listener refills the shared datas list. Toolbar elevation switches between 4 and
 * 0 depending on whether the grid is scrolled away from its top. Both initView and onResume finish
 * the activity when no chapter was passed.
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
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.request.api.UnitApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerUnitPrimaryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UnitPrimaryActivity extends BaseActivity {
    ChapterBean bean;
    RecyclerUnitPrimaryAdapter subjectAdapter;//适配器
    /**
     * This is the same list instance the adapter was built with, so responses clear and refill it
     * rather than replace it.
     */
    List<UnitBean> datas; //数据列表
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;//列表控件
    /********网络 Listener********/
    Response.Listener<UnitBean[]> respNewsListener = new Response.Listener<UnitBean[]>() {
        @Override
        public void onResponse(UnitBean[] response) {
            // The response is only used when HandleCode reports success and the array is non-null;
            // otherwise the grid keeps its previous contents.
            if(HandleCode.requestSuccess()&&null != response){
                datas.clear();
                for(int i=0;i<response.length;i++){
                    datas.add(response[i]);
                }
                subjectAdapter.notifyDataSetChanged();
                // Posted so the check runs after the grid has laid out the new items; only then
                // does canScrollVertically(-1) tell whether it sits at the top, in which case the
                // toolbar shadow is removed.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRecyclerView.canScrollVertically(-1)) {
                            SystemUtil.setElevation(findViewById(R.id.fragment_toolbar),0);
                        }
                    }
                });
            }
        }
    };
    /********网络 ErrorListener********/
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Failures are only logged, and the grid stays as it was.
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void onBackPressed() {
        // When SystemUtil.isExsitMianActivity reports true for SubjectPrimaryActivity, normal back
        // handling runs; otherwise that screen is started with type "2" and this one is finished.
        if(SystemUtil.isExsitMianActivity(this,SubjectPrimaryActivity.class)){
            super.onBackPressed();
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("type","2");
            ActivityUtils.startActivity(this,SubjectPrimaryActivity.class,bundle);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bean==null){
            finish();
        }else{
            // Elevation is reset to 4 before each reload, and the success handler drops it to 0 if
            // the refreshed grid is at the top.
            SystemUtil.setElevation(findViewById(R.id.fragment_toolbar),4);
            // Runs on every resume, so coming back from LearnActivity fetches this chapter's units
            // again by bean.getId().
            RequestManager.getInstance().call(new UnitApi(new UnitApi.UnitParams(bean.getId()), respNewsListener, errorListener));
        }
    }

    @Override
    public void initParams() {
        bean = (ChapterBean)getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        if(bean==null){
            finish();
        }else{
            //初始化标题处理
            initToolbar(bean.getFirstName());
            datas = new ArrayList<>();//初始化数据列表

            subjectAdapter = new RecyclerUnitPrimaryAdapter(this,datas);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this,4)));
            mRecyclerView.setAdapter(subjectAdapter);
            subjectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<UnitBean>() {
                @Override
                public void onItemClick(View view, int position, UnitBean data) {
                    MobclickAgent.onEvent(UnitPrimaryActivity.this, "100047");
                    /**进入学习  传入参数**/
                    Bundle bundle = new Bundle();
                    // The tapped unit gets its parent chapter and that chapter's module picture
                    // before it is passed on as "udata", along with isnew set to true.
                    data.setParent(bean);
                    data.setModule_pic(bean.getModule_pic());
                    bundle.putSerializable("udata",data);
                    bundle.putBoolean("isnew",true);
                    // A total card number that parses to 0 only shows a toast and stays on this
                    // screen, although the analytics event above has already been recorded.
                    if(StringUtils.parseInt(data.getTotalCardNum())==0){
                        ActivityUtils.toast("该章节没有知识卡。");
                    }else{
                        ActivityUtils.startActivity(UnitPrimaryActivity.this, LearnActivity.class,bundle);
                    }
                }
            });
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Horizontal-only callbacks are ignored; on vertical movement the toolbar is
                    // flat (0) at the top and raised to 4 once the grid can scroll back up.
                    if(dy!=0) {
                        if (!recyclerView.canScrollVertically(-1)) {
                            SystemUtil.setElevation(findViewById(R.id.fragment_toolbar),0);
                        } else {
                            SystemUtil.setElevation(findViewById(R.id.fragment_toolbar),4);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_unit;
    }
}
