// Stand-in for GSYVideoPlayer's exo2 ExoPlayerCacheManager (library not served): the ExoPlayer cache choice.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
}
