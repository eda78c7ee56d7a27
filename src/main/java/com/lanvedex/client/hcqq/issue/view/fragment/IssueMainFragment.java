/*
 * Hosts two question lists in a ViewPager with a tab indicator: the community list at index 0
 * (IssueAllFragment) and the user's own questions at index 1 (IssueMineFragment). The menu action
 * starts the create-question activity from whichever child is showing, with request code 11, so
 * that child receives the result. A broadcast receiver, registered in onActivityCreated and
 * unregistered in onDestroy, clears both lists and reloads one of them. Page switches log an
 * analytics event per tab.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseLazyFragment;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.issue.view.activity.IssueCreateActivity;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class IssueMainFragment extends BaseLazyFragment {

    /**
     * The order of these titles fixes the tab order, and their count of two is the page count
     * returned by getCount.
     */
    private static final String[] CONTENT = new String[]{"答疑社区", "我的问题"};

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.indicator)
    TabPageIndicator indicator;

    /**
     * Holds [IssueAllFragment, IssueMineFragment], matching the page indices, so
     * get(pager.getCurrentItem()) returns the visible child.
     */
    List<Fragment> mFragments = new ArrayList<>();

    FragmentPagerAdapter adapter;
    /**
     * mYJSFragment holds the user's-questions list (tab 1), and mWJSFragment holds the community
     * list (tab 0).
     */
    IssueMineFragment mYJSFragment;
    IssueAllFragment mWJSFragment;

    LoginDialog loginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_host;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();//将之前默认的浮层菜单去掉
        inflater.inflate(R.menu.menu_issue, menu);//将自己的菜单填充
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_issue_create:

                if (!UniApplication.getInstance().hasLogin()) {
                    loginDialog.show();
                    // A logged-out user only sees the dialog; the switch is left and the
                    // superclass result is still returned.
                    break;
                }

                MobclickAgent.onEvent(getActivity(), "100020");
                Intent intent = new Intent(getActivity(), IssueCreateActivity.class);
                // Started on the child fragment rather than on this one, so that child's
                // onActivityResult receives request code 11.
                mFragments.get(pager.getCurrentItem()).startActivityForResult(intent, 11);

                break;
        }

        return super.onOptionsItemSelected(item);//顺便返回父类的执行结果
    }

    public void clearData() {
        // Index 0 clears mYJSFragment, and any other index clears mWJSFragment.
        if (pager.getCurrentItem() == 0) {
            mYJSFragment.clearData();
        } else {
            mWJSFragment.clearData();
        }
    }

    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            mYJSFragment.clearData();
            mWJSFragment.clearData();

            // Without a "flag" extra the current page index is used. Flag 1 reloads mYJSFragment,
            // flag 0 reloads mWJSFragment, and any other value only clears both lists.
            int temp = intent.getIntExtra("flag", pager.getCurrentItem());

            if (temp == 1) {
                mYJSFragment.onFragmentVisibleChange(true);
            } else if (temp == 0) {
                mWJSFragment.onFragmentVisibleChange(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One unregister removes this receiver for both filters it was registered with.
        getActivity().unregisterReceiver(subReceiver);//取消注册
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same receiver object is registered under two actions, and both are handled
        // identically.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.ectc.client.hcqq.subject.change"));
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.ectc.client.hcqq.issue"));
    }

    /**
     * 定位到打开某个tab
     *
     * @param flag 1-我的问题， 0-答疑社区
     */
    public void showTab(int flag) {
        // Any value other than 1 selects tab 0.
        if (flag == 1) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void initView() {

        initToolbar(R.string.issue_title);

        loginDialog = new LoginDialog(getActivity());

        // The children are created only once, so later view rebuilds reuse the same two instances.
        if (mFragments != null && mFragments.size() == 0) {
            mYJSFragment = IssueMineFragment.getInstance();
            mWJSFragment = IssueAllFragment.getInstance();
            mFragments.add(mWJSFragment);
            mFragments.add(mYJSFragment);
        }


        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new GoogleMusicAdapter(getChildFragmentManager());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "100022");
                } else {
                    MobclickAgent.onEvent(getActivity(), "100023");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages alive while the other one is showing.
        pager.setOffscreenPageLimit(2);

        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(pager);

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment;
            switch (position) {
                case 0:
                    // Recreates a child only if its field is null. Positions other than 0 and 1
                    // fall through to mFragments.
                    if (mWJSFragment == null) {
                        mWJSFragment = IssueAllFragment.getInstance();
                    }
                    fragment = mWJSFragment;
                    break;
                case 1:
                    if (mYJSFragment == null) {
                        mYJSFragment = IssueMineFragment.getInstance();
                    }
                    fragment = mYJSFragment;
                    break;
                default:
                    fragment = mFragments.get(position);
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the two titles.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
}
