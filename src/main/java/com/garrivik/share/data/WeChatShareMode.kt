/*
 * How a WeChat share is sent: as a link, an image, or AUTO.
 */
package com.garrivik.share.data

enum class WeChatShareMode {
    LINK,
    IMAGE,
    AUTO,
}
