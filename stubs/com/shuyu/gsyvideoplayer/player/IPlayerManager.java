// Stand-in for GSYVideoPlayer's IPlayerManager (library not served): marks a class that PlayerFactory may use as player kernel.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
