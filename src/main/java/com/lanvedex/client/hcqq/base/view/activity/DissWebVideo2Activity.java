/*
 * Plays a course video above a web page and enforces a trial limit. The page's script calls onPlay
 * with a type, a Base64 URL, a cover, a VIP flag, trial seconds and an id. onPlay first reports
 * the position of the old clip to the page through stop, then stores the new values and calls
 * setPlaySource, which loads the player and sets the overlay text by type. A CountDownUtil
 * runnable keyed "VIDEO_TYPE" is given handler. Message 0 checks whether a non-VIP viewer of a
 * non-live video has passed iSeconds, and message 1 shows the pay dialog and resets the player.
 * Player callbacks arrive through static listeners that hold weak references.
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
import android.util.Base64;
import android.util.Log;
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
import com.aliyun.vodplayerview.utils.NetWatchdog;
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
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class DissWebVideo2Activity extends DissWebActivity implements View.OnClickListener
{
	/**
	 * Built once in makeDialog; message 1 in handler only changes its text before showing it.
	 */
	IOSDialog mPayDialog;
	View mLytPlayview;
	TextView mTvPlayview;
	TextView mTvTipview;
	ImageView mPy;
	ProgressBar mPro;
	CountDownUtil countDownUtil;
	
	/**
	 * Trial length in seconds from onPlay, compared in handler case 0 against the play position
	 * converted to seconds.
	 */
	int iSeconds;
	/**
	 * Play position in milliseconds, read when a new onPlay replaces the current clip.
	 */
	int iPostion;
	/**
	 * Duration captured at the first frame and reported to the page when playback completes.
	 */
	int iDuration;
	/**
	 * False from each onPlay until the player reports prepared or error; decides whether tapping
	 * the overlay starts playback or only shows a loading toast.
	 */
	boolean isLoad;
	boolean isVip;
	
	// 播放参数 
	private String sVideoId;
	private String sVideoType;
	/**
	 * Decoded play URL; left empty for type NONE and for LIVE without VIP, so the player receives
	 * an empty source.
	 */
	private String sVideoUrl;
	private String sCoverUrl;
	NetWatchdog netWatchdog;
	Toolbar toolbar;
	
	/**
	 * String codes compared against the videoType sent by the page.
	 */
	public static final class VideoType
	{
		/**
		 * 非直播回放
		 */
		public static final String NONE = "0";
		/**
		 * 直播
		 */
		public static final String LIVE = "1";
		/**
		 * 回放
		 */
		public static final String REPLAY = "2";
	}
	
	// 播放器
	private AliyunVodPlayerView mAliyunVodPlayerView = null;
	/**
	 * Starts listening in SetContent and stops in onDestroy.
	 */
	private ScreenStatusController mScreenStatusController = null;
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.lyt_play:
				// VIP viewers and any type other than live may start; for non-VIP replays the
				// trial is enforced later by handler case 0.
				if (isVip || !"1".equals(sVideoType))//vip或非直播可播放
				{
					if (isLoad)
					{
						// Starts playback by clicking the player view's own state button.
						mAliyunVodPlayerView.findViewById(R.id.alivc_player_state).performClick();
						showView(true);
					}
					else
					{
						ActivityUtils.toast("加载视频中...");
						showView(true);
					}
				}
				else//不可播放
				{
					// Live without VIP gets the pay dialog by way of message 1.
					handler.sendEmptyMessage(1);
					showView(false);
				}
				break;
		}
	}
	
	@Override
	public void initView()
	{
		super.initView();
		toolbar = initToolbar();
		toolbar.setNavigationIcon(R.mipmap.live_back);
		// Must run before showView, because showView uses the player and overlay views that
		// SetContent finds.
		SetContent(getWindow().getDecorView());
		showView(false);//不可播放
		countDownUtil = CountDownUtil.getInstance();//开启倒计时
		// The runnable is bound to handler with duration 30000 and progress 0 and is started only
		// after makeDialog, because message 1 needs mPayDialog.
		countDownUtil.initRunnable(handler, "VIDEO_TYPE");
		countDownUtil.setDuration("VIDEO_TYPE", 30000);
		countDownUtil.setProgress("VIDEO_TYPE", 0);
		makeDialog();
		new Thread(countDownUtil.getRunnable("VIDEO_TYPE")).start();
		netWatchdog = new NetWatchdog(this);
		netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener()
		{
			@Override
			public void onWifiTo4G()
			{
				// On a switch from Wi-Fi to mobile data, VIP viewers get the player controls and
				// others get the overlay.
				if (isVip)
					showView(true);
				else
					showView(false);
			}
			
			@Override
			public void on4GToWifi()
			{
			}
			
			@Override
			public void onNetDisconnected()
			{
				Log.d("lfj1019", "onNetDisconnected");
			}
		});
	}
	
	@Override
	public void refreshView()
	{
	
	}
	
	@Override
	public int getLayoutId()
	{
		// Locks the orientation to no-sensor before the layout is chosen; the base class's result
		// is discarded and this layout is returned.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.getLayoutId();
		return R.layout.activity_diss_web_video;
	}
	
	/**
	 * Sends the page's stopplay script the video id and a time in whole seconds; for example, id
	 * "9" at 125400 ms gives stopplay('9','125'). An empty id sends nothing.
	 */
	void stop(final String id, final int time)
	{
		if (StringUtils.isNotEmpty(id))
		{
			mWebView.post(new Runnable()
			{
				@Override
				public void run()
				{
					String jsmethod = "javascript:stopplay('%1$s','%2$s')";
					jsmethod = String.format(jsmethod, id, "" + time / 1000);
					// Below API 19 evaluateJavascript is not available, so nothing is reported.
					if (android.os.Build.VERSION.SDK_INT >= 19)
					{
						mWebView.evaluateJavascript(jsmethod, new ValueCallback<String>()
						{
							@Override
							public void onReceiveValue(String value)
							{
							
							}
						});
					}
				}
			});
		}
	}
	
	@Override
	@JavascriptInterface
	public void onPlay(final String videoType, final String videoUrl, final String coverUrl, final String isvip, final String seconds, final String videoId)
	{
		UtilMethod.dismissProgressDialog(this);
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Playback stays blocked until onPrepared or onError sets this back to true.
				isLoad = false;
				// Read and reported under the previous id before the fields below overwrite it
				// with the new clip.
				iPostion = mAliyunVodPlayerView.getCurrentPosition();
				stop(sVideoId, iPostion);
				sVideoId = videoId;
				sVideoType = videoType;
				sCoverUrl = coverUrl;
				isVip = "1".equals(isvip);
				iSeconds = StringUtils.parseInt(seconds);
				if ("0".equals(sVideoType))//非直播
				{
					sVideoUrl = "";
				}
				else if ("1".equals(sVideoType) && !isVip)//直播 && 非VIP
				{
					sVideoUrl = "";
				}
				else
				{
					// If decoding fails, sVideoUrl keeps its previous value.
					try
					{
						sVideoUrl = new String(Base64.decode(videoUrl, Base64.DEFAULT));
					}
					catch (Exception e)
					{
					}
				}
				// Restarts the trial countdown for the new clip.
				countDownUtil.setProgress("VIDEO_TYPE", 0);
				setPlaySource();
			}
		});
	}
	
	@Override
	@JavascriptInterface
	public void onMenuShare(String shareTitle, String shareContent, String shareUrl, String shareIcon)
	{
		super.onMenuShare(shareTitle, shareContent, shareUrl, shareIcon);
		MobclickAgent.onEvent(this, "100057");
	}
	
	private void setPlaySource()
	{
		AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
		String url = sVideoUrl;
		builder.setSource(url);
		String title = " ";
		builder.setCoverPath(sCoverUrl);
		builder.setTitle(title);
		AliyunLocalSource localSource = builder.build();
		mAliyunVodPlayerView.setLocalSource(localSource);
		// An empty cover URL falls back to the app icon.
		if (TextUtils.isEmpty(sCoverUrl))
			mAliyunVodPlayerView.setCoverResource(R.mipmap.app_icon);
		else
			mAliyunVodPlayerView.setCoverUri(sCoverUrl);
		// A type outside the three codes leaves the overlay views as they were.
		switch (sVideoType)
		{
			case VideoType.NONE:
				mPy.setVisibility(View.GONE);
				mTvPlayview.setText("暂未开始");
				mTvPlayview.setVisibility(View.VISIBLE);
				mTvTipview.setVisibility(View.VISIBLE);
				break;
			case VideoType.LIVE:
				mPy.setVisibility(View.VISIBLE);
				mTvPlayview.setText("正在直播...");
				mTvPlayview.setVisibility(View.VISIBLE);
				mTvTipview.setVisibility(View.GONE);
				break;
			case VideoType.REPLAY:
				mPy.setVisibility(View.VISIBLE);
				mTvPlayview.setVisibility(View.GONE);
				mTvTipview.setVisibility(View.GONE);
				break;
		}
	}
	
	private void onFirstFrameStart()
	{
		// Read here because the duration is known once a frame has been shown.
		iDuration = mAliyunVodPlayerView.getDuration();
	}
	
	private void onCompletion()
	{
		stop(sVideoId, iDuration);
	}
	
	private void onError()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Marks loading as finished even on error, so a later tap on the overlay clicks
				// the state button instead of showing the loading toast.
				isLoad = true;
			}
		});
	}
	
	private void onPrepared()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Returns to the overlay once the source is ready, so the viewer taps to start.
				isLoad = true;
				showView(false);
			}
		});
	}
	
	private void onStopped()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
			}
		});
	}
	
	@Override
	public void onBackPressed()
	{
		// In full screen, back first returns the player to small mode; only a second press leaves
		// the activity.
		if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full)
		{
			mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	void showView(boolean con)
	{
		// True hides the toolbar and overlay and enables the player's bars and screen lock; false
		// does the reverse and shows the up arrow.
		if (con)//可播放
		{
			toolbar.setVisibility(View.INVISIBLE);
			mLytPlayview.setVisibility(View.INVISIBLE);
			mAliyunVodPlayerView.setControlBarCanShow(true);
			mAliyunVodPlayerView.setTitleBarCanShow(true);
			mAliyunVodPlayerView.findViewById(R.id.alivc_screen_lock).setVisibility(View.VISIBLE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
		else//不可播放
		{
			toolbar.setVisibility(View.VISIBLE);
			mLytPlayview.setVisibility(View.VISIBLE);
			mAliyunVodPlayerView.setControlBarCanShow(false);
			mAliyunVodPlayerView.setTitleBarCanShow(false);
			mAliyunVodPlayerView.findViewById(R.id.alivc_screen_lock).setVisibility(View.INVISIBLE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Guards messages that arrive after onDestroy has nulled the player or before the
			// views exist.
			if (mAliyunVodPlayerView == null || mPro == null) return;
			// The progress spinner is visible only while the player is idle.
			if (mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Idle)
			{
				mPro.setVisibility(View.VISIBLE);
			}
			else
			{
				mPro.setVisibility(View.INVISIBLE);
			}
			switch (msg.what)
			{
				case 0:
					if (!isVip && !VideoType.LIVE.equals(sVideoType))
					{
						// With iSeconds 60, a position of 61500 ms gives 60 < 61, so the player
						// leaves full screen and message 1 follows; at 60900 ms the check is 60 <
						// 60 and fails.
						if (iSeconds < mAliyunVodPlayerView.getCurrentPosition() / 1000)
						{
							if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full)
							{
								mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
							}
							handler.sendEmptyMessage(1);
						}
					}
					break;
				case 1:
					// Stops a second dialog from stacking; the player is still stopped and
					// reloaded even if the dialog is already showing.
					if (!mPayDialog.isShowing())
					{
						if (VideoType.LIVE.equals(sVideoType))
							mPayDialog.content("请先购买该课程。");
						else
							mPayDialog.content("试看结束，请购买课程继续观看。");
						mPayDialog.show();
					}
					mAliyunVodPlayerView.onStop();
					// Reloading the source also resets the overlay text for the current type.
					setPlaySource();
					break;
			}
		}
	};
	
	public void SetContent(View content)
	{
		ViewStub mVs = (ViewStub) content.findViewById(R.id.stub_web);
		// The stub inflates only once; on a later call this block is skipped, and the lines after
		// it rely on the player view found the first time.
		if (mVs != null)
		{
			mVs.setLayoutResource(R.layout.include_diss_video2);
			View view = mVs.inflate();
			mAliyunVodPlayerView = (AliyunVodPlayerView) view.findViewById(R.id.video_view);
			mLytPlayview = view.findViewById(R.id.lyt_play);
			mTvPlayview = (TextView) view.findViewById(R.id.tv_play);
			mTvTipview = (TextView) view.findViewById(R.id.tv_tip);
			mPy = (ImageView) view.findViewById(R.id.iv_play);
			mPro = (ProgressBar) view.findViewById(R.id.progress);
			mLytPlayview.setOnClickListener(this);
			mAliyunVodPlayerView.setKeepScreenOn(true);
			String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqks_save_cache";
			mAliyunVodPlayerView.setPlayingCache(true, sdDir, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
			mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
			mAliyunVodPlayerView.setCirclePlay(false);
			// The listeners hold the activity weakly, so the player does not keep it reachable.
			mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
			mAliyunVodPlayerView.setOnStoppedListner(new MyStoppedListener(this));
			mAliyunVodPlayerView.setOnErrorListener(new MyErrorListener(this));
			mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
			mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFirstFrameStartListener(this));
			mScreenStatusController = new ScreenStatusController(this);
			mScreenStatusController.startListen();
		}
		mAliyunVodPlayerView.findViewById(R.id.alivc_title_menu).setVisibility(View.GONE);
		mAliyunVodPlayerView.setControlBarCanShow(true);
		mAliyunVodPlayerView.setTitleBarCanShow(true);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// 从另一个视频页返回时，取回试看计时
		countDownUtil.initRunnable(handler, "VIDEO_TYPE");
		updatePlayerViewMode();
		if (mAliyunVodPlayerView != null)
			mAliyunVodPlayerView.onResume();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		if (mAliyunVodPlayerView != null)
			mAliyunVodPlayerView.onStop();
	}
	
	void makeDialog()
	{
		mPayDialog = new IOSDialog(this);
		mPayDialog.isTitleShow(false)
				.content("试看结束，请购买课程继续观看。")
				.btnNum(1)
				.btnText("确定")
				.setOnBtnClickL(new OnBtnClickL()
				{
					@Override
					public void onBtnClick()
					{
						mPayDialog.cancel();
					}
				});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updatePlayerViewMode();
	}
	
	@Override
	protected void onDestroy()
	{
		// The player is destroyed and nulled first, so the null guard in handler drops any later
		// messages.
		if (mAliyunVodPlayerView != null)
		{
			mAliyunVodPlayerView.onDestroy();
			mAliyunVodPlayerView = null;
		}
		// This controller exists only if SetContent inflated the stub.
		mScreenStatusController.stopListen();
		//防止Activity内存泄漏
		CleanLeakUtils.fixInputMethodManagerLeak(this);
		//防止华为手机上，内存泄露
		CleanLeakUtils.fixHuaWeiMemoryLeak(this);
		//防止横竖屏切换时，发生内存泄露
		CleanLeakUtils.fixTextLineCacheLeak();
		super.onDestroy();
	}
	
	private void updatePlayerViewMode()
	{
		if (mAliyunVodPlayerView != null)
		{
			int orientation = getResources().getConfiguration().orientation;
			// In portrait, the window is full screen only while playing, and the player is sized
			// to 16:9 of the screen width; for example, 1080 px wide gives a height of 607.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if (!mAliyunVodPlayerView.isPlaying())
				{
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				else
				{
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
				aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
				aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			}
			else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				// The listed devices skip the full-screen and immersive flags but still get a
				// match-parent player.
				if (!isStrangePhone())
				{
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					mAliyunVodPlayerView.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
				ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
				aliVcVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			}
		}
	}
	
	private boolean isStrangePhone()
	{
		// Compares Build.DEVICE against a fixed set of names, ignoring case; two of the names also
		// require a matching manufacturer.
		return Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
				|| Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
				|| Build.DEVICE.equalsIgnoreCase("hermes") || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
				|| (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (mAliyunVodPlayerView != null)
		{
			// When the player returns false the key is reported as unhandled without reaching the
			// base class; true passes it on to super.
			boolean handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
			if (!handler)
			{
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Window flags and player size are reapplied on every focus change, as they are on resume
		// and on configuration change.
		updatePlayerViewMode();
	}
	
	/**
	 * Forwards the player's stop callback through a weak reference; once the activity has been
	 * collected the callback does nothing.
	 */
	private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener
	{
		
		private WeakReference<DissWebVideo2Activity> activityWeakReference;
		
		public MyStoppedListener(DissWebVideo2Activity playActivity)
		{
			activityWeakReference = new WeakReference<DissWebVideo2Activity>(playActivity);
		}
		
		@Override
		public void onStopped()
		{
			DissWebVideo2Activity playActivity = activityWeakReference.get();
			if (playActivity != null)
			{
				playActivity.onStopped();
			}
		}
	}
	
	private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener
	{
		
		private WeakReference<DissWebVideo2Activity> activityWeakReference;
		
		public MyPrepareListener(DissWebVideo2Activity playActivity)
		{
			activityWeakReference = new WeakReference<DissWebVideo2Activity>(playActivity);
		}
		
		@Override
		public void onPrepared()
		{
			DissWebVideo2Activity playActivity = activityWeakReference.get();
			if (playActivity != null)
			{
				playActivity.onPrepared();
			}
		}
	}
	
	/**
	 * The error codes and message are ignored; the only effect is isLoad being set in onError.
	 */
	private static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener
	{
		
		private WeakReference<DissWebVideo2Activity> activityWeakReference;
		
		public MyErrorListener(DissWebVideo2Activity playActivity)
		{
			activityWeakReference = new WeakReference<DissWebVideo2Activity>(playActivity);
		}
		
		@Override
		public void onError(int i, int i1, String s)
		{
			DissWebVideo2Activity playActivity = activityWeakReference.get();
			if (playActivity != null)
			{
				playActivity.onError();
			}
		}
	}
	
	/**
	 * Forwards completion, which reports iDuration to the page under the current video id.
	 */
	private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener
	{
		
		private WeakReference<DissWebVideo2Activity> activityWeakReference;
		
		public MyCompletionListener(DissWebVideo2Activity playActivity)
		{
			activityWeakReference = new WeakReference<DissWebVideo2Activity>(playActivity);
		}
		
		@Override
		public void onCompletion()
		{
			DissWebVideo2Activity playActivity = activityWeakReference.get();
			if (playActivity != null)
			{
				playActivity.onCompletion();
			}
		}
	}
	
	/**
	 * Forwards the first frame so that the activity can capture the duration.
	 */
	private static class MyFirstFrameStartListener implements IAliyunVodPlayer.OnFirstFrameStartListener
	{
		
		private WeakReference<DissWebVideo2Activity> activityWeakReference;
		
		public MyFirstFrameStartListener(DissWebVideo2Activity playActivity)
		{
			activityWeakReference = new WeakReference<DissWebVideo2Activity>(playActivity);
		}
		
		@Override
		public void onFirstFrameStart()
		{
			DissWebVideo2Activity playActivity = activityWeakReference.get();
			if (playActivity != null)
			{
				playActivity.onFirstFrameStart();
			}
		}
	}
	
}
