package com.garrivik.lib_service.event

/**
 * [ProfileActivity.kt]Fragment切换
 */
data class ProfileTabEvent(val tabIndex: Int, val isMine: Boolean)
