package com.garrivik.business_device.view

/**
 * Actions of VideoPlayerView's top bar: back, and share of the playing time-lapse video.
 */
abstract class DelayVideoTopClickListener {
    abstract fun clickBack()
    abstract fun clickShare()
}
