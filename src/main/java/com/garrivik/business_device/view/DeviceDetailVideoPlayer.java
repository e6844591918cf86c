/*
 * Extends the GSY standard player into a view that caps each viewing session at four minutes. A
 * CountDownTimer counts remainPlayMs down and shows it in the current-time text. When it reaches
 * zero, the player stops the media, leaves fullscreen if needed and shows an end panel whose
 * replay and back actions are reported through OnPlayEndListener. Fullscreen runs in a second
 * instance built by the base library, so cloneParams, startWindowFullscreen and
 * resolveNormalVideoShow pass the remaining time, the end-panel state and the listeners between
 * the two instances. The changeUiTo overrides keep the seek bar hidden and decide when the
 * countdown text may show.
 */
package com.garrivik.business_device.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrivik.business_device.R;
import com.garrivik.lib_service.i18n.I18nTextFinder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

public class DeviceDetailVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Four minutes, 240000 ms: the budget a fresh countdown starts from and the value every reset
     * path restores.
     */
    public static final long PLAY_DURATION_MS = 4 * 60 * 1000;

    /**
     * Lets the host handle entering fullscreen: outside fullscreen the button only calls
     * onEnterFullScreen, while onExitFullScreen follows every call to exitFullscreenSafely.
     */
    public interface OnFullScreenListener {
        void onEnterFullScreen();
        void onExitFullScreen();
    }

    /**
     * Reports end-panel actions: onReplay comes from the replay text, onBackToInitial from the
     * back text after the UI is reset, and onPlayTimeEnded when the budget runs out.
     */
    public interface OnPlayEndListener {
        void onReplay();
        void onBackToInitial();
        void onPlayTimeEnded();
    }

    private ImageView ivClose;
    private ImageView ivSmallClose;
    private TextView tvLoadingTip;
    private TextView tvSessionMinutes;
    private TextView tvFinishTitle;

    /**
     * Set through closeVideo; the back text also uses it when no play-end listener exists, and it
     * is copied to the fullscreen instance.
     */
    private View.OnClickListener closeCallback;
    private OnFullScreenListener mOnFullScreenListener;

    /**
     * Milliseconds left in the session, updated on each timer tick; resumePlayCountdown clamps it
     * at 0 and it is 0 once the session ends.
     */
    private long remainPlayMs = PLAY_DURATION_MS;
    /**
     * Null whenever no countdown runs; startPlayCountdown(false) relies on this to leave a running
     * timer alone.
     */
    private CountDownTimer playCountDownTimer;
    /**
     * Set when time runs out in fullscreen, so that the restored normal-size player shows the end
     * panel.
     */
    private boolean pendingShowPlayEnd = false;
    /**
     * True after the budget ends; it blocks the start icon, double-tap and normal completion
     * handling until replay, loading or reset clears it.
     */
    private boolean playSessionStopped = false;

    private View layoutPlayEnd;
    private TextView tvReplay;
    private TextView tvEndBack;
    private OnPlayEndListener playEndListener;

    public DeviceDetailVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DeviceDetailVideoPlayer(Context context) {
        super(context);
    }

    public DeviceDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Turns off the library's touch gestures in both normal and fullscreen mode, and turns off
        // looping so a finished video does not restart.
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);
        setLooping(false);

        // The seek bar cannot be dragged, but setProgressAndTime still writes progress into it.
        if (mProgressBar != null) {
            mProgressBar.setEnabled(false);
            mProgressBar.setClickable(false);
            mProgressBar.setFocusable(false);
        }

        // The inflated cover becomes the thumbnail view; its own close icon is wired later through
        // bindCloseListeners.
        View coverView = LayoutInflater.from(context)
                .inflate(R.layout.device_detail_video_player_cover_layout, null, false);

        ivClose = coverView.findViewById(R.id.ivClose);
        setThumbImageView(coverView);

        // Outside fullscreen the tap does not enter fullscreen itself; it only notifies the host,
        // so with no listener it does nothing. In fullscreen it exits.
        getFullscreenButton().setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                exitFullscreenSafely();
            } else {
                if (mOnFullScreenListener != null) {
                    mOnFullScreenListener.onEnterFullScreen();
                }
            }
        });

        ivSmallClose = findViewById(R.id.small_close);
        layoutPlayEnd = findViewById(R.id.layout_play_end);
        tvReplay = findViewById(R.id.tv_replay);
        tvEndBack = findViewById(R.id.tv_end_back);
        tvLoadingTip = findViewById(R.id.tv_loading_tip);
        tvSessionMinutes = findViewById(R.id.tv_session_minutes);
        tvFinishTitle=findViewById(R.id.tvFinishTitle);
        // End-panel labels are looked up by key through I18nTextFinder when the view is built.
        String tvFinishTitleText=I18nTextFinder.INSTANCE.findText(context,"app_orca_mall_1_This_session");
        tvFinishTitle.setText(tvFinishTitleText);
        String tvReplayText=I18nTextFinder.INSTANCE.findText(context,"app_orca_mall_1_Watch");
        tvReplay.setText(tvReplayText);
        String tvEndBackText=I18nTextFinder.INSTANCE.findText(context,"app_orca_mall_1_Back");
        tvEndBack.setText(tvEndBackText);

        if (tvSessionMinutes != null) {
            // The {num} placeholder is filled with 4, the minute count of PLAY_DURATION_MS.
            String value= I18nTextFinder.INSTANCE.findText(context,"app_orca_mall_1_5_minutes");
            tvSessionMinutes.setText(value.replace("{num}", "4"));
        }

        setLoadingTipConnecting();

        ImageView ivLoadingGif = findViewById(R.id.iv_loading_gif);
        if (ivLoadingGif != null) {
            Glide.with(context)
                    .asGif()
                    .load(com.garrivik.lib_resource.R.mipmap.icon_video_loading)
                    .into(ivLoadingGif);
        }

        if (tvReplay != null) {
            // The stopped flag is cleared before the host is notified, so clickStartIcon and
            // onAutoCompletion accept playback again.
            tvReplay.setOnClickListener(v -> {
                playSessionStopped = false;
                hidePlayEndUi();
                exitFullscreenIfNeeded();
                if (playEndListener != null) {
                    playEndListener.onReplay();
                }
            });
        }

        if (tvEndBack != null) {
            // Back restores the thumbnail state with a full budget. If no play-end listener is
            // set, the close callback receives the click instead.
            tvEndBack.setOnClickListener(v -> {
                hidePlayEndUi();
                exitFullscreenIfNeeded();
                resetToInitialUi();
                if (playEndListener != null) {
                    playEndListener.onBackToInitial();
                } else if (closeCallback != null) {
                    closeCallback.onClick(v);
                }
            });
        }

        // Binds only if a close handler is already present; otherwise closeVideo binds it later.
        if (closeCallback != null) {
            bindCloseListeners(closeCallback);
        }

        // The countdown text is filled in but stays hidden until a playing state shows it.
        updateCountdownText(remainPlayMs);
        setCountdownVisible(false);
    }

    /**
     * Returns early unless this instance is fullscreen or the library reports the activity in full
     * state, so the normal-size player can also close a fullscreen copy.
     */
    private void exitFullscreenIfNeeded() {
        if (!mIfCurrentIsFullscreen && !(getActivityContext() instanceof Activity
                && GSYVideoManager.isFullState((Activity) getActivityContext()))) {
            return;
        }
        exitFullscreenSafely();
    }

    /**
     * Exits through the library's window-full helper when an activity context exists. Otherwise it
     * falls back to clearFullscreenLayout if list-item geometry was recorded. The exit listener is
     * notified in every case.
     */
    private void exitFullscreenSafely() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            GSYVideoManager.backFromWindowFull(activityContext);
        } else if (!(mListItemRect == null || mListItemSize == null)) {
            clearFullscreenLayout();
        }
        if (mOnFullScreenListener != null) {
            mOnFullScreenListener.onExitFullScreen();
        }
    }

    /**
     * With recorded list-item geometry the base restore path runs; without it, restoring goes
     * through backFromWindowFull instead.
     */
    @Override
    protected void clearFullscreenLayout() {
        if (!(mListItemRect == null || mListItemSize == null)) {
            super.clearFullscreenLayout();
            return;
        }
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            GSYVideoManager.backFromWindowFull(activityContext);
        }
    }

    /**
     * Copies the session state and listeners between the normal and fullscreen instances when both
     * are this type. An end panel already visible on the source becomes pendingShowPlayEnd on the
     * target, so the target still knows to show it.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof DeviceDetailVideoPlayer && to instanceof DeviceDetailVideoPlayer) {
            DeviceDetailVideoPlayer source = (DeviceDetailVideoPlayer) from;
            DeviceDetailVideoPlayer target = (DeviceDetailVideoPlayer) to;
            target.remainPlayMs = source.remainPlayMs;
            target.pendingShowPlayEnd = source.pendingShowPlayEnd || source.isPlayEndShowing();
            target.playSessionStopped = source.playSessionStopped;
            target.playEndListener = source.playEndListener;
            target.closeCallback = source.closeCallback;
            target.mOnFullScreenListener = source.mOnFullScreenListener;
        }
    }

    /**
     * The remaining time is saved and this instance's timer cancelled before the base builds the
     * fullscreen copy, so only one timer runs. The copy gets the same touch settings, the same
     * listeners and a timer resumed from the saved value; for example, 150000 ms left continues as
     * 02:30. Its fullscreen button is rebound to exit directly.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        long currentRemain = remainPlayMs;
        cancelPlayCountdown();

        GSYBaseVideoPlayer fullPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (fullPlayer instanceof DeviceDetailVideoPlayer) {
            DeviceDetailVideoPlayer fullVideoPlayer = (DeviceDetailVideoPlayer) fullPlayer;
            fullVideoPlayer.setIsTouchWiget(false);
            fullVideoPlayer.setIsTouchWigetFull(false);
            fullVideoPlayer.setLooping(false);
            fullVideoPlayer.bindCloseListeners(closeCallback);
            fullVideoPlayer.setOnPlayEndListener(playEndListener);
            fullVideoPlayer.setOnFullScreenListener(mOnFullScreenListener);
            fullVideoPlayer.resumePlayCountdown(currentRemain);
            fullVideoPlayer.setCountdownVisible(true);
            if (fullVideoPlayer.getFullscreenButton() != null) {
                fullVideoPlayer.getFullscreenButton().setOnClickListener(v -> fullVideoPlayer.exitFullscreenSafely());
            }
        }
        return fullPlayer;
    }

    /**
     * Runs when returning from fullscreen. It takes the copy's remaining time and end state, stops
     * the copy's timer, lets the base restore the views, and then either resumes counting here or
     * shows the end panel.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        long savedRemain = remainPlayMs;
        boolean shouldShowPlayEnd = pendingShowPlayEnd;

        if (gsyVideoPlayer instanceof DeviceDetailVideoPlayer) {
            DeviceDetailVideoPlayer fullPlayer = (DeviceDetailVideoPlayer) gsyVideoPlayer;
            savedRemain = fullPlayer.getRemainPlayMs();
            shouldShowPlayEnd = shouldShowPlayEnd
                    || fullPlayer.isPlayEndShowing()
                    || fullPlayer.pendingShowPlayEnd;
            fullPlayer.cancelPlayCountdown();
        }

        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);

        remainPlayMs = savedRemain;
        updateCountdownText(remainPlayMs);

        // For example, a copy returned with 30000 ms and no end state resumes here for 30 s. A
        // copy that ran out returns 0, or carries an end flag, and leads to the end panel.
        if (!shouldShowPlayEnd && remainPlayMs > 0) {
            resumePlayCountdown(remainPlayMs);
            setCountdownVisible(true);
        } else {
            pendingShowPlayEnd = false;
            cancelPlayCountdown();
            showEndUiInternal();
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setCenterPauseVisible(false);
        if (!isPlayEndShowing()) {
            setCountdownVisible(false);
        }
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(INVISIBLE);
        }
        setCenterPauseVisible(false);
        setCountdownVisible(false);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(INVISIBLE);
        }
        setCenterPauseVisible(false);
        setCountdownVisible(false);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mTotalTimeTextView, VISIBLE);
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(VISIBLE);
        }
        setCenterPauseVisible(isBottomBarVisible());
        if (!isPlayEndShowing()) {
            setCountdownVisible(true);
            updateCountdownText(remainPlayMs);
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setCenterPauseVisible(false);
        if (!isPlayEndShowing()) {
            setCountdownVisible(true);
            updateCountdownText(remainPlayMs);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setCenterPauseVisible(false);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setCenterPauseVisible(false);
        setCountdownVisible(false);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setCenterPauseVisible(false);
        setCountdownVisible(false);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setCenterPauseVisible(false);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setCenterPauseVisible(false);
        if (!isPlayEndShowing()) {
            setCountdownVisible(true);
            updateCountdownText(remainPlayMs);
        }
    }

    /**
     * Clears any end state first, then shows the spinner and the connecting text with everything
     * else hidden; the countdown stays hidden until a start call.
     */
    public void enterLoadingUi() {
        playSessionStopped = false;
        hidePlayEndUi();
        pendingShowPlayEnd = false;
        setLoadingTipConnecting();
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(INVISIBLE);
        }
        setCenterPauseVisible(false);
        setCountdownVisible(false);
    }

    public void setLoadingTipConnecting() {
        if (tvLoadingTip != null) {
            tvLoadingTip.setText(com.garrivik.lib_resource.R.string.app_orca_mall_1_Connecting);
        }
    }

    public void setLoadingTipReconnecting() {
        if (tvLoadingTip != null) {
            tvLoadingTip.setText(com.garrivik.lib_resource.R.string.app_orca_mall_1_Reconnecting);
        }
    }

    /**
     * Resets the budget to the full four minutes without starting a timer.
     */
    public void preparePlayCountdown() {
        playSessionStopped = false;
        cancelPlayCountdown();
        remainPlayMs = PLAY_DURATION_MS;
        updateCountdownText(remainPlayMs);
        setCountdownVisible(false);
    }

    public void startPlayCountdown() {
        startPlayCountdown(true);
    }

    /**
     * With reset false, a running timer is kept, and a stopped one resumes from remainPlayMs, or
     * from the full budget when that is 0. With reset true, counting restarts at four minutes.
     */
    public void startPlayCountdown(boolean reset) {
        if (!reset && playCountDownTimer != null) {
            return;
        }
        long durationMillis = reset
                ? PLAY_DURATION_MS
                : (remainPlayMs > 0 ? remainPlayMs : PLAY_DURATION_MS);
        resumePlayCountdown(durationMillis);
    }

    /**
     * Every start path ends here. A value of 0 or less ends the session at once instead of
     * starting a timer. Otherwise each one-second tick updates remainPlayMs and the text, and
     * onFinish ends the session.
     */
    public void resumePlayCountdown(long resumeMillis) {
        cancelPlayCountdown();
        remainPlayMs = Math.max(0, resumeMillis);
        updateCountdownText(remainPlayMs);
        if (remainPlayMs <= 0) {
            onPlayTimeEnded();
            return;
        }
        setCountdownVisible(true);
        playCountDownTimer = new CountDownTimer(remainPlayMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainPlayMs = millisUntilFinished;
                updateCountdownText(remainPlayMs);
            }

            @Override
            public void onFinish() {
                remainPlayMs = 0;
                updateCountdownText(0);
                onPlayTimeEnded();
            }
        };
        playCountDownTimer.start();
    }

    public void cancelPlayCountdown() {
        // Nulling the field marks that no timer is running, which startPlayCountdown(false)
        // checks.
        if (playCountDownTimer != null) {
            playCountDownTimer.cancel();
            playCountDownTimer = null;
        }
    }

    public long getRemainPlayMs() {
        return remainPlayMs;
    }

    public boolean isPlayEndShowing() {
        return layoutPlayEnd != null && layoutPlayEnd.getVisibility() == VISIBLE;
    }

    public boolean isPlaySessionStopped() {
        // Also true while the end panel is visible without the flag, as on the normal player after
        // a fullscreen session ended.
        return playSessionStopped || isPlayEndShowing();
    }

    /**
     * Ends the session: hides the controls, then stops and releases the player while keeping the
     * view. In fullscreen it marks the panel pending and exits, so the restored player shows the
     * panel; otherwise it shows the panel here. The host hears onPlayTimeEnded last.
     */
    private void onPlayTimeEnded() {
        playSessionStopped = true;
        cancelPlayCountdown();
        remainPlayMs = 0;
        setCountdownVisible(false);
        setCenterPauseVisible(false);
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(GONE);
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        stopPlaybackKeepEndUi();
        if (mIfCurrentIsFullscreen) {
            pendingShowPlayEnd = true;
            exitFullscreenSafely();
        } else {
            showEndUiInternal();
        }
        if (playEndListener != null) {
            playEndListener.onPlayTimeEnded();
        }
    }

    private void stopPlaybackKeepEndUi() {
        // Stop and release are tried separately with their exceptions swallowed, so a failing stop
        // still lets release run.
        try {
            if (getGSYVideoManager() != null) {
                getGSYVideoManager().stop();
            }
        } catch (Exception ignored) {
        }
        try {
            if (getGSYVideoManager() != null) {
                getGSYVideoManager().releaseMediaPlayer();
            }
        } catch (Exception ignored) {
        }
        // The state is set directly, so no changeUiTo call runs and the end-panel views stay as
        // they are.
        mHadPlay = false;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    @Override
    public void onAutoCompletion() {
        // Natural completion goes to the base only while the session is active; once it is
        // stopped, the end panel is shown instead.
        if (!playSessionStopped && !isPlayEndShowing()) {
            super.onAutoCompletion();
            return;
        }
        showEndUiInternal();
    }

    @Override
    protected void clickStartIcon() {
        // The start icon is ignored after the session ends or the video completes.
        if (playSessionStopped || isPlayEndShowing() || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        super.clickStartIcon();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clearing mChangePosition after the base has judged the gesture keeps horizontal swipes
        // from turning into seeks.
        mChangePosition = false;
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // If a position change is still flagged, it is cleared and this move is dropped.
        if (mChangePosition) {
            mChangePosition = false;
            return;
        }
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the seek bar only clears the touch flag; the base handler is not called.
        mHadSeekTouch = false;
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // Double-tap is ignored after the session ends.
        if (playSessionStopped || isPlayEndShowing()) {
            return;
        }
        super.touchDoubleUp(e);
    }

    /**
     * Used by the timeout, by completion after a stop, and by the return from fullscreen.
     */
    private void showEndUiInternal() {
        setCountdownVisible(false);
        setCenterPauseVisible(false);

        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(GONE);
        }

        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        showPlayEndUi();
    }

    private void showPlayEndUi() {
        if (layoutPlayEnd != null) {
            layoutPlayEnd.setVisibility(VISIBLE);
        }
    }

    private void hidePlayEndUi() {
        if (layoutPlayEnd != null) {
            layoutPlayEnd.setVisibility(GONE);
        }
        // Also drops any pending panel request, so a later return from fullscreen does not reopen
        // it.
        pendingShowPlayEnd = false;
    }

    /**
     * Returns to the thumbnail with a full budget and no timer; it does not itself stop playback.
     */
    public void resetToInitialUi() {
        playSessionStopped = false;
        cancelPlayCountdown();
        hidePlayEndUi();

        remainPlayMs = PLAY_DURATION_MS;
        updateCountdownText(remainPlayMs);
        setCountdownVisible(false);
        setCenterPauseVisible(false);
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(GONE);
        }
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    protected void setProgressAndTime(long progress,
                                      long secProgress,
                                      long currentTime,
                                      long totalTime,
                                      boolean forceChange) {
        // Progress still reaches the hidden bar, narrowed to int. The total-time text is emptied,
        // and the current-time view shows the session countdown instead of the playback position,
        // refreshed on each progress callback.
        if (mProgressBar != null) {
            mProgressBar.setProgress((int) progress);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText("");
        }
        updateCountdownText(remainPlayMs);
    }

    @Override
    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText("");
        }
        updateCountdownText(remainPlayMs);
    }

    private void updateCountdownText(long millis) {
        if (mCurrentTimeTextView == null) {
            return;
        }
        // Rounds up to whole seconds so the text reads 00:00 only at zero: 1 ms shows 00:01, 59001
        // ms shows 01:00, and 240000 ms shows 04:00. Locale.US keeps the digits ASCII.
        long totalSeconds = Math.max(0, (millis + 999) / 1000);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        mCurrentTimeTextView.setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
    }

    private void setCountdownVisible(boolean visible) {
        if (mCurrentTimeTextView == null) {
            return;
        }
        // A visible end panel overrides any request, so the countdown never shows over it.
        boolean shouldShow = visible && !isPlayEndShowing();
        mCurrentTimeTextView.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean detachingFullState = mIfCurrentIsFullscreen;
        super.onDetachedFromWindow();
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.mOnFullScreenListener = listener;
    }

    public void setOnPlayEndListener(OnPlayEndListener listener) {
        this.playEndListener = listener;
    }

    public void closeVideo(View.OnClickListener listener) {
        // Stores the callback for the fullscreen copy and the back text, then binds it.
        this.closeCallback = listener;
        bindCloseListeners(listener);
    }

    /**
     * The cover close icon gets the callback directly, while the small close icon leaves
     * fullscreen first and then calls it. A null listener leaves the existing bindings in place.
     */
    private void bindCloseListeners(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(listener);
        }
        if (ivSmallClose != null) {
            ivSmallClose.setOnClickListener(v -> {
                exitFullscreenIfNeeded();
                listener.onClick(v);
            });
        }
    }

    public void setShowCloseButton(boolean show) {
        if (ivSmallClose != null) {
            ivSmallClose.setVisibility(show ? VISIBLE : GONE);
        }
        if (!show) {
            setCenterPauseVisible(false);
        }
    }

    private boolean isBottomBarVisible() {
        return mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
    }

    private void setCenterPauseVisible(boolean visible) {
        boolean shouldShow = visible && isBottomBarVisible() && !isPlayEndShowing();
    }
}
