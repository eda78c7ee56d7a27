/*
 * Plays a video inside a web page screen: the page calls onPlay through the JavaScript bridge, the
 * activity loads that URL into an embedded player view, and a keyed countdown ("VIDEO_TYPE")
 * drives an overlay of play button, progress bar and time labels. Player events arrive through
 * weak-reference listener classes, which forward to private handlers that switch the overlay and
 * dismiss the progress dialog on the UI thread. When playback stops, completes or is replaced,
 * stop() reports the video id and elapsed seconds back to the page's stopplay function. initView
 * must run first, since it inflates the player layout and sets up the countdown the click and play
 * paths rely on.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.core.utils.vodplay.CleanLeakUtils;
import com.lanvedex.client.core.utils.vodplay.ScreenStatusController;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.lang.ref.WeakReference;

public class DissWebVideoActivity extends DissWebActivity implements View.OnClickListener{
    /**
     * Set in SetContent and cleared in onDestroy; the onResume, onStop, onKeyDown and
     * updatePlayerViewMode paths check it for null, while the click and play paths assume it is
     * set.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private ScreenStatusController mScreenStatusController = null;
    private String sVideoId;
    private String sCoverUrl;
    private String sVideoUrl;
    private String sVideoType;

    /**
     * Last player position in milliseconds, read just before a new video replaces the current one
     * and reported through stop().
     */
    int iPostion ;

    /**
     * Chooses the layout in onPrepared via showView(isVip); onPlay always resets it to false.
     */
    boolean isVip;
    IOSDialog mPayDialog;

    @Override
    public void onClick(View v) {
        // Three views share this listener: the overlay layout toggles the overlay, the play button
        // drives playback and the countdown together, and the screen button forwards to the
        // player's own screen-mode control.
        switch (v.getId()){
            case R.id.lyt_py:
                // Tapping the overlay area shows the controls if the play button is hidden,
                // otherwise hides them at once.
                if(mPy.getVisibility() != View.VISIBLE)
                    showLyt(true);
                    else
                    showLyt(false);
                break;
            case R.id.iv_play:
                // Idle, Stopped and Error mean no usable stream, so the tap reloads the source
                // instead of resuming.
                if(mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Idle
                        ||  mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Stopped
                        ||  mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Error
                ){
                    ActivityUtils.toast("正在刷新，请稍后...");
                    showView(true);
                    setPlaySource();

                }
                else if (mAliyunVodPlayerView.isPlaying()
                        && mAliyunVodPlayerView.getPlayerState() != IAliyunVodPlayer.PlayerState.Paused){
                    // Pausing the countdown together with the player keeps the on-screen timer in
                    // step with the video.
                    countDownUtil.Pause("VIDEO_TYPE");
                    mPy.setImageResource(R.mipmap.video_play);
                    mAliyunVodPlayerView.pause();
                }else {
                    // A paused countdown resumes in place; any other state starts its runnable on
                    // a fresh thread, so a second fresh start would run another thread.
                    if(mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused)
                        countDownUtil.Play("VIDEO_TYPE");
                    else
                    new Thread(countDownUtil.getRunnable("VIDEO_TYPE")).start();
                    // Playback itself is toggled by clicking the player view's internal state
                    // button, so the player's own play logic handles the start.
                    mAliyunVodPlayerView.findViewById(R.id.alivc_player_state).performClick();
                    mPy.setImageResource(R.mipmap.video_pause);
                }
                break;
            case R.id.iv_screen:
                // Full screen and back is delegated to the player's built-in screen mode button,
                // which in turn causes the configuration changes handled in updatePlayerViewMode.
                mAliyunVodPlayerView.findViewById(R.id.alivc_screen_mode).performClick();
                break;
            default:
                break;
        }
    }

    @Override
    @JavascriptInterface
    public void onPlay(String videoType,String videoUrl,String coverUrl,String isvip,String seconds,String videoId){
        // Bridge methods are called off the main thread, so all view and player work is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iPostion = mAliyunVodPlayerView.getCurrentPosition();
                // stop() copies sVideoId before it is overwritten below, so the position is
                // reported against the previous video; moving these lines after the field updates
                // would report it under the new id.
                stop(iPostion);
                // Dismissing first keeps a single progress dialog when onPlay arrives again before
                // the last load finished; onPrepared, onStopped or onError dismiss it later.
                UtilMethod.dismissProgressDialog(DissWebVideoActivity.this);
                UtilMethod.showProgressDialog(DissWebVideoActivity.this);

                sVideoId = videoId;
                sVideoType = videoType;
                sVideoUrl = videoUrl;
                sCoverUrl = StringUtils.makePicUrl(coverUrl) ;
                isVip = false;
                // The countdown length is fixed at 10 here, overriding the 3000 set in initView,
                // and the progress bar maximum is set to match so getCountDown maps straight onto
                // it.
                iSeconds = 10;

                mProBar.setMax(iSeconds);
                countDownUtil.setDuration("VIDEO_TYPE", iSeconds);

                // 1.播放
                setPlaySource();

            }
        });
    }

    private void setPlaySource(){
        // Builds a local source from the current URL with a single-space title and the cover, then
        // hands it to the player; called again on refresh taps and when the countdown sends
        // message 1.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        String url = sVideoUrl;
                alsb.setSource(url);
        String title = " ";
        alsb.setCoverPath(sCoverUrl);
        alsb.setTitle(title);
        AliyunLocalSource localSource = alsb.build();
        mAliyunVodPlayerView.setLocalSource(localSource);

        // With no cover URL the app icon is used as the placeholder image.
        if (TextUtils.isEmpty(sCoverUrl)) {
            mAliyunVodPlayerView.setCoverResource(R.mipmap.app_icon);
        } else {
            mAliyunVodPlayerView.setCoverUri(sCoverUrl);
        }
    }

    /**
     * Each listener holds the activity only weakly so the player does not keep a finished activity
     * alive; once it is collected the event is simply dropped.
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener{
        private WeakReference<DissWebVideoActivity> activityWeakReference;
        public MyStoppedListener(DissWebVideoActivity activity){
            activityWeakReference = new WeakReference<DissWebVideoActivity>(activity);
        }

        @Override
        public void onStopped() {
            DissWebVideoActivity activity = activityWeakReference.get();
            if(activity != null){
                activity.onStopped();
            }
        }
    }

    /**
     * Duration in milliseconds, captured at the first frame and reported by onCompletion as the
     * final position.
     */
    int iDuration;

    private void onFirstFrameStart() {
        iDuration = mAliyunVodPlayerView.getDuration();
    }

    private static class MyFirstFrameStartListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<DissWebVideoActivity> activityWeakReference;

        public MyFirstFrameStartListener(DissWebVideoActivity activity) {
            activityWeakReference = new WeakReference<DissWebVideoActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            DissWebVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * Forwards completion so the full duration can be reported to the page.
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<DissWebVideoActivity> activityWeakReference;

        public MyCompletionListener(DissWebVideoActivity activity) {
            activityWeakReference = new WeakReference<DissWebVideoActivity>(activity);
        }

        @Override
        public void onCompletion() {
            DissWebVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Reports the whole length, e.g. a 125000 ms video sends "125" seconds to stopplay.
     */
    private void onCompletion() {

        stop(iDuration);
    }

    /**
     * The error code, extra and message are not passed on; the activity only clears its progress
     * dialog.
     */
    private static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<DissWebVideoActivity> activityWeakReference;

        public MyErrorListener(DissWebVideoActivity activity) {
            activityWeakReference = new WeakReference<DissWebVideoActivity>(activity);
        }

        @Override
        public void onError(int what, int extra, String message) {
            DissWebVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError();
            }
        }
    }

    private void onError(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UtilMethod.dismissProgressDialog(DissWebVideoActivity.this);
            }
        });
    }

    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        private WeakReference<DissWebVideoActivity> activityWeakReference;

        public MyPrepareListener(DissWebVideoActivity activity) {
            activityWeakReference = new WeakReference<DissWebVideoActivity>(activity);
        }
        @Override
        public void onPrepared() {
            DissWebVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private void onPrepared() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // With isVip false the toolbar and the custom overlay stay visible and the
                // player's own bars are disabled.
                showView(isVip);
                UtilMethod.dismissProgressDialog(DissWebVideoActivity.this);
            }
        });
    }

    private void onStopped(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Passing true hides the toolbar and overlay layout and enables the player's own
                // control and title bars, so the user can restart from them.
                showView(true);
                UtilMethod.dismissProgressDialog(DissWebVideoActivity.this);
            }
        });
    }

    /**
     * Does nothing when no video id has been set yet, so calls made before the first onPlay are
     * ignored.
     */
    void stop(final int time){
        if(StringUtils.isNotEmpty(sVideoId)){
            final String videoid = sVideoId;
            // Posted to the WebView because JavaScript must be evaluated on its thread, and the id
            // is copied into videoid first so later changes to sVideoId do not affect this report.
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                String jsmethod = "javascript:stopplay('%1$s','%2$s')";
                // Milliseconds are truncated to whole seconds, e.g. time 65400 gives
                // stopplay('id','65').
                jsmethod = String.format(jsmethod,videoid,time/1000+"");
                // evaluateJavascript exists from API 19; below that no report is sent, and the
                // returned value is ignored.
                if (Build.VERSION.SDK_INT >= 19) {
                    mWebView.evaluateJavascript(jsmethod, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                }
            });

        }
    }

    /**
     * Always resets the play icon and shows the overlay, which then hides itself after two
     * seconds; con picks between the player's own controls (true) and the toolbar plus overlay
     * layout (false).
     */
    void showView(boolean con){
        mPy.setImageResource(R.mipmap.video_play);
        showLyt(true);
        if(con){
            toolbar.setVisibility(View.GONE);
            mLytPy.setVisibility(View.GONE);
            mAliyunVodPlayerView.setControlBarCanShow(true);
            mAliyunVodPlayerView.setTitleBarCanShow(true);
            mAliyunVodPlayerView.findViewById(R.id.alivc_screen_lock).setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        }else {
            toolbar.setVisibility(View.VISIBLE);
            mLytPy.setVisibility(View.VISIBLE);
            mAliyunVodPlayerView.setControlBarCanShow(false);
            mAliyunVodPlayerView.setTitleBarCanShow(false);
            mAliyunVodPlayerView.findViewById(R.id.alivc_screen_lock).setVisibility(View.INVISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Delayed hide for the overlay controls, posted by showLyt; it also removes the toolbar's up
     * arrow.
     */
    Runnable callback = new Runnable() {
        @Override
        public void run() {
            mPy.setVisibility(View.INVISIBLE);
            mScreen.setVisibility(View.INVISIBLE);
            mProBar.setVisibility(View.INVISIBLE);
            mTvCountdown.setVisibility(View.INVISIBLE);
            mTvDuration.setVisibility(View.INVISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    };

    /**
     * Showing removes any pending hide before posting a new one, so repeated taps restart the
     * two-second timer instead of stacking hides; hiding cancels the pending one.
     */
    void showLyt(boolean con){
        if(con){
            mAliyunVodPlayerView.removeCallbacks(callback);
            mAliyunVodPlayerView.postDelayed(callback,2000);
            mPy.setVisibility(View.VISIBLE);
            mScreen.setVisibility(View.VISIBLE);
            mProBar.setVisibility(View.VISIBLE);
            mTvCountdown.setVisibility(View.VISIBLE);
            mTvDuration.setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else {
            mPy.setVisibility(View.INVISIBLE);
            mScreen.setVisibility(View.INVISIBLE);
            mProBar.setVisibility(View.INVISIBLE);
            mTvCountdown.setVisibility(View.INVISIBLE);
            mTvDuration.setVisibility(View.INVISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mAliyunVodPlayerView.removeCallbacks(callback);
       }
    }

    Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // In full screen the back key returns to the small player instead of leaving the screen.
        if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        } else {
            super.onBackPressed();
        }
    }

    ImageView mPy,mScreen;
    ProgressBar mProBar;
    TextView mTvDuration,mTvCountdown;
    View mLytPy;

    /**
     * A ViewStub is gone from the tree once inflated, so a second call finds no stub and leaves
     * every field as it is.
     */
    public void SetContent(View content) {
        ViewStub mVs = (ViewStub) content.findViewById(R.id.stub_web);
        if (mVs != null) {

            mVs.setLayoutResource(R.layout.include_diss_video);
            View view = mVs.inflate();
            mAliyunVodPlayerView = (AliyunVodPlayerView) view.findViewById(R.id.video_view);
            mPy = (ImageView) view.findViewById(R.id.iv_play);
            mScreen = (ImageView) view.findViewById(R.id.iv_screen);
            mProBar = (ProgressBar) view.findViewById(R.id.progress);
            mTvDuration = (TextView) view.findViewById(R.id.tv_duration);
            mTvCountdown = (TextView) view.findViewById(R.id.tv_countdown);
            mLytPy = view.findViewById(R.id.lyt_py);

            mScreen.setOnClickListener(this);
            mPy.setOnClickListener(this);
            mLytPy.setOnClickListener(this);

            mAliyunVodPlayerView.setKeepScreenOn(true);

            //开启边播边存
            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/qqks_save_cache";
            // Enables cache-while-playing into a folder on external storage; the two numbers are
            // passed to the player's cache limits as written.
            mAliyunVodPlayerView.setPlayingCache(true, sdDir, 60 * 60, 300);

            //设置主题
            mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
            //设置是否循环播放
            mAliyunVodPlayerView.setCirclePlay(false);

            //该监听接口是播放器的预准备监听接口
            mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
            //播放器停止时回调
            mAliyunVodPlayerView.setOnStoppedListner(new MyStoppedListener(this));
            //设置视频源错误回调
            mAliyunVodPlayerView.setOnErrorListener(new MyErrorListener(this));
            //播放完成回调
            mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
            //首帧开始播放回调
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFirstFrameStartListener(this));

            // The screen status controller is created only here, and onDestroy calls stopListen on
            // it.
            mScreenStatusController = new ScreenStatusController(this);
            mScreenStatusController.startListen();
        }
    }

    @Override
    public void initView() {
        // Order matters: the toolbar and inflated views must exist before showView touches them,
        // and the countdown is tied to this activity's handler, which receives its progress
        // messages.
        super.initView();
        toolbar = initToolbar();
        toolbar.setNavigationIcon(R.mipmap.live_back);

        SetContent(getWindow().getDecorView());

        showView(true);

        // The countdown comes from getInstance, and its state is stored under the "VIDEO_TYPE"
        // key.
        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.initRunnable(handler, "VIDEO_TYPE");
        countDownUtil.setDuration("VIDEO_TYPE", 3000);
        countDownUtil.setProgress("VIDEO_TYPE", 0);

        makeDialog();
    }

    CountDownUtil countDownUtil;
    int iSeconds;

    @Override
    public int getLayoutId() {
        // The orientation lock is requested before the superclass's layout step runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        super.getLayoutId();
        return R.layout.activity_diss_web_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the layout for the current orientation before resuming the player, since the
        // screen may have turned while paused.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Builds once a title-less dialog with a single button, which only cancels it; the countdown's
     * message 1 shows it.
     */
    void makeDialog(){
        //不显示标题
        mPayDialog =
                new IOSDialog(this);
        mPayDialog.isTitleShow(false).content("请支付").btnNum(1).btnText("确定").setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mPayDialog.cancel();
                    }
                });
    }

    /**
     * Created with no looper argument, so it binds to the thread that builds the activity and runs
     * these updates there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 refreshes both time labels and moves the progress bar to the current
                // countdown value.
                case 0:

                    mTvDuration.setText(StringUtils.makeLordsTime(countDownUtil.getDuration("VIDEO_TYPE")));
                    mTvCountdown.setText(StringUtils.makeLordsTime(countDownUtil.getCountDown("VIDEO_TYPE")));

                    mProBar.setProgress(countDownUtil.getCountDown("VIDEO_TYPE"));
                    break;
                // Message 1 shows the payment dialog, zeroes the labels and bar, and reloads the
                // source so the video restarts from its beginning.
                case 1:
                    mPayDialog.show();
                    mTvDuration.setText(StringUtils.makeLordsTime(0));
                    mTvCountdown.setText(StringUtils.makeLordsTime(0));
                    mProBar.setProgress(0);

                    setPlaySource();

                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and nulled first, so the null checks in later key or focus
        // callbacks skip it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        mScreenStatusController.stopListen();
        // The CleanLeakUtils calls release references that would otherwise keep this activity
        // alive after it is destroyed.
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        CleanLeakUtils.fixHuaWeiMemoryLeak(this);
        CleanLeakUtils.fixTextLineCacheLeak();
        super.onDestroy();
    }
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            // In portrait the window is full screen only while playing; the player is resized to a
            // 16:9 box across the screen width.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (!mAliyunVodPlayerView.isPlaying()) {
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView
                        .getLayoutParams();
                // Height follows width at 16:9 and is truncated, e.g. width 1080 gives 1080 * 9 /
                // 16 = 607.5, stored as 607.
                aliVcVideoViewLayoutParams.height = (int)(
                        ((float)ScreenUtils.getWidth(this)) * 9.0f / 16.0f);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                mScreen.setImageResource(R.mipmap.video_full);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the player fills the screen and, except on the listed devices, the
                // window is made full screen and immersive with navigation hidden.
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                            .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView
                        .getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // The screen button icon shows the mode a tap would switch to: full in portrait,
                // small in landscape.
                mScreen.setImageResource(R.mipmap.video_small);
            }
        }
    }

    // 这些设备横屏时不设置全屏标志
    private boolean isStrangePhone() {
        // Matches a fixed list of device names, two of them only together with a given
        // manufacturer; the test ignores case.
        if (Build.DEVICE.equalsIgnoreCase("mx5")
                || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER
                .equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER
                .equalsIgnoreCase("Meizu"))
                ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // When the player reports the key as unhandled, false is returned and the superclass
            // never sees the key; only keys the player handles go on to the superclass.
            boolean handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!handler) {

                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus also reapplies the orientation layout and full screen flags, which the
        // system can clear while focus is away.
        updatePlayerViewMode();
    }
}
