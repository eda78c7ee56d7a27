/*
 * Shows the issue-creation screen in a dialog layout, keeping IssueCreateFragment's behaviour.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import com.lanvedex.client.hcqq.R;

public class IssueCreateDialogFragment extends IssueCreateFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_create_dialog;
    }


}
