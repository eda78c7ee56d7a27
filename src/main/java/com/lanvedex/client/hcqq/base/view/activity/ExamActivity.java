/*
 * Shows one ExamFragment per exam in a swipeable ViewPager. initView starts the exam request and
 * then builds the fragment list and the adapter. The success listener replaces the fragments with
 * one per returned ExamBean and refreshes the adapter. Failures are only logged.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.ViewPagerExamAdapter;
import com.lanvedex.client.hcqq.base.view.fragment.ExamFragment;
import com.lanvedex.client.hcqq.learn.model.ExamBean;
import com.lanvedex.client.hcqq.learn.request.api.ExamApi;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ExamActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    List<Fragment> fragments;
    ViewPagerExamAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_exam;
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_nav_myexam);

        // The response listener uses fragments and mAdapter, which are assigned just below; Volley
        // delivers responses on the main thread, after initView has returned.
        RequestManager.getInstance().call(new ExamApi(new ExamApi.ExamParams(),
                respNewsListener, errorListener));
        fragments = new ArrayList<>();
        mAdapter = new ViewPagerExamAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // Pages sit 40dp apart, and up to three pages on each side of the current one stay alive.
        mViewPager.setPageMargin(SystemUtil.dip2px(this, 40));
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    Response.Listener<ExamBean[]> respNewsListener = new Response.Listener<ExamBean[]>() {

        @Override
        public void onResponse(ExamBean[] response) {
            if (HandleCode.requestSuccess()) {
                // Clearing first makes each response replace the pages rather than add to them.
                fragments.clear();
                for (int i = 0; i < response.length; i++) {
                    fragments.add(ExamFragment.getInstance(response[i]));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };
}
