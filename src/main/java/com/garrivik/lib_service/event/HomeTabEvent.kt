/*
 * Carries one tab index, and equality compares that Int.
 */
package com.garrivik.lib_service.event

data class HomeTabEvent(val tabIndex: Int)
