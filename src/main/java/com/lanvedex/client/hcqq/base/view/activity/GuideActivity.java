/*
 * Shows a three-page swipe guide with a row of dots marking the current page. initView stores
 * false under "guide" in SPUtil and fills the pager with three guide fragments. It then builds one
 * dot per fragment, so initDot must run after fragments is set. PageListener lights the dot of the
 * selected page and dims the rest, and callbackFun1 moves on to OptActivity and closes the guide.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.ViewPagerExamAdapter;
import com.lanvedex.client.hcqq.base.view.fragment.Guide1Fragment;
import com.lanvedex.client.hcqq.base.view.fragment.Guide2Fragment;
import com.lanvedex.client.hcqq.base.view.fragment.Guide3Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 指引界面
 */

public class GuideActivity extends BaseActivity
{
    @Bind(R.id.launcher_viewpager) ViewPager viewPager;
    @Bind(R.id.launcher_viewpager_dotgroup) ViewGroup viewGroup;// 指示灯组布局对象
    /**
     * One dot per page, in page order; dot i lights when page i is selected.
     */
    private List<ImageView> listDot = new ArrayList<ImageView>();
    List<Fragment> fragments;
    ViewPagerExamAdapter mAdapter;
    String type;

    @Override
    public void initView()
    {
        // This is written on every opening, so the flag reads false once the guide has been shown.
        SPUtil.putBoolean("guide",false);
        fragments = new ArrayList<>();
        fragments.add(Guide1Fragment.getInstance());
        fragments.add(Guide2Fragment.getInstance());
        fragments.add(Guide3Fragment.getInstance());
        mAdapter = new ViewPagerExamAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageListener());
        initDot();
    }

    @Override
    public void initParams()
    {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_guide;
    }


    /**
     * 初始化指示灯
     */
    public void initDot()
    {
        for (int i = 0; i < fragments.size(); i++)
        {
            // 循环加入指示灯图片
            ImageView imageView = new ImageView(this); // 创建指示灯视图对象
            imageView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)); // 设置布局参数
            listDot.add(imageView); // 将视图对象加入集合
            if(i == 0)
            {
                // Page 0 is shown first, so its dot starts with the black image and the others
                // with the white one.
                listDot.get(i).setBackgroundResource(R.mipmap.base_guide_dot_black); // 将图片指定到指示灯上
            }
            else
            {
                listDot.get(i).setBackgroundResource(R.mipmap.base_guide_dot_white); // 将图片指定到指示灯上
            }

            // These params replace the ones set on the view above once they are passed to addView.
            // Each dot is 15 by 15 pixels with 10 on each side, so neighbouring dots sit 20 pixels
            // apart.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(15, 15));// 指示灯大小
            layoutParams.leftMargin = 10; // 间距左边距
            layoutParams.rightMargin = 10; // 间距右边距
            // 将指示灯加入ViewGroup布局容器
            viewGroup.addView(imageView, layoutParams);
        }
    }

    @Override
    public void callbackFun1(Bundle arg)
    {
        // Finishing removes the guide from the back stack, so pressing back in OptActivity does
        // not return here.
        ActivityUtils.startActivity(this,OptActivity.class);
        finish();
    }

    /**
     * ViewPager的滑动监听器
     */
    class PageListener implements ViewPager.OnPageChangeListener
    {
        @Override public void onPageScrollStateChanged(int state){}
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
        @Override
        public void onPageSelected(int seleteindex)
        {

            // The modulo keeps the index inside listDot; with three pages, indices 0 to 2 pass
            // through unchanged.
            setImageBackground(seleteindex % fragments.size()); // 改变指示灯的状态
        }

        /**
         * 根据滑动到的页号来设置相对应的指示灯的点亮状态
         * @param selectItems 要点亮的指示灯标号
         */
        private void setImageBackground(int selectItems)
        {
            // Every dot is reset, not only the one lit before, so no record of the previous page
            // is needed.
            for (int i = 0; i < listDot.size(); i++)
            {
                if (i == selectItems)
                {
                    listDot.get(i).setBackgroundResource(R.mipmap.base_guide_dot_black);
                } else
                {
                    listDot.get(i).setBackgroundResource(R.mipmap.base_guide_dot_white);
                }
            }
        }
    }
}
