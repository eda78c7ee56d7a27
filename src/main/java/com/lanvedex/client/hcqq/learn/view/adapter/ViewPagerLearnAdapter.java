/*
 * Pages a list of CardBean items as CardFragments and, as a page-change listener, shrinks or grows
 * page padding while the user drags between pages. getItem stores each new fragment in one of five
 * cache slots keyed by position % 5, and onPageScrolled and getCurrItem read pages back only
 * through those slots. Page selection is passed on to an optional PageSelected listener.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.view.fragment.CardFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerLearnAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    private List<CardBean> mDatas;
    /**
     * Static, so each new adapter resets the paddings shared by every instance; the width padding
     * is always 0dp and the height padding 12dp.
     */
    public static int sWidthPadding;
    public static int sHeightPadding;
    CardFragment fragment;
    /**
     * Positions that share a remainder share a slot, e.g. positions 2 and 7; the one created later
     * replaces the other.
     */
    Map<Integer, CardFragment> caches;
    private LearnModel model;
    SparseBooleanArray sp;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ViewPagerLearnAdapter(Context context, FragmentManager fm, List<CardBean> list, LearnModel model, SparseBooleanArray sp) {
        super(fm);
        mDatas = list;
        this.model = model;
        this.sp = sp;
        caches = new HashMap<>();
        sWidthPadding = SystemUtil.dip2px(context, 0);
        sHeightPadding = SystemUtil.dip2px(context, 12);
    }

    @Override
    public CardFragment getItem(int position) {
        // The flag for this position defaults to true when sp has no entry for it.
        fragment = CardFragment.getInstance(mDatas.get(position), model, sp.get(position, true));
        caches.put(position % 5, fragment);
        return fragment;
    }

    public CardFragment getCurrItem(int pos) {
        // Returns the fragment held in slot pos % 5, or null while that slot is empty.
        return caches.get(pos % 5);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The outgoing page's padding grows with the offset and the incoming page's shrinks, e.g.
        // with 36px height padding and an offset of 0.25, the current page gets 9px and the next
        // page 27px.
        if (mDatas.size() > 0 && position < mDatas.size()) {
            int outHeightPadding = (int) (sHeightPadding * positionOffset);
            int outWidthPadding = (int) (sWidthPadding * positionOffset);
            if (caches.get(position % 5) != null && caches.get(position % 5).getView() != null) {
                caches.get(position % 5).getView().setPadding(outWidthPadding, outHeightPadding, outWidthPadding, outHeightPadding);
            }
            // The last page has no next page to pad.
            if (position < mDatas.size() - 1) {
                int inWidthPadding = (int) (sWidthPadding * (1 - positionOffset));
                int inHeightPadding = (int) (sHeightPadding * (1 - positionOffset));
                if (caches.get((position + 1) % 5) != null && caches.get((position + 1) % 5).getView() != null) {
                    caches.get((position + 1) % 5).getView().setPadding(inWidthPadding, inHeightPadding, inWidthPadding, inHeightPadding);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // With no listener set, selection changes are ignored.
        if(listener != null){
            listener.onSelected(position);
        }
    }

    PageSelected listener;

    public void setListener(PageSelected listener) {
        this.listener = listener;
    }

    public interface PageSelected{
        void onSelected(int position);
    }
}
