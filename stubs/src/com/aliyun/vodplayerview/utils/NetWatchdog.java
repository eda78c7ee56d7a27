// Plain stand-in of the Aliyun player view's helpers for local runs: only the members this app uses.
package com.aliyun.vodplayerview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity broadcasts between startWatch() and stopWatch() and reports
 * Wi-Fi -> mobile, mobile -> Wi-Fi and lost-connection changes.
 */
public class NetWatchdog {
    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private static final int NONE = 0, WIFI = 1, MOBILE = 2;
    private final Context mContext;
    private NetChangeListener mListener;
    private int mLast;
    private boolean mWatching;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int now = current();
            NetChangeListener l = mListener;
            if (l != null && now != mLast) {
                if (now == NONE) l.onNetDisconnected();
                else if (now == MOBILE && mLast == WIFI) l.onWifiTo4G();
                else if (now == WIFI && mLast == MOBILE) l.on4GToWifi();
            }
            mLast = now;
        }
    };

    public NetWatchdog(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNetChangeListener(NetChangeListener l) {
        mListener = l;
    }

    public void startWatch() {
        if (mWatching) return;
        mWatching = true;
        mLast = current();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!mWatching) return;
        mWatching = false;
        mContext.unregisterReceiver(mReceiver);
    }

    private int current() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
