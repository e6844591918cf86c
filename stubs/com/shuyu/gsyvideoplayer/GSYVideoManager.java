// Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): the one shared "media player" slot, held by the player that plays now.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private Context context;
    private GSYVideoView listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The player now holding the slot, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    /** A player takes the slot; the one that held it is stopped and set back to normal. */
    public void setListener(GSYVideoView player) {
        GSYVideoView old = listener;
        listener = player;
        if (old != null && old != player) {
            old.onCompletion();
        }
    }

    /** A player takes the slot over without stopping the one that held it (fullscreen hand-over). */
    public void setListenerQuietly(GSYVideoView player) {
        listener = player;
    }

    public boolean isPlaying() {
        return listener != null && listener.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
    }

    /** Stops the media; the player's UI is left as it is. */
    public void stop() {
        if (listener != null) {
            listener.stopMedia();
        }
    }

    /** Frees the media slot; the player's UI is left as it is. */
    public void releaseMediaPlayer() {
        if (listener != null) {
            listener.stopMedia();
        }
        listener = null;
    }

    public static void releaseAllVideos() {
        GSYVideoView current = INSTANCE.listener;
        INSTANCE.listener = null;
        if (current != null) {
            current.onCompletion();
        }
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume();
        }
    }

    /** Closes a window-fullscreen player in this activity; true when one was open. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.findFullPlayer(context);
        if (full == null) {
            return false;
        }
        full.backFromFull();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.findFullPlayer(activity) != null;
    }
}
