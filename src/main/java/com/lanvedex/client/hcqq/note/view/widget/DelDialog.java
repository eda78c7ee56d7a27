/*
 * Bottom dialog whose content view is inflated in the constructor and handed to the base class
 * through onCreateView. Both constructors make that view focusable and request focus, so its key
 * listener receives the back key, which cancels the dialog. The default layout also wires its
 * cancel text to cancel. Other buttons, such as tv_del, are looked up and wired by the caller, as
 * NoteQuestionFragment does.
 */
package com.lanvedex.client.hcqq.note.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.learn.view.widget.theme.ThemeDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * 删除笔记dialog
 */
public class DelDialog extends BottomBaseDialog<ThemeDialog> {

    View view;

    public DelDialog(Context context) {
        super(context);

        view = LayoutInflater.from(context)
                .inflate(R.layout.widget_del_dialog, null, false);

        view.findViewById(R.id.tv_canel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                    }
                });

        //拦截返回键事件
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's key-down is consumed; its key-up and all other keys pass
                // through unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    cancel();
                    return true;
                }
                return false;
            }
        });
    }

    public DelDialog(Context context, int layoutid) {
        super(context);

        view = LayoutInflater.from(context)
                .inflate(layoutid, null, false);

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    cancel();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView() {
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }
}
