/*
 * Drives the player's bottom control bar inside the given Activity. It looks up the play button,
 * position and duration labels, seek bar, speed and quality buttons and screen toggle, then passes
 * user actions outward through the speed, quality and seek callbacks, which must be set before
 * those controls are used. The player pushes progress into showDetail, and the screen, playing and
 * live flags feed a single showByMode layout pass. makePopup and makeQuality build the popups the
 * speed and quality buttons open; until they run, those buttons open nothing. The seek bar's on
 * flag gates progress updates while a seek is pending.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.vodplay.Formatter;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.BaseDic;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerQualityAdapter;
import com.lanvedex.client.hcqq.base.view.popup.SupplyPopup;
import com.lanvedex.client.hcqq.base.view.widget.NoTouchSeekBar;

import java.util.List;
import java.util.Map;

public class BottomView implements IBottomView {

    ImageView Ivplay;
    LinearLayout mLytBottom;
    TextView mTvPosition;
    TextView mTvDuration;
    NoTouchSeekBar mSbPlay;
    TextView mTvSpeed;
    TextView mTvQuality;
    ImageView mIvScreen;

    /**
     * -1 means no seek has been sent yet, so the first seek is never throttled.
     */
    private long lastSeekTime = -1;
    PopupWindow pwSpeed;
    PopupWindow pwQuality;

    Activity context;
    public IBottomView.SpeedCallback speedCallback;
    public IBottomView.QualityCallback qualityCallback;
    public IBottomView.SeekCallback seekCallback;

    /**
     * Cycle order for the speed button; the button's tag holds the next index into this array.
     */
    float[] speed = {1f, 1.5f, 2f};

    RecyclerQualityAdapter popupAdapter = null;
    /**
     * The screen, playing and live flags are kept together so each showBy call can redo the whole
     * layout from all three.
     */
    AliyunScreenMode currScreen = AliyunScreenMode.Small;
    boolean isStart = false;
    boolean isLive = false;

    public BottomView(Activity context) {
        this.context = context;

        Ivplay = (ImageView) context.findViewById(R.id.iv_play);
        mLytBottom = (LinearLayout) context.findViewById(R.id.lyt_bottom);
        mTvPosition = (TextView) context.findViewById(R.id.tv_position);
        mTvDuration = (TextView) context.findViewById(R.id.tv_duration);
        mSbPlay = (NoTouchSeekBar) context.findViewById(R.id.sb_play);
        mTvSpeed = (TextView) context.findViewById(R.id.tv_speed);
        mTvQuality = (TextView) context.findViewById(R.id.tv_quality);
        mIvScreen = (ImageView) context.findViewById(R.id.iv_screen);

        mSbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Turning the bar off stops showDetail from overwriting the dragged position while
                // the seek is pending; seekTo may turn it back on.
                mSbPlay.setOn(false);
                seekTo(seekBar.getProgress());
            }
        });

        // The tag starts at index 0, so clicks cycle 1x, 1.5x, 2x, then 1x again.
        mTvSpeed.setTag("0");
        mTvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                int temp = StringUtils.parseInt(v.getTag().toString());
                // Example: tag 2 gives speed[2] = 2f and stores 3; the next click gives speed[3 %
                // 3] = 1f.
                float curr = speed[temp++ % speed.length];

                speedCallback.callback(curr);
                v.setTag(temp);
                mTvSpeed.setText("x" + curr);

                if (pwSpeed != null) {
                    int popupHeight = pwSpeed.getContentView().getMeasuredHeight();
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // Subtracting the popup's measured height puts its bottom edge at the button's
                    // top, so the popup opens above the bar.
                    pwSpeed.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
                }
            }
        });
        mTvQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (pwQuality != null) {
                    int popupHeight = pwQuality.getContentView().getMeasuredHeight();
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    pwQuality.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
                }
            }
        });

        // The Activity must implement View.OnClickListener or these casts throw
        // ClassCastException; it handles the screen toggle, play/pause and taps on the bar itself.
        mIvScreen.setOnClickListener((View.OnClickListener) context);
        Ivplay.setOnClickListener((View.OnClickListener) context);
        mLytBottom.setOnClickListener((View.OnClickListener) context);
    }

    @Override
    public void show() {
        mLytBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the bar's space in the layout; open popups are dismissed so none stay
        // over a hidden bar.
        mLytBottom.setVisibility(View.INVISIBLE);

        if (pwQuality != null) {
            pwQuality.dismiss();
        }
        if (pwSpeed != null) {
            pwSpeed.dismiss();
        }
    }

    @Override
    public void setOn(boolean con) {
        mSbPlay.setOn(con);
    }

    @Override
    public void showDetail(int curPosition, int duration, int bufferPosition, String quality) {

        // Updates are dropped while the bar is off, for example during a user seek.
        if (mSbPlay.isOn()) {
            mTvPosition.setText(Formatter.formatTime(curPosition));
            mTvDuration.setText(Formatter.formatTime(duration));

            // Max is set before progress because the seek bar clamps progress to its current max.
            mSbPlay.setMax(duration);
            mSbPlay.setSecondaryProgress(bufferPosition);
            mSbPlay.setProgress(curPosition);

            mTvQuality.setText(BaseDic.getQualityType(quality));
        }
    }

    @Override
    public void showByScreenMode(AliyunScreenMode targetMode) {
        currScreen = targetMode;

        if (popupAdapter != null) {
            // Keeps the quality list's adapter in step with the new screen mode.
            popupAdapter.setCurrMode(currScreen);
        }

        showByMode();
    }

    @Override
    public void showByStatusMode(boolean isStart) {
        this.isStart = isStart;
        showByMode();
    }

    @Override
    public void showByTypeMode(boolean isLive) {
        this.isLive = isLive;
        showByMode();
    }

    /**
     * Recomputes the whole bar from currScreen, isStart and isLive, so callers may change any one
     * flag in any order.
     */
    void showByMode() {
        // Full screen uses larger text and margins and a 54dp bar; the speed button shows only for
        // non-live content, with its label reset to x1.0 on each pass.
        if (AliyunScreenMode.Full == currScreen) {//全屏
            mTvSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTvQuality.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ((LinearLayout.LayoutParams) Ivplay.getLayoutParams()).setMargins(SystemUtil.dip2px(context, 19f), 0, 0, 0);
            ((LinearLayout.LayoutParams) mTvQuality.getLayoutParams()).setMargins(SystemUtil.dip2px(context, 22f), 0, 0, 0);
            ((LinearLayout.LayoutParams) mIvScreen.getLayoutParams()).setMargins(SystemUtil.dip2px(context, 13f), 0, SystemUtil.dip2px(context, 13f), 0);

            mLytBottom.getLayoutParams().height = SystemUtil.dip2px(context, 54f);

            mIvScreen.setImageResource(R.mipmap.video_full_screen);

            if (isStart) {
                Ivplay.setImageResource(R.mipmap.video_full_play);
            } else {
                Ivplay.setImageResource(R.mipmap.video_full_pause);
            }

            if (isLive) {
                mTvSpeed.setVisibility(View.GONE);
            } else {
                mTvSpeed.setText("x1.0");
                mTvSpeed.setVisibility(View.VISIBLE);
            }
        } else {//小屏
            // Small screen uses smaller text and a 40dp bar, and the speed button is always
            // hidden.
            mTvSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mTvQuality.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ((LinearLayout.LayoutParams) Ivplay.getLayoutParams()).setMargins(SystemUtil.dip2px(context, 11f), 0, 0, 0);
            ((LinearLayout.LayoutParams) mTvQuality.getLayoutParams()).setMargins(SystemUtil.dip2px(context, 9f), 0, 0, 0);
            ((LinearLayout.LayoutParams) mIvScreen.getLayoutParams()).setMargins(SystemUtil.dip2px(context, 10f), 0, SystemUtil.dip2px(context, 13f), 0);

            mLytBottom.getLayoutParams().height = SystemUtil.dip2px(context, 40f);

            mIvScreen.setImageResource(R.mipmap.video_small_screen);

            if (isStart) {
                Ivplay.setImageResource(R.mipmap.video_small_play);
            } else {
                Ivplay.setImageResource(R.mipmap.video_small_pause);
            }

            mTvSpeed.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSpeedCallback(SpeedCallback callback) {
        speedCallback = callback;
    }

    @Override
    public void setQualityCallback(QualityCallback callback) {
        qualityCallback = callback;
    }

    @Override
    public void setSeekCallback(SeekCallback callback) {
        seekCallback = callback;
    }

    @Override
    public void makePopup() {
        // Each option click sets the label and speed, forwards the speed to speedCallback and
        // closes the popup; an id outside the three options sends 1x and leaves the label
        // unchanged.
        pwSpeed = SupplyPopup.makePopupSpeedOption(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float speed = 1f;
                switch (view.getId()) {
                    case R.id.tv_1x:
                        speed = 1f;
                        mTvSpeed.setText("x1.0");
                        break;
                    case R.id.tv_15x:
                        speed = 1.5f;
                        mTvSpeed.setText("x1.5");
                        break;
                    case R.id.tv_2x:
                        speed = 2f;
                        mTvSpeed.setText("x2.0");
                        break;
                }

                speedCallback.callback(speed);
                pwSpeed.dismiss();
            }
        });
    }

    @Override
    public void makeQuality(List<String> datas, Map<String, String> map) {

        // A string list takes precedence over a map; if both are null, an adapter from an earlier
        // call is reused.
        if (datas != null) {//数据字符串型
            popupAdapter = new RecyclerQualityAdapter(context, datas);
        } else if (map != null) {//字典型数据
            popupAdapter = new RecyclerQualityAdapter(context, map);
        }

        if (popupAdapter != null) {
            popupAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, int position, String data) {
                    mTvQuality.setText(BaseDic.getQualityType(data));

                    // The chosen quality is marked current in the list before the callback runs,
                    // then the popup closes.
                    popupAdapter.setCurrData(data);
                    qualityCallback.callback(data);
                    pwQuality.dismiss();
                }
            });

            // The popup is rebuilt around the adapter, replacing any earlier quality popup.
            pwQuality = SupplyPopup.makePopupQualityOption(context, popupAdapter);
        }
    }

    // Seeks at most once per second; a too-early seek keeps the bar following playback
    private void seekTo(int position) {
        // Example: a seek at 5000 ms is sent; one released at 5800 ms is only 800 ms later, so it
        // is dropped and the bar resumes following playback; one at 6100 ms is sent and becomes
        // the new reference time.
        if (lastSeekTime < 0) {
            lastSeekTime = System.currentTimeMillis();
            mSbPlay.setOn(false);
            seekCallback.callback(position);
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastSeekTime) > 1000) {
                mSbPlay.setOn(false);
                seekCallback.callback(position);
                lastSeekTime = currentTime;
            } else {
                mSbPlay.setOn(true);
            }
        }
    }
}
