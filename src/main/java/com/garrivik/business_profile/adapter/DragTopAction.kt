/*
 * Callback contract for reporting that an item moved between two positions.
 */
package com.garrivik.business_profile.adapter

interface DragTopAction {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
