/*
 * Shows a launch screen that fades in two images and, 1.5 seconds later, opens the next screen and
 * closes itself; which screen opens depends on a stored "guide" flag and then on the application's
 * login and subject state.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;

public class LaunchActivity extends BaseActivity {
    @Bind(R.id.iv_top)
    ImageView mIvTop;
    @Bind(R.id.iv_text)
    ImageView mIvText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_launch;
    }

    @Override
    public void initView() {
        // Both fades take alpha from 0 to 1 over 1000 ms and run in parallel, so they end 500 ms
        // before the delayed routing fires.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvTop, "alpha", 0.0f, 1.0f).setDuration(1000);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mIvText, "alpha", 0.0f, 1.0f).setDuration(1000);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(animator).with(animator1);
        bouncer.start();
        mIvTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide is checked first, read with true as the fallback; otherwise a
                // logged-out user gets OptActivity, and a logged-in one gets the address list
                // until a subject exists, then HostPrimaryActivity.
                if (SPUtil.getBoolean("guide", true)) {
                    ActivityUtils.startActivity(LaunchActivity.this, GuideActivity.class);
                } else {
                    if (UniApplication.getInstance().hasLogin()) {
                        if (!UniApplication.getInstance().hasSubject()) {
                            ActivityUtils.startActivity(LaunchActivity.this, AddressListActivity.class);
                        } else {
                            ActivityUtils.startActivity(LaunchActivity.this, HostPrimaryActivity.class);
                        }
                    } else {
                        ActivityUtils.startActivity(LaunchActivity.this, OptActivity.class);
                    }
                }
                // This runs after every branch, so pressing back from the next screen does not
                // return here.
                finish();
            }
        }, 1500);
    }
}
