/*
 * Shows an iOS-style dialog without a title that asks the user to log in. 取消 cancels the dialog,
 * while 确定 opens OptActivity and then cancels it. All setup is done in the constructor, so callers
 * only need to show it.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.hcqq.base.view.activity.OptActivity;
import com.flyco.dialog.listener.OnBtnClickL;

public class LoginDialog extends IOSDialog {


    public LoginDialog(Context context) {
        super(context);
           // Two buttons are used, and the texts are given in left-then-right order.
           isTitleShow(false)
                .content("请先登录才能使用功能")
                .btnNum(2)
                .btnText("取消","确定");
        // The listeners are matched to the buttons in the same order as the texts: the first
        // cancels and the second opens OptActivity.
        setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                cancel();
            }
        },new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Starts the activity from the dialog's context, then cancels the dialog.
                ActivityUtils.startActivity(mContext, OptActivity.class);
                cancel();
            }
        });
    }


}
