// Stand-in for GSYVideoPlayer's exo2 Exo2PlayerManager (library not served): the ExoPlayer kernel choice; playback itself is the plain stand-in in GSYVideoView.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
