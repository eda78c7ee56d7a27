package com.lanvedex.client.hcqq.learn.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanvedex.client.hcqq.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * 提问对话框: a bottom dialog holding the ask form, the IssueCreateDialogFragment tagged "issue".
 * The layout is inflated here in the constructor, so the fragment is already in the activity's
 * FragmentManager when the caller looks it up (setQuestionId) before show(). One dialog per
 * activity: a second one would inflate the same tag again.
 */
public class IssueDialog extends BottomBaseDialog<IssueDialog> {

    View view;

    public IssueDialog(Activity context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.widget_issue_dialog, null, false);
    }

    @Override
    public View onCreateView() {
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // The keyboard pushes the form up instead of covering it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
