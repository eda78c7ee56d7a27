/*
 * Bottom sheet dialog whose content view is inflated in the constructor and returned by
 * onCreateView. The layout is either widget_share_dialog or one the caller supplies. Both
 * constructors make the view focusable and attach the same listener, which cancels the dialog when
 * Back goes down.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.learn.view.widget.theme.ThemeDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ShareDialog extends BottomBaseDialog<ThemeDialog> {
    View view;

    @Override
    public View onCreateView() {
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    public ShareDialog(Context context) {
        super(context);
        // Inflated with no parent and not attached, so the dialog base can attach it itself;
        // root-level layout_ attributes are therefore not applied.
        view = LayoutInflater.from(context).inflate(R.layout.widget_share_dialog, null, false);
        // Focus is needed for the key listener to receive the Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean onKey = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        cancel();
                        onKey = true;
                    }
                }
                return onKey;
            }
        });
    }

    /**
     * Same setup as the default constructor but with any layout id; an id that is not a layout
     * resource makes inflation throw.
     */
    public ShareDialog(Context context, int layoutid) {
        super(context);
        view = LayoutInflater.from(context).inflate(layoutid, null, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean onKey = false;
                // Back down is consumed and cancels; Back up and all other keys return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        cancel();
                        onKey = true;
                    }
                }
                return onKey;
            }
        });
    }
}
