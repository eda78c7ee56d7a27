/*
 * Player event hooks, from idle, prepare and start through pause, stop, completion, buffering
 * progress and errors, plus hasQx and the results of a quality change.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

public interface IPlay {

    boolean hasQx();

    void onIdle();

    void onPlayerPrepared();
    void onPlayerError(int errorCode, int errorEvent, String errorMsg);

    void onPlayerSeekComplete();

    void onPlayPrepareing();
    void onPlayerStart();
    void onPlayerPause();
    void onPlayerStop();

    void onPlayerCompletion();

    void onPlayerFirstFrameStart();

    void onPlayerInfo();
    void onPlayerLoadStart();
    void onPlayerLoadProgress(int percent);
    void onPlayerLoadEnd();
    void onPlayerCircleStart();

    void onChangeQualitySuccess(String quality);
    void onChangeQualityFail(int code, String msg);
}
