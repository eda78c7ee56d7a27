// Plain stand-in of the Aliyun VOD player for local runs: no decoding; only the members this app uses.
package com.aliyun.vodplayer.media;

/** Player states and listener interfaces. */
public interface IAliyunVodPlayer {
    enum PlayerState { Idle, Initalized, Prepared, Started, Paused, Stopped, Completed, Error, Released, ChangeQuality }

    interface OnPreparedListener { void onPrepared(); }

    interface OnFirstFrameStartListener { void onFirstFrameStart(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnStoppedListener { void onStopped(); }

    interface OnErrorListener { void onError(int code, int extra, String msg); }

    interface OnInfoListener { void onInfo(int what, int extra); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnCircleStartListener { void onCircleStart(); }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int percent);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }
}
