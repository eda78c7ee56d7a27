/*
 * Wraps one Aliyun VOD player for a host that is both a Context and an IPlay, forwarding every
 * player event to IPlay through weak-referenced listeners and overlaying tip and loading views on
 * a caller-supplied container. A source is chosen with setPlaySource (a URL) or setPlayVid (a vid
 * with STS credentials); prepareAsync then prepares whichever one is set, and start, pause and
 * stop drive playback. The show* methods dismiss the current overlay, pause playback, and show a
 * lazily built tip view whose buttons call back into start or prepareAsync. savePlayerState and
 * resumePlayerState are meant to be called as a pair around the host going to the background, and
 * distroyPlayer ends the player's life.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 播放类
 */
public class AliPlayerHelpler {

    private String mCoverUrl;//封面Url
    AliyunVodPlayer aliyunVodPlayer;//播放器
    /**
     * The overlay tracked as "current", replaced by each show* call so that start, hideDialog and
     * the next show* can dismiss it.
     */
    IPlayDialog currdialog;
    IPlay play;
    /**
     * At most one of mLocalSource and mVidSts is non-null after a source setter runs; prepareAsync
     * checks mLocalSource first.
     */
    private AliyunLocalSource mLocalSource = null;//本地视频资源
    private AliyunVidSts mVidSts = null;//点播视频
    private String videoType;
    /**
     * Snapshot taken by savePlayerState and replayed by resumePlayerState; it stays null until the
     * first save, and resume then does nothing.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;


    /**
     * Each of these overlays is built on first use, added to the container given at that time, and
     * reused afterwards, so later containers are ignored.
     */
    IPlayDialog vip;//vip
    IPlayDialog netBroken;//网络断开
    IPlayDialog stop;//播放停止
    IPlayDialog completed;//播放完毕
    IPlayDialog error;//播放错误
    IPlayDialog netMobile;//手机网络提示
    IPlayDialog loading;//加载框

    /**
     * The context is cast to IPlay, so it must implement IPlay or a ClassCastException is thrown;
     * the same object later receives all player callbacks.
     */
    public AliPlayerHelpler(Context context) {
        aliyunVodPlayer = new AliyunVodPlayer(context);
        play = (IPlay) context;

        //初始化视频设置
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/_save_cache";
        // 60 * 60 evaluates to 3600; the cache directory lives under the external storage root.
        aliyunVodPlayer.setPlayingCache(true, sdDir, 60 * 60, 300L);//支持播放边缓存边播放

        aliyunVodPlayer.setCirclePlay(false);//不循环播放
        //循环播放开始监听器。
        aliyunVodPlayer.setOnCircleStartListener(new MyCircleStartListener(play));

        // Each listener keeps only a WeakReference to the host, so the player does not keep it
        // reachable; once it is collected, events are silently dropped.
        aliyunVodPlayer.setOnInfoListener(new MyInfoListener(play));

        //设置准备成功监听器，收到该事件后，可以调用start（）开始播放。
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener(play));

        //缓冲监听器。
        aliyunVodPlayer.setOnLoadingListener(new MyLoadingListener(play));

        //设置首帧显示监听器。
        aliyunVodPlayer.setOnFirstFrameStartListener(new MyFirstFrameListener(play));

        //设置错误监听器，播放器发生错误时会收到该事件。
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener(play));

        //播放完成监听
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener(play));

        //Seek完成监听
        aliyunVodPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(play));

        //播放停止监听
        aliyunVodPlayer.setOnStoppedListner(new MyStoppedListener(play));

        //切换清晰度监听
        aliyunVodPlayer.setOnChangeQualityListener(new MyChangeQualityListener(play));

    }

    public AliyunVodPlayer getPlayer() {
        return aliyunVodPlayer;
    }

    /**
     * A local source supplies its own cover path; the stored mCoverUrl is used only for vid
     * playback.
     */
    public String getCoverUrl() {
        return mLocalSource != null ? mLocalSource.getCoverPath() : mCoverUrl;
    }

    /**
     * Switching to a URL source clears the vid source so prepareAsync cannot pick the old one; the
     * host is told it is idle and the player is stopped, and nothing plays until prepareAsync is
     * called.
     */
    public void setPlaySource(String sVideoUrl, String sCoverUrl, String title, String type) {
        mVidSts = null;
        mCoverUrl = "";
        videoType = type;

        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(sVideoUrl);
        alsb.setCoverPath(sCoverUrl);
        alsb.setTitle(title);

        mLocalSource = alsb.build();

        play.onIdle();
        stop();
    }

    /**
     * Mirror of setPlaySource for STS vid playback: the local source is cleared and the four
     * credential values are stored on a fresh AliyunVidSts.
     */
    public void setPlayVid(String _vid, String _akid, String _aks, String _token, String type, String coverurl) {
        mLocalSource = null;
        videoType = type;

        mVidSts = new AliyunVidSts();
        mVidSts.setVid(_vid);
        mVidSts.setAcId(_akid);
        mVidSts.setAkSceret(_aks);
        mVidSts.setSecurityToken(_token);
        mCoverUrl = coverurl;

        play.onIdle();
        stop();
    }

    /**
     * Refreshes credentials on the vid source already set; with a local source or none it does
     * nothing, and it does not prepare again by itself.
     */
    public void makeToken(String _akid, String _aks, String _token) {
        if (mVidSts != null) {
            mVidSts.setAcId(_akid);
            mVidSts.setAkSceret(_aks);
            mVidSts.setSecurityToken(_token);
        }
    }

    public String getVideoType() {
        return videoType;
    }

    /**
     * Hides any tip and notifies the host before preparing. If neither source is set, the
     * callbacks still fire but nothing is prepared. Readiness arrives later through
     * MyPrepareListener as onPlayerPrepared.
     */
    public void prepareAsync() {
        hideDialog();
        play.onPlayPrepareing();
        play.onPlayerLoadStart();
        if (mLocalSource != null) {
            aliyunVodPlayer.prepareAsync(mLocalSource);
        } else if (mVidSts != null) {
            aliyunVodPlayer.prepareAsync(mVidSts);
        }
    }

    /**
     * Any overlay is dismissed even when hasQx() is false, in which case playback is not started.
     */
    public void start() {
        if (currdialog != null) {
            currdialog.dismiss();
        }
        if (play.hasQx()) {
            play.onPlayerStart();
            aliyunVodPlayer.start();
        }
    }

    /**
     * The null check lets pause follow distroyPlayer without failing; onPlayerPause is sent before
     * the player is paused.
     */
    public void pause() {
        if (aliyunVodPlayer != null) {
            play.onPlayerPause();
            aliyunVodPlayer.pause();
        }
    }

    public void stop() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    /**
     * Nulling the player makes pause and stop no-ops afterwards, but start, prepareAsync,
     * getPlayerState and savePlayerState use it unchecked, so they must only run before this.
     */
    public void distroyPlayer() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    /**
     * Example: while playing, savePlayerState stores Started and then pauses, so this call starts
     * again (subject to hasQx); a saved Paused stays paused, and any other state is left alone.
     */
    public void resumePlayerState() {
        LogUtils.e("resumePlayerState" + mPlayerState);
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            start();
        }
    }

    /**
     * The state is read before pausing so the snapshot records what the user had, not the pause
     * this method causes.
     */
    public void savePlayerState() {
        LogUtils.e("savePlayerState");
        mPlayerState = getPlayerState();
        if (aliyunVodPlayer.isPlaying()) {
            pause();
        }
    }

    /**
     * 播放状态
     */
    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return aliyunVodPlayer.getPlayerState();
    }

    public void hideDialog() {
        if (currdialog != null) {
            currdialog.dismiss();
        }
    }

    /**
     * Mobile-network prompt: loading and the current overlay are hidden and playback paused before
     * the single-button tip is shown.
     */
    public void showDialogWithNet(Context context, ViewGroup realtabcontent) {
        hideLoading();

        if (currdialog != null) {
            currdialog.dismiss();
        }
        pause();

        currdialog = makeNet(context, realtabcontent);
        if (currdialog != null) {
            currdialog.show();
        }
    }

    /**
     * Same sequence as showDialogWithNet, but with the two-button network-lost tip.
     */
    public void showDialogWithNetBroken(Context context, ViewGroup realtabcontent) {
        hideLoading();

        if (currdialog != null) {
            currdialog.dismiss();
        }
        pause();

        currdialog = makeNetBroken(context, realtabcontent);
        if (currdialog != null) {
            currdialog.show();
        }
    }

    /**
     * onclick is only attached the first time the vip tip is built; later calls reuse that
     * listener.
     */
    public void showDialogWithVip(Context context, ViewGroup realtabcontent, AliPlayerTipDialog.DialogClickListener onclick) {
        hideLoading();

        if (currdialog != null) {
            currdialog.dismiss();
        }
        pause();
        currdialog = makeVip(context, realtabcontent, onclick);
        if (currdialog != null) {
            currdialog.show();
        }
    }

    /**
     * Unlike the other show* methods this one does not pause, and currdialog is cleared first so
     * states without a tip leave nothing tracked. Error and ChangeQuality read msg[0], so at least
     * one message must be passed for them.
     */
    public void showDialogWithState(Context context, ViewGroup realtabcontent, IAliyunVodPlayer.PlayerState state, String... msg) {
        hideLoading();

        if (currdialog != null) {
            currdialog.dismiss();
            currdialog = null;
        }

        switch (state) {
            case Idle:
                break;
            case Initalized:

                break;
            case Prepared:

                break;
            case Started:
                break;
            case Paused:
                break;
            case Stopped://停止
                currdialog = makeStop(context, realtabcontent);
                break;
            case Completed://完毕
                currdialog = makeCompleted(context, realtabcontent);
                break;
            case Error://错误
                currdialog = makeError(context, realtabcontent, msg[0]);
                break;
            case Released:
                break;
            case ChangeQuality://切换清晰度
                currdialog = makeError(context, realtabcontent, msg[0]);
                break;
            default:
                break;
        }

        if (currdialog != null) {
            currdialog.show();
        }
    }

    //---vip
    IPlayDialog makeVip(Context context, ViewGroup realtabcontent, AliPlayerTipDialog.DialogClickListener onclick) {
        if (vip == null) {
            vip = new AliPlayerTipDialog(context);
            realtabcontent.addView((View) vip);
            // The tip text depends on videoType at first build only; a later change of video type
            // does not update it.
            if (VideoType.LIVE.equals(videoType)) {
                ((AliPlayerTipDialog) vip).setTip("请先购买该课程。");
            } else {
                ((AliPlayerTipDialog) vip).setTip("试看结束，请购买课程继续观看。");
            }
            ((AliPlayerTipDialog) vip).setmListener(onclick);
        }
        return vip;
    }

    //---网络断开
    IPlayDialog makeNetBroken(Context context, ViewGroup realtabcontent) {
        if (netBroken == null) {
            netBroken = new AliPlayerTipDialog(context);
            realtabcontent.addView((View) netBroken);
            ((AliPlayerTipDialog) netBroken).setTip("网络已断开，是否继续。");
            ((AliPlayerTipDialog) netBroken).setBtn("继续播放", "查看网络");

            ((AliPlayerTipDialog) netBroken).setmListener(
                    new AliPlayerTipDialog.DialogClickListener() {
                        // Continue button: resumes only when hasQx() allows it, otherwise the tip
                        // stays visible.
                        @Override
                        public void onDefine() {
                            if (play.hasQx()) {
                                play.onPlayerLoadStart();
                                start();
                                netBroken.dismiss();
                            }
                        }
                    },
                    new AliPlayerTipDialog.DialogClickListener() {
                        // Second button opens the system Wi-Fi settings; the host is cast to
                        // Context to start the activity.
                        @Override
                        public void onDefine() {
                            ((Context) play).startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
        }
        return netBroken;
    }

    //---网络提示
    IPlayDialog makeNet(Context context, ViewGroup realtabcontent) {
        if (netMobile == null) {
            netMobile = new AliPlayerTipDialog(context);
            realtabcontent.addView((View) netMobile);
            ((AliPlayerTipDialog) netMobile).setTip("现在是4g网络，是否继续观看。");
            ((AliPlayerTipDialog) netMobile).setmListener(new AliPlayerTipDialog.DialogClickListener() {
                @Override
                public void onDefine() {
                    if (play.hasQx()) {
                        play.onPlayerLoadStart();
                        start();
                        netMobile.dismiss();
                    }
                }
            });
        }
        return netMobile;
    }

    //---播放完毕
    IPlayDialog makeCompleted(Context context, ViewGroup realtabcontent) {
        if (completed == null) {
            completed = new AliPlayerTipDialog(context);
            realtabcontent.addView((View) completed);
            ((AliPlayerTipDialog) completed).setTip("播放完毕，是否需要重新播放。");
            ((AliPlayerTipDialog) completed).setmListener(new AliPlayerTipDialog.DialogClickListener() {
                // Replay prepares the current source again instead of starting, and prepareAsync
                // already dismisses currdialog.
                @Override
                public void onDefine() {
                    play.onPlayerLoadStart();
                    prepareAsync();
                    completed.dismiss();
                }
            });
        }
        return completed;
    }

    //---停止
    IPlayDialog makeStop(Context context, ViewGroup realtabcontent) {
        if (stop == null) {
            stop = new AliPlayerTipDialog(context);
            realtabcontent.addView((View) stop);
            ((AliPlayerTipDialog) stop).setTip("播放停止，是否重新加载播放。");
            ((AliPlayerTipDialog) stop).setmListener(new AliPlayerTipDialog.DialogClickListener() {
                @Override
                public void onDefine() {
                    play.onPlayerLoadStart();
                    prepareAsync();
                    stop.dismiss();
                }
            });
        }

        return stop;
    }

    //---播放错误
    IPlayDialog makeError(Context context, ViewGroup realtabcontent, String msg) {
        if (error == null) {
            error = new AliPlayerTipDialog(context);
            realtabcontent.addView((View) error);
            // The cast requires realtabcontent to be a RelativeLayout, whose addView gives the
            // child RelativeLayout params; the rule then centers the tip.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) error).getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            ((AliPlayerTipDialog) error).setBtn("重新加载", "继续播放");
            ((AliPlayerTipDialog) error).setmListener(new AliPlayerTipDialog.DialogClickListener() {
                // Reload resets the player before preparing the current source again.
                @Override
                public void onDefine() {
                    aliyunVodPlayer.reset();
                    prepareAsync();
                    error.dismiss();
                }
            }, new AliPlayerTipDialog.DialogClickListener() {
                @Override
                public void onDefine() {
                    play.onPlayerLoadStart();
                    start();
                    error.dismiss();
                }
            });
        }
        ((AliPlayerTipDialog) error).setTip(msg);
        return error;
    }


    /**
     * 加载动画
     *
     * @param realtabcontent
     * @param position
     */
    public void showLoading(Context context, ViewGroup realtabcontent, int position) {
        if (loading == null) {
            loading = new AliPlayerLoadDialog(context);
            realtabcontent.addView((View) loading);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) loading).getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        ((AliPlayerLoadDialog) loading).setmTvPro(position);
        loading.show();
    }

    /**
     * Only hides the loading view; it stays attached to the container for reuse.
     */
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * 视频类型
     */
    public static final class VideoType {
        public static final String NONE = "0";
        public static final String LIVE = "1";
        public static final String REPLAY = "2";
    }

    private static class MyCircleStartListener implements IAliyunVodPlayer.OnCircleStartListener {

        private WeakReference<IPlay> activityWeakReference;

        public MyCircleStartListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onCircleStart() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerCircleStart();
            }
        }
    }

    private static class MyInfoListener implements IAliyunVodPlayer.OnInfoListener {

        private WeakReference<IPlay> activityWeakReference;

        public MyInfoListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onInfo(int what, int extra) {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerInfo();
            }
        }
    }

    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        private WeakReference<IPlay> activityWeakReference;

        public MyPrepareListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onPrepared() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerPrepared();
            }
        }
    }

    private static class MyLoadingListener implements IAliyunVodPlayer.OnLoadingListener {

        private WeakReference<IPlay> activityWeakReference;

        public MyLoadingListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onLoadStart() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerLoadStart();
            }
        }

        @Override
        public void onLoadEnd() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerLoadEnd();
            }
        }

        @Override
        public void onLoadProgress(int i) {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerLoadProgress(i);
                //缓冲进度
            }
        }
    }

    private static class MyFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<IPlay> activityWeakReference;

        public MyFirstFrameListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onFirstFrameStart() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerFirstFrameStart();
            }
        }
    }

    private static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<IPlay> activityWeakReference;

        public MyErrorListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        /**
         * A message containing the format-unsupported text is replaced by a weak-signal tip; any
         * other message, including null or empty, is passed through unchanged.
         */
        @Override
        public void onError(int code, int extra, String msg) {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                String tip = "";
                if (StringUtils.isNotEmpty(msg) && msg.contains("格式不支持")) {
                    tip = "网络信号不佳，建议更换网络";
                } else
                    tip = msg;
                activity.onPlayerError(code, extra, tip);//进行错误显示
            }
        }
    }

    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<IPlay> activityWeakReference;

        public MyCompletionListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onCompletion() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerCompletion();

            }
        }
    }


    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        private WeakReference<IPlay> activityWeakReference;

        public MySeekCompleteListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onSeekComplete() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerSeekComplete();
            }
        }
    }

    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<IPlay> activityWeakReference;

        public MyStoppedListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onStopped() {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerStop();
            }
        }
    }


    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<IPlay> activityWeakReference;

        public MyChangeQualityListener(IPlay skinActivity) {
            activityWeakReference = new WeakReference<IPlay>(skinActivity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
                //清晰度切换成功，获取完成后实际的清晰度
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            IPlay activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
                //清晰度切换失败，返回码&错误消息
            }
        }
    }
}
