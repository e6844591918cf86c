package com.garrivik.lib_service.http.resp

/**
 * status is one of the UpgradeStatus values ("normal", client upgrade ...); the urls are the
 * upgrade guide per region.
 */
data class UpgradingInfo(
    val status: String? = null,
    val modelName: String? = null,
    val zhUrl: String? = null,
    val otherUrl: String? = null
)
