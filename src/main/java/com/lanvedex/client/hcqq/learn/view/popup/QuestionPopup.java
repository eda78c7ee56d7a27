/*
 * Builds configured PopupWindow objects for the question screen: an analysis text panel with a
 * close icon, a vertical list around a caller's adapter, and a plain tip. Each factory inflates
 * its layout with no parent and wraps it in a focusable window with a transparent background and
 * outside-touch dismissal. It returns the window unshown, leaving position and dismissal to the
 * caller.
 */
package com.lanvedex.client.hcqq.learn.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class QuestionPopup {

    /**
     * 解析弹窗
     */
    public static PopupWindow makePopupCardAnalysis(Context context, QuestionBean bean, View.OnClickListener mListener) {
        View vPopupWindow = LayoutInflater.from(context).inflate(R.layout.popup_question, null, false);
        TextView tv = vPopupWindow.findViewById(R.id.tv_content);
        // The analysis text holds literal backslash-n pairs; replacing them with real newline
        // characters makes the TextView break lines at those points.
        tv.setText(bean.getAnalysis().replace("\\n", "\n"));
        // Only the caller's listener runs on the close icon; this method never dismisses pw, so
        // that listener has to.
        vPopupWindow.findViewById(R.id.iv_close).setOnClickListener(mListener);
        // 创建 PopupWindow 对象，指定宽度和高度
        PopupWindow pw = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setContentView(vPopupWindow);
        pw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A transparent drawable gives the window a background without changing the layout's look;
        // PopupWindow relies on having a background for outside-touch dismissal on older platform
        // versions.
        pw.setBackgroundDrawable(dw);
        pw.update();

        //设置点击窗口外边窗口消失
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        return pw;
    }

    /**
     * 选择卡
     */
    public static PopupWindow makePopupCard(Context context, RecyclerBaseAdapter mAdapter) {
        View vPopupWindow = LayoutInflater.from(context).inflate(R.layout.popup_recycler, null, false);
        RecyclerView mRecyclerView = vPopupWindow.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The two spacing values 10 and 4 are passed through SystemUtil.dip2px before being handed
        // to the decoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(context, 10), SystemUtil.dip2px(context, 4)));
        mRecyclerView.setAdapter(mAdapter);
        // 创建 PopupWindow 对象，指定宽度和高度
        PopupWindow pw = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setContentView(vPopupWindow);
        pw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pw.setBackgroundDrawable(dw);
        pw.update();

        //设置点击窗口外边窗口消失
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        return pw;
    }

    /**
     * 提示弹窗
     */
    public static PopupWindow makePopupTip(Context context) {
        // The tip popup gets no listeners, so nothing inside it closes the window; dismissal comes
        // from outside touches or from the caller.
        View vPopupWindow = LayoutInflater.from(context).inflate(R.layout.popup_tip, null, false);
        // 创建 PopupWindow 对象，指定宽度和高度
        PopupWindow pw = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setContentView(vPopupWindow);
        pw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pw.setBackgroundDrawable(dw);
        pw.update();

        //设置点击窗口外边窗口消失
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        return pw;
    }
}
