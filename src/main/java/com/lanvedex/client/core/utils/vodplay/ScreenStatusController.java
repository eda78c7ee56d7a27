/*
 * startListen registers one receiver on the stored context for screen on and off broadcasts, and
 * that receiver only logs the action. stopListen unregisters it and clears the field, so listening
 * can start again later.
 */
package com.lanvedex.client.core.utils.vodplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvedex.client.core.utils.LogUtils;

/**
 * Listens for the screen turning on or off while the player is open. stopListen is safe when
 * startListen was not called.
 */
public class ScreenStatusController {

    private final Context mContext;
    private BroadcastReceiver mReceiver;

    public ScreenStatusController(Context context) {
        mContext = context;
    }

    public void startListen() {
        // Returning while a receiver exists keeps it from being registered twice, so one
        // stopListen always undoes it.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.d("screen status: " + intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void stopListen() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Clearing the field lets a later startListen register afresh and makes a repeated
            // stopListen skip unregisterReceiver.
            mReceiver = null;
        }
    }
}
