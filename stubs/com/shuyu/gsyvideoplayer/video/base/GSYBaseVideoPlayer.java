// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (library not served): window fullscreen, a second player of the same class laid over the activity's content and handed the play state, and the way back.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    /** Tag of the fullscreen player in the activity's content view. */
    protected static final String FULLSCREEN_TAG = "gsy_full_player";

    protected int[] mListItemRect;
    protected int[] mListItemSize;
    protected boolean mShowFullAnimation;
    protected boolean mAutoFullWithSize;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mActionBar;
    protected boolean mStatusBar;

    /** In the fullscreen copy: the player it was opened from. */
    private GSYBaseVideoPlayer normalPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mRotateViewAuto = true;
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) GSYVideoManager.backFromWindowFull(getContext());
            else startWindowFullscreen(getContext(), true, true);
        });
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The fullscreen player shown in this context's activity, or null. */
    public static GSYBaseVideoPlayer findFullPlayer(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return null;
        View full = content.findViewWithTag(FULLSCREEN_TAG);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    private GSYBaseVideoPlayer newFullInstance(Context context) throws Exception {
        try {
            Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class, Boolean.class);
            return c.newInstance(context, Boolean.TRUE);
        } catch (NoSuchMethodException e) {
            Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class, boolean.class);
            return c.newInstance(context, true);
        }
    }

    /**
     * The library lays the copy over the window's decor view and hides the action bar and status
     * bar as the two flags ask. This stub adds the copy to the content view and only records the
     * flags. It plays no enter animation and does no rotation of its own.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) return null;
        GSYBaseVideoPlayer existing = findFullPlayer(activity);
        if (existing != null) return existing;
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = newFullInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("fullscreen player needs a (Context, Boolean) constructor", e);
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        int[] location = new int[2];
        getLocationOnScreen(location);
        mListItemRect = location;
        mListItemSize = new int[]{getWidth(), getHeight()};
        full.setTag(FULLSCREEN_TAG);
        full.mIfCurrentIsFullscreen = true;
        full.normalPlayer = this;
        cloneParams(this, full);
        content.addView(full, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        full.takeOverFrom(this);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Copies the set-up of one player to the other (fullscreen and back). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mDuration = from.mDuration;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mListItemRect = from.mListItemRect;
        to.mListItemSize = from.mListItemSize;
        to.mTitleTextView.setText(from.mTitle);
    }

    /** This player takes the media and the play state from the other one. */
    private void takeOverFrom(GSYBaseVideoPlayer other) {
        int state = other.mCurrentState;
        boolean hadMedia = other.isCurrentMediaListener();
        other.stopMedia();
        if (hadMedia) GSYVideoManager.instance().setListenerQuietly(this);
        other.setStateAndUi(CURRENT_STATE_NORMAL);
        if (state == CURRENT_STATE_PREPAREING) {
            prepareVideo();
        } else {
            setStateAndUi(state < 0 ? CURRENT_STATE_NORMAL : state);
            if (state == CURRENT_STATE_PLAYING) {
                mCurrentState = CURRENT_STATE_PAUSE;
                onVideoResume();
            }
        }
    }

    /** Removes the fullscreen geometry kept by startWindowFullscreen and goes back to the normal player. */
    protected void clearFullscreenLayout() {
        // Closes at once here. The library first turns the screen back to portrait and waits for
        // that turn's delay before it restores the normal player.
        backFromFull();
    }

    /** Closes this fullscreen copy and hands the play state back to the player it came from. */
    public void backFromFull() {
        GSYBaseVideoPlayer normal = normalPlayer;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        mIfCurrentIsFullscreen = false;
        if (normal != null) {
            normal.resolveNormalVideoShow(this, parent, (GSYVideoPlayer) this);
        }
    }

    /** Shows the normal player again after fullscreen closed. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            takeOverFrom(gsyVideoPlayer);
        }
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    /** Follows a rotation: landscape opens fullscreen, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mIfCurrentIsFullscreen || findFullPlayer(activity) != null) {
            GSYVideoManager.backFromWindowFull(activity);
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }
}
