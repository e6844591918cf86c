/*
 * Kind of content a share starts from; ShareData defaults to MODEL_DETAIL.
 */
package com.garrivik.share.data

enum class ShareSource {
    MODEL_DETAIL,
    COLLECTION,
    WEEKLY_PRINT,
}
