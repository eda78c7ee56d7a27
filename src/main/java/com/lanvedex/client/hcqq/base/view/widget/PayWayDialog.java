/*
 * Bottom sheet dialog whose content is inflated once in the constructor from widget_pay_dialog and
 * handed to the base class through onCreateView. The view takes focus so its key listener can turn
 * a Back press into cancel().
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.learn.view.widget.theme.ThemeDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PayWayDialog extends BottomBaseDialog<ThemeDialog> {
    View view;

    @Override
    public View onCreateView() {
        // Returns the same view instance on every call, so the layout is not inflated again when
        // the dialog is shown again.
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    public PayWayDialog(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.widget_pay_dialog, null, false);
        // The view must be focusable and focused for the key listener below to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean onKey = false;
                // Only the down half of Back is handled and marked consumed; every other key and
                // action returns false and passes on.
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
