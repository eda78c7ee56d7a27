/*
 * Shows the side navigation panel with the user's name and a round avatar, and routes taps on its
 * entries to other screens. initView fills the header from the application's user info. onResume
 * calls initView again, so changes made in another screen appear when the panel returns. Each
 * entry tap starts a screen and then calls the host activity's callbackFun1(null), so the host
 * must implement FragmentCallBack.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.view.activity.BagListActivity;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.ErrorQuestionActivity;
import com.lanvedex.client.hcqq.base.view.activity.FavoriteActivity;
import com.lanvedex.client.hcqq.base.view.activity.FeedbackActivity;
import com.lanvedex.client.hcqq.base.view.activity.InformationActivity;
import com.lanvedex.client.hcqq.base.view.activity.MessageActivity;
import com.lanvedex.client.hcqq.base.view.activity.SettingActivity;

public class NavFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.iv_nav_head)
    ImageView mIvHead;
    @Bind(R.id.tv_nav_name)
    TextView mTvName;

    /**
     * The arguments bundle is empty; no value is passed in through it.
     */
    public static NavFragment getInstance() {
        NavFragment fragment = new NavFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @Override
    public void initView() {
        mTvName.setText(UniApplication.getInstance().getUserInfo().getName());
        // The stored head value goes through makePicUrl before loading. The placeholder shows
        // until the image arrives, and GlideCircleTransform crops it to a circle inside mIvHead.
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(UniApplication
                        .getInstance().getUserInfo().getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(getActivity()))
                .into(mIvHead);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Lists the same eight ids that the binder hooks up, and the switch picks a screen by the
     * clicked view's id. An id outside these cases matches no branch and does nothing.
     */
    @OnClick({R.id.lyt_nav_information, R.id.tv_nav_myexam, R.id.tv_nav_mybag, R.id.tv_nav_mymessage,
            R.id.tv_nav_mycollection, R.id.tv_nav_mywrong, R.id.tv_nav_feedback, R.id.tv_nav_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_nav_information: {
                // After the screen starts, getActivity() is cast to FragmentCallBack. The cast
                // throws ClassCastException if the host does not implement it, and the call passes
                // null, so the host gets no data from the fragment.
                ActivityUtils.startActivity(getActivity(), InformationActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_myexam: {
                ActivityUtils.startActivity(getActivity(), AddressListActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_mybag: {
                ActivityUtils.startActivity(getActivity(), BagListActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_mycollection: {
                ActivityUtils.startActivity(getActivity(), FavoriteActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_mywrong: {
                ActivityUtils.startActivity(getActivity(), ErrorQuestionActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_mymessage: {
                ActivityUtils.startActivity(getActivity(), MessageActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_feedback: {
                ActivityUtils.startActivity(getActivity(), FeedbackActivity.class);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
            case R.id.tv_nav_setting: {
                // Only the settings entry is started for a result, with request code 11. Whatever
                // handles that result has to check for the same code.
                ActivityUtils.startActivityForResult(getActivity(), SettingActivity.class, 11);
                ((FragmentCallBack)getActivity()).callbackFun1(null);
            }
            break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the header is read again each time the fragment becomes
        // active.
        initView();
    }
}
