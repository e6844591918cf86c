// Stand-in for GSYVideoPlayer's ICacheManager (library not served): marks a class that CacheFactory may use as video cache.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
