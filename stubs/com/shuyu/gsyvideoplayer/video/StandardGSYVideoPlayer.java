// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): a FrameLayout player that shows its widgets per play state (changeUiTo*).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * This player keeps the base getLayoutId of 0, so it builds the plain default widgets, while the
 * library's standard player inflates its own layout. It also shows no seek, volume, brightness or
 * Wi-Fi dialogs, which the library's version pops up during drags and before playing on mobile
 * data.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean ok = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null && title != null) mTitleTextView.setText(title);
        return ok;
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        cancelDismissControlViewTimer();
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                updatePauseCover();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void show(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mCurrentState == CURRENT_STATE_PLAYING ? VISIBLE : GONE);
    }

    protected void changeUiToNormal() {
        show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToError() {
        show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }
}
