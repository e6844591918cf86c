// Stand-in for GSYVideoPlayer's GSYVideoView (library not served): the play state machine. A video is a device, so playback is plain: setUp keeps the URL, start "prepares" and then "plays" with a running clock, and each step goes to the callbacks.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** How long the stand-in takes to "prepare" a stream. */
    protected static final long PREPARE_DELAY_MS = 300;

    protected int mCurrentState = -1;
    protected String mUrl = "";
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected long mCurrentPosition;
    protected long mDuration;
    protected VideoAllCallBack mVideoAllCallBack;
    protected Context mContext;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable prepared = this::onPrepared;
    /**
     * The play clock is simulated here rather than read from a player: each tick adds 1000 ms to
     * the position, and completion depends only on mDuration, so with mDuration at 0 the clock
     * keeps running until paused or stopped.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            mCurrentPosition += 1000;
            onProgress(mCurrentPosition, mDuration);
            if (mDuration > 0 && mCurrentPosition >= mDuration) {
                if (mLooping) {
                    mCurrentPosition = 0;
                } else {
                    onAutoCompletion();
                    return;
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
    }

    // ---- state and UI ----

    protected abstract void setStateAndUi(int state);

    /** Called every second of play with position and duration (0 when unknown, e.g. a live stream). */
    protected abstract void onProgress(long position, long duration);

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    // ---- set up and play ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mCache = cacheWithPlay;
        mOriginUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        if (isCurrentMediaListener() && mCurrentState != CURRENT_STATE_NORMAL
                && TextUtils.equals(mUrl, mOriginUrl)) {
            return false;
        }
        mUrl = mOriginUrl;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /**
     * Unlike the library, which hands the URL to the shared manager's media player, this stub
     * opens no media: after the empty-URL check it only posts the prepared step PREPARE_DELAY_MS
     * later, so any URL that is not empty reaches the playing state.
     */
    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            onError(0, 0);
            return;
        }
        GSYVideoManager.instance().setListener(this);
        mHandler.removeCallbacks(prepared);
        mHandler.removeCallbacks(tick);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared " + mUrl);
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.postDelayed(prepared, PREPARE_DELAY_MS);
    }

    protected void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        startTicking();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    private void startTicking() {
        mHandler.removeCallbacks(tick);
        mHandler.postDelayed(tick, 1000);
    }

    public void onAutoCompletion() {
        stopMedia();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** The shared manager takes the media away (another video started, or all were released). */
    public void onCompletion() {
        stopMedia();
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    public void onError(int what, int extra) {
        stopMedia();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /** Stops preparing and the clock; the UI and state are left as they are. */
    public void stopMedia() {
        mHandler.removeCallbacks(prepared);
        mHandler.removeCallbacks(tick);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(tick);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            startTicking();
        }
    }

    public void onVideoReset() {
        release();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        stopMedia();
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        mHadPlay = false;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    // ---- settings ----

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public Context getActivityContext() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
