package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.fragment.DissMainFragment;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueMainFragment;
import com.lanvedex.client.hcqq.learn.view.fragment.LearnMainPrimaryFragment;

/**
 * 主界面: four bottom tabs (学习, 答疑, 发现, 我的) over one fragment container. A tab's fragment is
 * made the first time the tab is chosen and then only shown or hidden.
 */
public class HostPrimaryActivity extends BaseActivity {
    @Bind({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    TextView[] mTabs;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;

    Fragment[] fragments = new Fragment[4];
    int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_primary;
    }

    @Override
    public void initView() {
        showTab(0);
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        } else {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.lyt_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        current = index;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        // The tabs share this toolbar; the shown tab's name is its title.
        mTvTitle.setText(index == 0 ? "" : mTabs[index].getText());
        supportInvalidateOptionsMenu();
    }

    Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new LearnMainPrimaryFragment();
            case 1:
                return new IssueMainFragment();
            case 2:
                return DissMainFragment.getInstance();
            default:
                return MineMainFragment.getInstance();
        }
    }

    /**
     * SettingActivity (started for request 11 from the Mine tab) answers RESULT_OK when the user
     * signed out: the app goes back to the entry screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            ActivityUtils.startActivity(this, OptActivity.class);
            finish();
        }
    }
}
