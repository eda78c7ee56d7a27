/*
 * Pages through a fixed list of BaseFragmentAnim fragments. As the pager's page-change listener,
 * it pads the pages during a swipe so the leaving page shrinks inward while the arriving one grows
 * back. Page selection is forwarded to an optional PageSelected listener. The padding sizes live
 * in static fields that each constructor overwrites, so all instances share them.
 */
package com.lanvedex.client.hcqq.exercise.view.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.learn.view.adapter.ViewPagerLearnAdapter;

import java.util.List;

public class ViewPagerExercisePrimaryAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    private List<BaseFragmentAnim> mFragments;
    public static int sHeightPadding;
    public static int sWidthPadding;

    public ViewPagerExercisePrimaryAdapter(FragmentManager fm, Context mContext, List<BaseFragmentAnim> fragments) {
        super(fm);
        this.mFragments = fragments;
        // Horizontal padding is derived from 0 dp and vertical padding from 12 dp, both converted
        // to pixels for this context.
        sWidthPadding = SystemUtil.dip2px(mContext, 0);
        sHeightPadding = SystemUtil.dip2px(mContext, 12);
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

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Padding scales linearly with positionOffset. If 12 dp converts to 36 px, an offset of
        // 0.5 gives the leaving page 18 px top and bottom. The arriving page gets 18 px on top and
        // zero at the bottom.
        if (getCount() > 0 && position < getCount()) {
            int outHeightPadding = (int) (sHeightPadding * positionOffset);
            int outWidthPadding = (int) (sWidthPadding * positionOffset);
            // A fragment's view is null before it is created and after it is destroyed, so padding
            // is applied only when a view exists.
            if (getItem(position) != null) {
                if (getItem(position).getView() != null) {
                    getItem(position).getView().setPadding(outWidthPadding, outHeightPadding, outWidthPadding, outHeightPadding);
                }
            }
            // The last page has no following page, so the arriving-page step is skipped there.
            if (position < getCount() - 1) {
                int inWidthPadding = (int) ((1 - positionOffset) * sWidthPadding);
                int inHeightPadding = (int) ((1 - positionOffset) * sHeightPadding);
                if (getItem(position + 1) != null) {
                    if (getItem(position + 1).getView() != null) {
                        getItem(position + 1).getView().setPadding(inWidthPadding, inHeightPadding, inWidthPadding, 0);
                    }
                }
            }
        }

    }

    ViewPagerLearnAdapter.PageSelected listener;

    public void setListener(ViewPagerLearnAdapter.PageSelected listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        if(listener != null) {
            listener.onSelected(position);
        }
    }
}
