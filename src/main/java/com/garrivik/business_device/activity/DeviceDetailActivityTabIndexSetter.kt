package com.garrivik.business_device.activity

internal class DeviceDetailActivityTabIndexSetter(
    private val activity: DeviceDetailActivity
) : (Int) -> Unit {

    /**
     * The value is stored as the tab index with no range check.
     */
    override fun invoke(slideOffset: Int) {
        activity.tabIndex = slideOffset
    }
}
