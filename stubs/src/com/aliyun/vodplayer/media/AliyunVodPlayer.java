// Plain stand-in of the Aliyun VOD player for local runs: no decoding, nothing is fetched; a clock-driven state machine with only the members this app uses.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.util.Collections;
import java.util.List;

/**
 * prepareAsync() goes to Prepared on the main thread (duration read from the metadata of a local
 * file, else 0 = unknown); start() plays: the position advances with SystemClock at the play
 * speed, and at the duration the player completes (or restarts when circle play is on).
 * All listeners are called on the main thread.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** The only quality a source has here. */
    public static final String QUALITY = "OD";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerState mState = PlayerState.Idle;
    private AliyunMediaInfo mMediaInfo;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private boolean mCirclePlay;
    private boolean mFirstFrameShown;
    private String mQuality = QUALITY;
    /** Bumped on every prepare / stop / reset so that stale posted events are dropped. */
    private int mGeneration;
    /** Bumped whenever the completion timer must be re-armed or dropped. */
    private int mTick;

    private OnPreparedListener mOnPreparedListener;
    private OnFirstFrameStartListener mOnFirstFrameStartListener;
    private OnCompletionListener mOnCompletionListener;
    private OnStoppedListener mOnStoppedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnCircleStartListener mOnCircleStartListener;
    private OnLoadingListener mOnLoadingListener;
    private OnChangeQualityListener mOnChangeQualityListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB) {
    }

    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source.getSource(), source.getTitle());
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        prepare(null, vidSts.getVid());
    }

    private void prepare(final String path, final String title) {
        final int generation = ++mGeneration;
        mState = PlayerState.Initalized;
        mPosition = 0;
        mFirstFrameShown = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) return;
                if (mOnLoadingListener != null) mOnLoadingListener.onLoadStart();
                mDuration = localDuration(path);
                mMediaInfo = new AliyunMediaInfo(title, mDuration, Collections.singletonList(QUALITY));
                mState = PlayerState.Prepared;
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadProgress(100);
                    mOnLoadingListener.onLoadEnd();
                }
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
            }
        });
    }

    /** Duration in ms of a local file from its metadata; 0 for a remote or unreadable source. */
    private static long localDuration(String path) {
        if (path == null) return 0;
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equals(scheme)) return 0;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(scheme == null ? path : uri.getPath());
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    public void start() {
        if (mState != PlayerState.Prepared && mState != PlayerState.Paused
                && mState != PlayerState.Completed) return;
        if (mState == PlayerState.Completed) mPosition = 0;
        mState = PlayerState.Started;
        mStartedAt = SystemClock.elapsedRealtime();
        final int generation = mGeneration;
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == mGeneration && mOnFirstFrameStartListener != null) {
                        mOnFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        final int tick = ++mTick;
        if (mDuration <= 0 || mState != PlayerState.Started) return;
        long left = (long) ((mDuration - mPosition) / mSpeed);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tick != mTick || mState != PlayerState.Started) return;
                if (getCurrentPosition() < mDuration) {
                    scheduleCompletion();
                } else if (mCirclePlay) {
                    mPosition = 0;
                    mStartedAt = SystemClock.elapsedRealtime();
                    if (mOnCircleStartListener != null) mOnCircleStartListener.onCircleStart();
                    scheduleCompletion();
                } else {
                    mPosition = mDuration;
                    mState = PlayerState.Completed;
                    if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
                }
            }
        }, Math.max(0, left));
    }

    public void pause() {
        if (mState != PlayerState.Started) return;
        mPosition = getCurrentPosition();
        mState = PlayerState.Paused;
        mTick++;
    }

    public void stop() {
        if (mState == PlayerState.Idle || mState == PlayerState.Stopped
                || mState == PlayerState.Released) return;
        mGeneration++;
        mTick++;
        mState = PlayerState.Stopped;
        mPosition = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnStoppedListener != null) mOnStoppedListener.onStopped();
            }
        });
    }

    public void reset() {
        mGeneration++;
        mTick++;
        mState = PlayerState.Idle;
        mPosition = 0;
        mDuration = 0;
        mMediaInfo = null;
    }

    public void release() {
        mGeneration++;
        mHandler.removeCallbacksAndMessages(null);
        mState = PlayerState.Released;
    }

    public void seekTo(int position) {
        long p = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        mPosition = p;
        mStartedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete();
            }
        });
    }

    public void setPlaySpeed(float speed) {
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.elapsedRealtime();
        mSpeed = speed;
        scheduleCompletion();
    }

    public void changeQuality(final String quality) {
        final List<String> qualities = mMediaInfo == null ? null : mMediaInfo.getQualities();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnChangeQualityListener == null) return;
                if (qualities != null && qualities.contains(quality)) {
                    mQuality = quality;
                    mOnChangeQualityListener.onChangeQualitySuccess(quality);
                } else {
                    mOnChangeQualityListener.onChangeQualityFail(-1, "no such quality: " + quality);
                }
            }
        });
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == PlayerState.Started;
    }

    /** In ms. */
    public long getCurrentPosition() {
        if (mState != PlayerState.Started) return mPosition;
        long p = mPosition + (long) ((SystemClock.elapsedRealtime() - mStartedAt) * mSpeed);
        return mDuration > 0 ? Math.min(p, mDuration) : p;
    }

    /** In ms; 0 when unknown. */
    public long getDuration() {
        return mDuration;
    }

    /** Everything counts as buffered. */
    public int getBufferingPosition() {
        return (int) mDuration;
    }

    public String getCurrentQuality() {
        return mQuality;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        mOnFirstFrameStartListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnStoppedListner(OnStoppedListener l) {
        mOnStoppedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnCircleStartListener(OnCircleStartListener l) {
        mOnCircleStartListener = l;
    }

    public void setOnLoadingListener(OnLoadingListener l) {
        mOnLoadingListener = l;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
        mOnChangeQualityListener = l;
    }
}
