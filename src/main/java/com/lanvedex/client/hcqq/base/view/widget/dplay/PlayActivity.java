/*
 * Plays video above a web page by using an Aliyun VOD player obtained from AliPlayerHelpler and
 * drawing it on the bound SurfaceView. It reacts to the player's IPlay state callbacks by toggling
 * the top, bottom, cover and play overlay views and by showing tip dialogs inside mLytTip.
 * initView must run before any playback callback, because it creates helpler, aliyunVodPlayer and
 * all the overlay views. initData then starts a countdown runnable that is given handler: message
 * 0 refreshes the progress bar, and message 1 stops playback behind a VIP dialog. Full or small
 * screen is chosen by requesting an orientation, and the surface layout is recomputed from the
 * actual orientation on resume, configuration change and focus change.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.vodplay.CleanLeakUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerQualityAdapter;

import java.util.List;

/**
 * The activity implements View.OnClickListener so that PlayView and TopView can forward their
 * clicks into onClick below.
 */
public class PlayActivity extends DissWebActivity implements IPlay, View.OnClickListener {

	@Bind(R.id.surfaceView)
	SurfaceView                     surfaceView;
	@Bind(R.id.lyt_tip)
	protected RelativeLayout        mLytTip;
	protected ITopView              topView;
	protected IBottomView           bottomView;
	protected RecyclerQualityAdapter    popupAdapter;
	protected ICoverView            coverView;
	protected IPlayView             playView;
	/**
	 * Created in initView and used by nearly every lifecycle and player callback, so those
	 * callbacks assume initView has already run.
	 */
	protected AliPlayerHelpler      helpler;
	/**
	 * The same player instance as helpler.getPlayer(). It is used directly for position, duration,
	 * seeking, speed and quality.
	 */
	private AliyunVodPlayer         aliyunVodPlayer;
	
	/**
	 * While this is true, onPlayerStop returns early and does nothing. It starts true, is cleared
	 * when preparation begins and is set again by onIdle.
	 */
	protected boolean	inInfo	= true;
	protected boolean	inVip	= true;
	/**
	 * True from the moment a quality switch is requested until onChangeQualitySuccess or
	 * onChangeQualityFail reports back.
	 */
	protected boolean	inQuality	= true;
	
	CountDownUtil		countDownUtil;
	
	/**
	 * Records whether the bars are meant to be visible. Surface taps flip it, and the auto-hide
	 * callback sets it false so that the next tap shows the bars again.
	 */
	private boolean isBottomShow = true;
	
	/**
	 * Created in a field initializer, so it binds to the looper of the thread that builds the
	 * activity. That lets the countdown thread started in initData post here while the UI work
	 * still runs on that thread.
	 */
	protected Handler handler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
				// Message 0 refreshes the bottom bar with the current position, duration, buffered
				// position and quality. hasQx is called afterwards and its result is discarded.
				case 0:
					bottomView.showDetail((int) aliyunVodPlayer.getCurrentPosition(), 
										  (int) aliyunVodPlayer.getDuration(),
										  aliyunVodPlayer.getBufferingPosition(), 
										  aliyunVodPlayer.getCurrentQuality());
					hasQx();
					break;
				// Message 1 shows the VIP dialog and stops playback. The dialog's confirm button
				// calls the page's define() JavaScript function, then closes the dialog and shows
				// the play overlay again.
				case 1:
					inVip = true;
					playView.hide();
					helpler.showDialogWithVip(PlayActivity.this, mLytTip, new AliPlayerTipDialog.DialogClickListener() {
						@Override
						public void onDefine() {
							String jsmethod = "javascript:define()";
							jsmethod = String.format(jsmethod);
							// evaluateJavascript exists only from API 19, so on older devices the
							// script is skipped but the dialog still closes.
							if (Build.VERSION.SDK_INT >= 19) {
								mWebView.evaluateJavascript(jsmethod, new ValueCallback<String>() {
									@Override
									public void onReceiveValue(String value) {
									}
								});
							}
							helpler.hideDialog();
							playView.show();
						}
					});
					helpler.stop();
					break;
            }
        }
    };

	protected AliyunScreenMode       currMode;
	NetWatchdog                      netWatchdog;
	
	@Override
	@OnClick(R.id.surfaceView)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.surfaceView:
				// Showing the bars passes keep=false, which schedules an auto-hide after 5 s.
				// Hiding them cancels any pending auto-hide.
				isBottomShow = !isBottomShow;
				showLyt(isBottomShow, isBottomShow ? false : true);
				break;
			case R.id.iv_play:
				// In Started, the player pauses and the bars stay visible with no auto-hide. In
				// Paused or Prepared, it starts and the bars may auto-hide. In Idle or Stopped, it
				// prepares again, and playback begins from onPlayerPrepared. Any other state, such
				// as Error, is ignored.
				if (helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
					showLyt(true,true);
					helpler.pause();
				} else if (helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused||
						   helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.Prepared) {
					showLyt(true,false);
					helpler.start();
				} else if (helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.Idle || 
						   helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.Stopped) {
					helpler.prepareAsync();
				}
				break;
			case R.id.iv_screen:
				// currMode starts as null, so the first tap always requests Full.
				if (currMode == AliyunScreenMode.Full) {
					changeScreenMode(AliyunScreenMode.Small);
				} else {
					changeScreenMode(AliyunScreenMode.Full);
				}
				break;
			case R.id.iv_back:
				onBackPressed();
				break;
		}
	}
	
	@Override
	public void refreshView() {
	}
	
	/**
	 * Restarts network watching, reapplies the layout for the current orientation and lets the
	 * helper restore the player state that onStop saved.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (netWatchdog != null) {
			netWatchdog.startWatch();
		}
		updatePlayerViewMode();
		helpler.resumePlayerState();
	}

	/**
	 * Stops network watching so that no network dialogs appear while the activity is stopped, then
	 * saves the player state for onResume.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (netWatchdog != null) {
			netWatchdog.stopWatch();
		}
		helpler.savePlayerState();
	}
	
	/**
	 * The player is destroyed first, then the leak workarounds run, and super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {
		helpler.distroyPlayer();
		CleanLeakUtils.fixInputMethodManagerLeak(this);
		CleanLeakUtils.fixHuaWeiMemoryLeak(this);
		CleanLeakUtils.fixTextLineCacheLeak();
		super.onDestroy();
	}

	/**
	 * In full mode, back only returns to small (portrait) mode. The activity finishes only from
	 * small mode or when no mode has been set yet.
	 */
	@Override
	public void onBackPressed() {
		if (currMode == AliyunScreenMode.Full) {
			changeScreenMode(AliyunScreenMode.Small);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void initView() {
		super.initView();
		helpler = new AliPlayerHelpler(this);
		aliyunVodPlayer = helpler.getPlayer();
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				aliyunVodPlayer.setDisplay(holder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				aliyunVodPlayer.surfaceChanged();
			}
		});
		// Each overlay looks up its widgets in the activity's content view, so these must be built
		// after the layout is set.
		topView = new TopView(this);
		bottomView = new BottomView(this);
		coverView = new CoverView(this);
		playView = new PlayView(this);
		
		bottomView.setSeekCallback(new IBottomView.SeekCallback() {
			@Override
			public void callback(int position) {
				if (aliyunVodPlayer != null) {
					aliyunVodPlayer.seekTo(position);
				}
			}
		});
		
		bottomView.setSpeedCallback(new IBottomView.SpeedCallback() {
			@Override
			public void callback(float speed) {
				if (aliyunVodPlayer != null) {
					aliyunVodPlayer.setPlaySpeed(speed);
				}
			}
		});
		
		// This first quality callback switches without checking the available qualities.
		// makeQuality replaces it once media info is known.
		bottomView.setQualityCallback(new IBottomView.QualityCallback() {
			@Override
			public void callback(String quality) {
				if (aliyunVodPlayer != null) {
					inQuality = true;
					aliyunVodPlayer.changeQuality(quality);
				}
			}
		});
		
		netWatchdog = new NetWatchdog(this);
		// Switching from Wi-Fi to mobile data, or losing the network, shows a tip dialog in
		// mLytTip. Switching back to Wi-Fi does nothing.
		netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
			@Override
			public void onWifiTo4G() {
				helpler.showDialogWithNet(PlayActivity.this, mLytTip);
			}

			@Override
			public void on4GToWifi() {
			}

			@Override
			public void onNetDisconnected() {
				helpler.showDialogWithNetBroken(PlayActivity.this,mLytTip);
			}
		});

	}
	/**
	 * 开始倒计时
	 */

	@Override
	public void initData() {
		// Sets up the shared countdown under the key VIDEO_TYPE, with handler as its target, a
		// duration of 3000 and progress 0, then runs it on a new thread. onPlayerStart and
		// onPlayerPause resume and pause it using the same key.
		super.initData();
		countDownUtil = CountDownUtil.getInstance();
		countDownUtil.initRunnable(handler,"VIDEO_TYPE");
		countDownUtil.setDuration("VIDEO_TYPE",3000);
		countDownUtil.setProgress("VIDEO_TYPE",0);
		new Thread(countDownUtil.getRunnable("VIDEO_TYPE")).start();
	}

	/**
	 * con shows or hides both bars. When showing, keep=true cancels any pending auto-hide so the
	 * bars stay, and keep=false posts callback to hide them after 5000 ms. Hiding always cancels
	 * the pending hide.
	 */
	protected void showLyt(boolean con, boolean keep) {
		if(con){
			topView.show();
			bottomView.show();
			if(keep){
				surfaceView.removeCallbacks(callback);
			}else{
				surfaceView.postDelayed(callback, 5000);
			}
		}else{
			topView.hide();
			bottomView.hide();
			surfaceView.removeCallbacks(callback);
		}
	}
	
	/**
	 * Auto-hide task posted on the surface's message queue. It also resets isBottomShow so the
	 * next surface tap shows the bars again.
	 */
	Runnable callback = new Runnable() {
		@Override
		public void run() {
			isBottomShow = false;
			topView.hide();
			bottomView.hide();
		}
	};

	@Override
	public void onPlayerInfo() {
	}

	/**
	 * Clears all three flags when preparation starts, so stop events are handled from now on, and
	 * shows the cover until onPlayerStart hides it.
	 */
	@Override
	public void onPlayPrepareing() {
		LogUtils.e("onPlayPrepareing");
		inInfo = false;
		inQuality = false;
		inVip = false;
		playView.hide();
		coverView.show(helpler.getCoverUrl());// 加载封面
	}

	
	/**
	 * Does nothing until media info exists. It fills the quality menu and then swaps in a callback
	 * that switches only to a listed quality; any other value produces a toast.
	 */
	protected void makeQuality() {
		if (aliyunVodPlayer != null && aliyunVodPlayer.getMediaInfo() != null) {
			bottomView.makeQuality(aliyunVodPlayer.getMediaInfo().getQualities(),null);
			bottomView.setQualityCallback(new IBottomView.QualityCallback() {
				@Override
				public void callback(String quality) {
					List<String> mQualities = aliyunVodPlayer.getMediaInfo().getQualities();
					if (mQualities != null && mQualities.contains(quality)) {
						if (aliyunVodPlayer != null) {
							inQuality = true;
							aliyunVodPlayer.changeQuality(quality);
						}
					} else {
						ActivityUtils.toast("无法切换到该清晰度");
					}
				}
			});
		}
	}

	/**
	 * Builds the quality menu, shows the first progress values and the same status mode as
	 * onPlayerPause, then starts playback, which leads to onPlayerStart.
	 */
	@Override
	public void onPlayerPrepared() {
		LogUtils.e("onPlayerPrepared");
		makeQuality();
		helpler.hideLoading();
		bottomView.showByStatusMode(true);
		bottomView.showDetail((int) aliyunVodPlayer.getCurrentPosition(), 
							  (int) aliyunVodPlayer.getDuration(),
							  aliyunVodPlayer.getBufferingPosition(), 
							  aliyunVodPlayer.getCurrentQuality());
		bottomView.setOn(true);
		helpler.start();
	}

	@Override
	public void onPlayerStart() {
		LogUtils.e("onPlayerStart");
		helpler.hideLoading();
		coverView.hide();
		bottomView.showByStatusMode(false);
		countDownUtil.Play("VIDEO_TYPE");
		bottomView.setOn(true);
	}

	@Override
	public void onPlayerPause() {
		LogUtils.e("onPlayerPause");
		coverView.hide();
		bottomView.showByStatusMode(true);
		countDownUtil.Pause("VIDEO_TYPE");
		bottomView.setOn(true);
	}

	@Override
	public void onPlayerSeekComplete() {
		LogUtils.e("onPlayerSeekComplete");
		bottomView.setOn(true);
	}

	/**
	 * Ignored while inInfo is true. Stops caused by an error or a quality change already have
	 * their own dialog, so only other stops show the Stopped dialog.
	 */
	@Override
	public void onPlayerStop() {
		LogUtils.e("onPlayerStop");
		if(inInfo){
			return;
		}
		bottomView.showByStatusMode(true);
		if(helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.Error || 
		   helpler.getPlayerState() == IAliyunVodPlayer.PlayerState.ChangeQuality){
			return;
		}
		helpler.showDialogWithState(PlayActivity.this, mLytTip, IAliyunVodPlayer.PlayerState.Stopped);
	}

	/**
	 * Shows the final position, opens the Completed dialog and switches the bottom bar off with
	 * setOn(false).
	 */
	@Override
	public void onPlayerCompletion() {
		LogUtils.e("onPlayerCompletion");
		bottomView.showDetail((int) aliyunVodPlayer.getCurrentPosition(), 
							  (int) aliyunVodPlayer.getDuration(),
							  aliyunVodPlayer.getBufferingPosition(), 
							  aliyunVodPlayer.getCurrentQuality());
		helpler.showDialogWithState(PlayActivity.this, mLytTip, IAliyunVodPlayer.PlayerState.Completed);
		bottomView.setOn(false);
	}

	/**
	 * Pauses playback and shows the player's error message in the Error dialog.
	 */
	@Override
	public void onPlayerError(int id,int type,String msg) {
		LogUtils.e("|" + id + "|" + type + "|onPlayerError" + msg);
		helpler.pause();
		helpler.showDialogWithState(PlayActivity.this, mLytTip, IAliyunVodPlayer.PlayerState.Error, msg);
	}

	@Override
	public void onPlayerLoadStart() {
		LogUtils.e("onPlayerLoadStart");
		helpler.showLoading(this, mLytTip, 0);
	}

	@Override
	public void onPlayerLoadEnd() {
		LogUtils.e("onPlayerLoadEnd");
		helpler.hideLoading();
	}

	/**
	 * The loading indicator is updated with each progress value i, starting at 0 from
	 * onPlayerLoadStart.
	 */
	@Override
	public void onPlayerLoadProgress(int i) {
		helpler.showLoading(this, mLytTip, i);
	}

	@Override
	public void onChangeQualitySuccess(String finalQuality) {
		LogUtils.e("onChangeQualitySuccess");
		inQuality = false;
	}

	/**
	 * Clearing inQuality before showing the ChangeQuality dialog allows another switch to be
	 * requested.
	 */
	@Override
	public void onChangeQualityFail(int code, String msg) {
		LogUtils.e("onChangeQualityFail");	
		inQuality = false;
		helpler.showDialogWithState(PlayActivity.this, mLytTip, IAliyunVodPlayer.PlayerState.ChangeQuality, msg);
	}

	/**
	 * Returns the screen to its pre-play look: the play overlay for the helper's video type,
	 * hidden bars with auto-hide cancelled, closed dialogs and the cover image. Setting inInfo
	 * makes stop events silent until the next preparation.
	 */
	@Override
	public void onIdle() {
		LogUtils.e("onIdle");
		playView.show(helpler.getVideoType());
		showLyt(false,false);
		helpler.hideDialog();
		coverView.show(helpler.getCoverUrl());// 加载封面
		inInfo = true;
	}

	@Override
	public void onPlayerFirstFrameStart() {
		LogUtils.e("onPlayerFirstFrameStart");
	}

	@Override
	public void onPlayerCircleStart() {
		LogUtils.e("onPlayerCircleStart");
	}

	/**
	 * Always returns true here.
	 */
	@Override
	public boolean hasQx() {
		return true;
	}

	
	/**
	 * Applies window settings at the moment the layout is requested. It keeps the screen on and
	 * locks the orientation to NOSENSOR until changeScreenMode requests another one.
	 */
	@Override
	public int getLayoutId() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		return R.layout.activity_player;
	}
	
	/**
	 * 更改屏幕模式（全屏，小屏）
	 */
	public void changeScreenMode(AliyunScreenMode targetMode) {
		// Only records the mode and requests an orientation. Resizing happens later through
		// onConfigurationChanged or onWindowFocusChanged calling updatePlayerViewMode.
		if (targetMode != currMode) {
			currMode = targetMode;
		}

		if (targetMode == AliyunScreenMode.Full) {
			//设置横屏，强制视频横屏播放
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (targetMode == AliyunScreenMode.Small) {
			//设置竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Android calls this only when orientation changes are declared as handled by the activity;
	 * otherwise the activity is recreated and onResume reapplies the layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updatePlayerViewMode();
	}

	/**
	 * Does nothing until the player exists. In portrait, the surface and lyt_body heights become
	 * screen width × 9 / 16; for example, a width of 1080 px gives 607 px, because 607.5 is
	 * truncated. In landscape, both fill their parent.
	 */
	private void updatePlayerViewMode() {
		if (aliyunVodPlayer != null) {
			int orientation = PlayActivity.this.getResources().getConfiguration().orientation;
			if (Configuration.ORIENTATION_PORTRAIT == orientation) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// setStatusBarColor exists only from API 21.
				if (hasLollipop()) {
					getWindow().setStatusBarColor(Color.parseColor("#60333333"));
				}

				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

				ViewGroup.LayoutParams aliVcVideoViewLayoutParams = surfaceView.getLayoutParams();
				aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(PlayActivity.this) * 9.0f / 16);
				aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				View stageLy = findViewById(R.id.lyt_body);
				ViewGroup.LayoutParams layoutParams = stageLy.getLayoutParams();
				layoutParams.height = (int) (ScreenUtils.getWidth(PlayActivity.this) * 9.0f / 16);
				
				bottomView.showByScreenMode(AliyunScreenMode.Small);
				
			} else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
				// On devices matched by isStrangePhone, no full-screen or immersive flags are set;
				// only the surface and body are resized.
				if (!isStrangePhone()) {
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
				ViewGroup.LayoutParams aliVcVideoViewLayoutParams = surfaceView.getLayoutParams();
				aliVcVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

				View stageLy = findViewById(R.id.lyt_body);
				ViewGroup.LayoutParams layoutParams = stageLy.getLayoutParams();
				layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				bottomView.showByScreenMode(AliyunScreenMode.Full);
			}
		}
	}

	/**
	 * Compares Build.DEVICE, ignoring case, against a fixed list of names. Two of those names
	 * match only together with a given manufacturer.
	 */
	private boolean isStrangePhone() {
		return Build.DEVICE.equalsIgnoreCase("mx5") ||
				Build.DEVICE.equalsIgnoreCase("Redmi Note2") ||
				Build.DEVICE.equalsIgnoreCase("Z00A_1") ||
				Build.DEVICE.equalsIgnoreCase("hwH60-L02") ||
				Build.DEVICE.equalsIgnoreCase("hermes") 
				|| (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
				|| (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
	}
	
	
	/**
	 * Reapplies the layout and system UI flags each time window focus changes, so full-screen
	 * flags are set again after the window regains focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		updatePlayerViewMode();
	}
}
