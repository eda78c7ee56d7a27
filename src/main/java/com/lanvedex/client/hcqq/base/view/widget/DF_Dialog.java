/*
 * Supplies, as a DialogFragment, a title-less loading dialog reading 正在为您加载... with 14 sp gray
 * centred text, a zoom-in entrance, 8 corner radius and a transparent window. newInstance stores a
 * layout id in the fragment arguments, and onCreateDialog builds the dialog whenever the fragment
 * needs one.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;

import com.lanvedex.client.core.widget.BaseMyDialog;
import com.flyco.animation.ZoomEnter.ZoomInEnter;

public class DF_Dialog extends DialogFragment {


    /**
     * Setting arguments keeps the value in the bundle the framework restores when it re-creates
     * the fragment.
     */
    public static DF_Dialog newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        DF_Dialog fragment = new DF_Dialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseMyDialog dialog = new BaseMyDialog(getActivity());
        dialog.content("正在为您加载...")
                .isTitleShow(false)
                .contentTextSize(14)
                .contentTextColor(Color.parseColor("#444444"))
                .contentGravity(Gravity.CENTER)
                .showAnim(new ZoomInEnter())
                .cornerRadius(8);
        // Requested before the dialog is shown, because a window feature has to be requested
        // before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        // A transparent window lets only the rounded dialog body show.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

}
