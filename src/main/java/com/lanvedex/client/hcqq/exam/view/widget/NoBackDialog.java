/*
 * Dialog that ignores the back key unless the inherited mCancel flag is true. In that case the
 * normal back handling runs.
 */
package com.lanvedex.client.hcqq.exam.view.widget;

import android.content.Context;

import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;

public class NoBackDialog extends IOSDialog {
    public NoBackDialog(Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        if (mCancel)
            super.onBackPressed();
    }
}
