/*
 * A fixed confirmation screen whose only action, btn_ok, closes it with finish and returns to
 * whatever activity lies beneath it.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

/**
 * 提问成功. Opened by IssueCreateFragment after a question was posted from IssueCreateActivity;
 * takes no extras.
 */
public class IssueResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_result;
    }

    @Override
    public void initView() {
        initToolbar("提问");
    }

    @OnClick({R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
