/*
 * Hosts the question-creation screen by setting the toolbar title and flagging the fragment placed
 * under tag "issue".
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueCreateFragment;

/**
 * 提问.
 */
public class IssueCreateActivity extends BaseActivity {

    @Override
    public void initView() {
        initToolbar("提问");

        ((IssueCreateFragment) getFragmentManager().findFragmentByTag("issue")).setFlag(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_create;
    }
}
