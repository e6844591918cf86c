package com.garrivik.business_device

import com.garrivik.business_device.activity.BindDeviceActivity
import com.garrivik.business_device.activity.DeviceDetailActivity
import com.garrivik.business_device.activity.DeviceSettingActivity
import com.garrivik.business_device.activity.FourColorPrintActivity
import com.garrivik.business_device.activity.LocationOverviewActivity
import com.garrivik.business_device.activity.MessageActivity
import com.garrivik.business_device.activity.QrcodeScanActivity
import com.garrivik.business_device.activity.SeriesUPrintActivity
import com.garrivik.business_device.activity.StatusOverviewActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingCalibrateActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingDelayVideoActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingDelayVideoPlayActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingNameActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingPositionActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingTimedCloseActivity
import com.garrivik.business_device.fragment.DeviceFragment
import com.garrivik.business_device.fragment.QrcodeScanFragment
import com.garrivik.router.BusinessRoute

/**
 * Every BusinessRoute path this module serves, for RouteRegistry.register.
 */
val deviceRoutes: Map<String, Class<*>> = mapOf(
    BusinessRoute.DeviceRoute.BIND_DEVICE to BindDeviceActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_DETAIL to DeviceDetailActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING to DeviceSettingActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING_CALIBRATE to DeviceSettingCalibrateActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING_NAME to DeviceSettingNameActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING_POSITION to DeviceSettingPositionActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING_TIME_CLOSE to DeviceSettingTimedCloseActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING_DELAY_VIDEO_PLAY to DeviceSettingDelayVideoPlayActivity::class.java,
    BusinessRoute.DeviceRoute.DEVICE_SETTING_DELAY_VIDEO to DeviceSettingDelayVideoActivity::class.java,
    BusinessRoute.DeviceRoute.MESSAGE to MessageActivity::class.java,
    BusinessRoute.DeviceRoute.STATUS_OVERVIEW to StatusOverviewActivity::class.java,
    BusinessRoute.DeviceRoute.LOCATION_OVERVIEW to LocationOverviewActivity::class.java,
    BusinessRoute.DeviceRoute.QRCODE_SCAN to QrcodeScanActivity::class.java,
    BusinessRoute.DeviceRoute.FOUR_COLOR_PRINT to FourColorPrintActivity::class.java,
    BusinessRoute.DeviceRoute.SERIES_U_PRINT to SeriesUPrintActivity::class.java,
    BusinessRoute.DeviceRoute.FRAGMENT_QRCODE_SCAN to QrcodeScanFragment::class.java,
    BusinessRoute.DeviceRoute.FRAGMENT_DEV to DeviceFragment::class.java,
    BusinessRoute.DeviceRoute.DEVICE_VM to DeviceVMServiceImpl::class.java,
)
