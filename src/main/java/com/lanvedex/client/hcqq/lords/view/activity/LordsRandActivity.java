/*
 * Builds the ranking screen. initView makes one fragment per rank type and hands them to a
 * FragmentPagerAdapter that serves them by position, with titles from CONTENT. It then links the
 * tab indicator to the pager, and initData opens the loading dialog.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.lords.view.fragment.LordsRankFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜: one LordsRankFragment per tab, today's ranking (type "1") and the overall one (type
 * "2"). The fragments close the loading dialog shown here when their ranking arrives.
 */
public class LordsRandActivity extends BaseActivity {

    /**
     * Titles and rank types by page position.
     */
    private static final String[] CONTENT = new String[]{"今日排行", "总排行"};
    /**
     * CONTENT and TYPES must stay the same length. getCount uses CONTENT while the fragments come
     * from TYPES, so a longer CONTENT would make getItem read past mFragments.
     */
    private static final String[] TYPES = new String[]{"1", "2"};

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.indicator)
    TabPageIndicator indicator;

    List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lords_rank;
    }

    @Override
    public void initView() {
        initToolbar("排行榜");
        for (int i = 0; i < TYPES.length; i++) {
            mFragments.add(LordsRankFragment.getInstance(TYPES[i]));
        }
        pager.setAdapter(new RankAdapter(getSupportFragmentManager()));
        // The indicator reads its titles from the pager's adapter, so the adapter must be set
        // before setViewPager.
        indicator.setViewPager(pager);
    }

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
    }

    class RankAdapter extends FragmentPagerAdapter {

        public RankAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for pages it does not already hold in the
            // FragmentManager.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position];
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
}
