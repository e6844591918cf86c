/*
 * Plays one video in a looping player, with the URL and title taken from the intent that `start`
 * builds. `initView` reads both extras, falling back to empty strings. It then gives the
 * process-wide `GSYVideoManager` this context and starts playback. Back closes the screen, and
 * share passes the URL to the WeChat text helper. The lifecycle overrides pause and resume both
 * the player view and the global manager, and `onDestroy` releases all videos.
 */
package com.garrivik.business_device.activity.devsettting

import android.content.Context
import android.content.Intent

import com.garrivik.business_device.databinding.ActivityDeviceSettingDelayVideoPlayBinding
import com.garrivik.business_device.view.DelayVideoTopClickListener
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_service.util.SZWeChatUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.Debuger

class DeviceSettingDelayVideoPlayActivity : BaseActivity<ActivityDeviceSettingDelayVideoPlayBinding>() {
    /**
     * Both are assigned in `initView`, and the share listener reads `videoUrl` later, when it is
     * clicked.
     */
    private lateinit var videoUrl: String
    private lateinit var title: String

    companion object {
        const val TAG = "DeviceSettingDelayVideoPlayActivity"
        const val VIDEO_URL = "video_url"
        const val VIDEO_TITLE = "video_title"
        /**
         * `title` defaults to empty. An explicit null is stored as a null extra and becomes ""
         * when `initView` reads it.
         */
        fun start(context: Context, url: String, title: String? = "") {
            val intent = Intent(context, DeviceSettingDelayVideoPlayActivity::class.java)
                .putExtra(VIDEO_URL, url)
                .putExtra(VIDEO_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // The manager is a shared singleton, so it gets this activity's context before the view is
        // set up.
        GSYVideoManager.instance().initContext(this)
        videoUrl = intent.getStringExtra(VIDEO_URL) ?: ""
        title = intent.getStringExtra(VIDEO_TITLE) ?: ""
        Debuger.enable()

        binding.gsyVideo.let {
            it.isLooping = true
            // GSYVideoPlayer's `setUp` takes the URL, a cache-while-playing flag (true here) and
            // the title shown in the player.
            it.setUp(videoUrl, true, title)
            it.startPlayLogic()
            it.setTopClickListener(object : DelayVideoTopClickListener() {
                override fun clickBack() {
                    finish()
                }

                override fun clickShare() {
                    // Only the URL is shared; the title is not sent.
                    SZWeChatUtils.wxShareText(videoUrl, "text")
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Pausing both the view and the manager keeps the shared player from continuing in the
        // background. `onResume` mirrors this in the same order.
        binding.gsyVideo.onVideoPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.gsyVideo.onVideoResume()
        GSYVideoManager.onResume()
    }
}
