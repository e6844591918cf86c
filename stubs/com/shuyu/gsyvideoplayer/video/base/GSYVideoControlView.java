// Stand-in for GSYVideoPlayer's GSYVideoControlView (library not served): the player's widgets (found by GSY's id names in the layout, or built plainly when there is none), taps, drags and the time bar.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public abstract class GSYVideoControlView extends GSYVideoView implements SeekBar.OnSeekBarChangeListener {

    /** Controls hide this long after they were shown while playing. */
    protected static final int DISMISS_CONTROL_TIME = 2500;

    // No field initializers here: init() runs from the base constructor and sets them.
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected View mThumbImageView;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTotalTimeTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;

    protected boolean mIsTouchWiget;
    protected boolean mIsTouchWigetFull;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mHadSeekTouch;
    protected boolean mFirstTouch;
    protected boolean mLockCurScreen;
    protected float mDownX;
    protected float mDownY;
    protected int mThreshold;

    private GestureDetector gestureDetector;
    private Runnable dismissControl;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout to inflate; 0 builds a plain default set of widgets. */
    public int getLayoutId() {
        // The library declares this method abstract, so each of its players names its own layout.
        // Only this stub falls back to built widgets.
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mIsTouchWiget = true;
        mIsTouchWigetFull = true;
        mThreshold = 80;
        dismissControl = this::hideAllWidget;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        } else {
            buildDefaultLayout(context);
        }
        mStartButton = find("start", View.class, ImageView.class);
        mLoadingProgressBar = find("loading", View.class, ProgressBar.class);
        mProgressBar = find("progress", SeekBar.class, SeekBar.class);
        mFullscreenButton = find("fullscreen", ImageView.class, ImageView.class);
        mBackButton = find("back", ImageView.class, ImageView.class);
        mLockScreen = find("lock_screen", ImageView.class, ImageView.class);
        mTotalTimeTextView = find("total", TextView.class, TextView.class);
        mCurrentTimeTextView = find("current", TextView.class, TextView.class);
        mTitleTextView = find("title", TextView.class, TextView.class);
        mTopContainer = find("layout_top", ViewGroup.class, LinearLayout.class);
        mBottomContainer = find("layout_bottom", ViewGroup.class, LinearLayout.class);
        mTextureViewContainer = find("surface_container", ViewGroup.class, FrameLayout.class);
        mThumbImageViewLayout = find("thumb", RelativeLayout.class, RelativeLayout.class);
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class, ProgressBar.class);

        mStartButton.setOnClickListener(v -> clickStartIcon());
        mProgressBar.setOnSeekBarChangeListener(this);
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
            clickStartIcon();
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) onClickUiToggle(e);
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener((v, e) -> onSurfaceTouch(e));
    }

    /** Looks a widget up by GSY's id name in the app's resources; a missing one gets a detached stand-in view. */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, Class<T> type, Class<? extends T> fallback) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id != 0 ? findViewById(id) : findViewWithTag("gsy_" + name);
        if (v == null) v = findViewWithTag("gsy_" + name);
        if (type.isInstance(v)) return (T) v;
        try {
            return fallback.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void buildDefaultLayout(Context context) {
        FrameLayout surface = new FrameLayout(context);
        surface.setTag("gsy_surface_container");
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout thumb = new RelativeLayout(context);
        thumb.setTag("gsy_thumb");
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setTag("gsy_layout_top");
        ImageView back = new ImageView(context);
        back.setTag("gsy_back");
        back.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(back);
        TextView title = new TextView(context);
        title.setTag("gsy_title");
        title.setTextColor(Color.WHITE);
        top.addView(title);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setTag("gsy_layout_bottom");
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        TextView current = new TextView(context);
        current.setTag("gsy_current");
        current.setTextColor(Color.WHITE);
        bottom.addView(current);
        SeekBar progress = new SeekBar(context);
        progress.setTag("gsy_progress");
        bottom.addView(progress, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView total = new TextView(context);
        total.setTag("gsy_total");
        total.setTextColor(Color.WHITE);
        bottom.addView(total);
        ImageView fullscreen = new ImageView(context);
        fullscreen.setTag("gsy_fullscreen");
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(fullscreen);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setTag("gsy_bottom_progressbar");
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, 4, Gravity.BOTTOM));

        ImageView start = new ImageView(context);
        start.setTag("gsy_start");
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ProgressBar loading = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal); // the spinner style's drawable does not load under Robolectric
        loading.setTag("gsy_loading");
        loading.setVisibility(INVISIBLE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView lock = new ImageView(context);
        lock.setTag("gsy_lock_screen");
        lock.setVisibility(GONE);
        addView(lock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    // ---- clicks ----

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState < 0) {
            if (mVideoAllCallBack != null) {
                if (android.text.TextUtils.isEmpty(mUrl)) {
                    mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                }
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            if (isCurrentMediaListener()) onVideoResume();
            else startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    protected void onClickUiToggle(MotionEvent e) {
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
            else mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
        }
        boolean shown = mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (shown) hideAllWidget();
            else {
                changeUiToPlayingShow();
                startDismissControlViewTimer();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) hideAllWidget();
            else changeUiToPauseShow();
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) return;
        clickStartIcon();
    }

    protected void startDismissControlViewTimer() {
        mHandler.removeCallbacks(dismissControl);
        mHandler.postDelayed(dismissControl, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(dismissControl);
    }

    // ---- drags on the surface ----

    private boolean onSurfaceTouch(MotionEvent e) {
        boolean touchable = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mFirstTouch = true;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchable) break;
                float deltaX = e.getX() - mDownX;
                float deltaY = e.getY() - mDownY;
                float absX = Math.abs(deltaX);
                float absY = Math.abs(deltaY);
                if (mFirstTouch && (absX > mThreshold || absY > mThreshold)) {
                    touchSurfaceMoveFullLogic(absX, absY);
                    mFirstTouch = false;
                }
                touchSurfaceMove(deltaX, deltaY, e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(e);
        return true;
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= mThreshold) {
            mChangePosition = mDuration > 0;
        } else {
            mChangeVolume = mDownX >= getWidth() / 2f;
            mBrightness = !mChangeVolume;
        }
    }

    /**
     * Volume and brightness drags only fire their callbacks here. The library also changes the
     * stream volume or the window brightness and shows its dialogs while the finger moves.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (mChangePosition && mDuration > 0 && getWidth() > 0) {
            long target = mCurrentPosition + (long) (deltaX * mDuration / getWidth());
            mSeekTimePosition = Math.max(0, Math.min(mDuration, target));
            if (mVideoAllCallBack != null) mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
        } else if (mBrightness) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
        }
    }

    protected long mSeekTimePosition = -1;

    /**
     * The library seeks the media to the dragged position at this point. This stub only moves the
     * recorded position and redraws the time bar, so the media keeps playing from where it was.
     */
    protected void touchSurfaceUp() {
        if (mChangePosition && mSeekTimePosition >= 0) {
            mCurrentPosition = mSeekTimePosition;
            onProgress(mCurrentPosition, mDuration);
        }
        mSeekTimePosition = -1;
    }

    // ---- seek bar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = false;
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            else mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
        if (mDuration > 0) {
            mCurrentPosition = seekBar.getProgress() * mDuration / 100;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) startDismissControlViewTimer();
    }

    // ---- time display ----

    @Override
    protected void onProgress(long position, long duration) {
        if (mHadSeekTouch) return;
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        setProgressAndTime(percent, 0, position, duration, false);
    }

    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        if (!mHadSeekTouch) mProgressBar.setProgress((int) progress);
        mBottomProgressBar.setProgress((int) progress);
        mCurrentTimeTextView.setText(stringForTime(currentTime));
        if (totalTime > 0) mTotalTimeTextView.setText(stringForTime(totalTime));
    }

    protected void resetProgressAndTime() {
        mProgressBar.setProgress(0);
        mBottomProgressBar.setProgress(0);
        mCurrentTimeTextView.setText(stringForTime(0));
        mTotalTimeTextView.setText(stringForTime(0));
    }

    /**
     * The library's helper returns 00:00 for zero, negative or day-long times. Here a negative
     * input prints minus signs, and times past a day keep counting hours.
     */
    protected static String stringForTime(long millis) {
        long total = millis / 1000;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    // ---- widget helpers and settings ----

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected abstract void hideAllWidget();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    /** Called when playback pauses; the base keeps no pause cover. */
    protected void updatePauseCover() {
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

}
