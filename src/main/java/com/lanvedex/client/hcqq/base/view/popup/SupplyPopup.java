/*
 * Builds the player's two popup menus: a speed menu whose three rate labels share one click
 * listener, and a quality menu that shows a caller-supplied adapter in a vertical list. Both
 * popups wrap their content, take focus and dismiss on outside touches; callers show them and
 * handle the clicks.
 */
package com.lanvedex.client.hcqq.base.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

public class SupplyPopup {

    public static PopupWindow makePopupSpeedOption(Context context,View.OnClickListener mListener) {
        View vPopupWindow = LayoutInflater.from(context).inflate(R.layout.popup_speed, null, false);
        // Since one listener serves all three labels, it must tell them apart by view id (tv_1x,
        // tv_15x, tv_2x).
        vPopupWindow.findViewById(R.id.tv_1x).setOnClickListener(mListener);
        vPopupWindow.findViewById(R.id.tv_15x).setOnClickListener(mListener);
        vPopupWindow.findViewById(R.id.tv_2x).setOnClickListener(mListener);
        final PopupWindow pw = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setContentView(vPopupWindow);
        // measure(0, 0) measures with UNSPECIFIED specs, so the content's natural width and height
        // are known before the popup is shown, for example to compute its offset.
        pw.getContentView().measure(0, 0);
        // Only the speed popup sets an animation style; the quality popup keeps the default.
        pw.setAnimationStyle(R.style.PopupAnimation);
        pw.setFocusable(true);
        // The background is transparent (color 0); PopupWindow needs a background set for outside
        // touches to dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        pw.setBackgroundDrawable(dw);
        pw.update();
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        return pw;
    }
    public static PopupWindow makePopupQualityOption(Context context,RecyclerBaseAdapter mAdapter) {
        View vPopupWindow = LayoutInflater.from(context).inflate(R.layout.popup_quality, null, false);
        RecyclerView  mRecyclerView= (RecyclerView) vPopupWindow.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The caller keeps this adapter, so changing its selection and notifying it refreshes the
        // open popup.
        mRecyclerView.setAdapter(mAdapter);
        final PopupWindow pw = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setContentView(vPopupWindow);
        pw.getContentView().measure(0, 0);
        pw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        pw.setBackgroundDrawable(dw);
        pw.update();
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        return pw;
    }
}
