// Plain stand-in of Umeng share for local runs: nothing is sent to any platform; share() records the share for tests.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * share() stores this action as the last share (read it with getLastShare()) and reports
 * onStart then onResult to the callback on the main thread.
 */
public class ShareAction {
    private static volatile ShareAction sLastShare;

    private final Activity mActivity;
    private String mText;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        sLastShare = this;
        final UMShareListener l = mListener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(mPlatform);
                l.onResult(mPlatform);
            }
        });
    }

    /** The last action shared in this process, or null. */
    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public static void clearLastShare() {
        sLastShare = null;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public String getText() {
        return mText;
    }

    /** The shared web page's url, or null. */
    public String getUrl() {
        return mWeb == null ? null : mWeb.toUrl();
    }

    /** The shared web page's title, or null. */
    public String getTitle() {
        return mWeb == null ? null : mWeb.getTitle();
    }
}
