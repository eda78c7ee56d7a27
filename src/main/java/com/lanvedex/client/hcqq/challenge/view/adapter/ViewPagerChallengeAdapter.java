package com.lanvedex.client.hcqq.challenge.view.adapter;

import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.lanvedex.client.hcqq.base.BaseFragmentAnim;

import java.util.List;

/**
 * Pages over the caller's fragment list. The caller refills or shortens that same list and then
 * calls notifyDataSetChanged.
 */
public class ViewPagerChallengeAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragmentAnim> mFragments;

    public ViewPagerChallengeAdapter(FragmentManager fm, List<BaseFragmentAnim> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public BaseFragmentAnim getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 始终返回POSITION_NONE，刷新数据时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
