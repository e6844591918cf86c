/*
 * Callback that receives the index of each word SwitcherTextView is about to show.
 */
package com.garrivik.business_home.view

interface SwitcherListener {
    fun onSwitcher(pos: Int)
}
