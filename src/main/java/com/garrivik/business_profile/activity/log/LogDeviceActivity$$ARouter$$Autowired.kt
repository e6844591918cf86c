/*
 * Gives LogDeviceActivity its DeviceVMService by asking ARouter for that service type and storing
 * it in the activity's @Autowired field. This must happen before the activity reads devService,
 * since that field is lateinit.
 */
package com.garrivik.business_profile.activity.log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService

class `LogDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a LogDeviceActivity fails at once with IllegalStateException, not
        // a silent cast error later.
        val substitute = target as? LogDeviceActivity
            ?: throw IllegalStateException(
                "The target that needs to be injected must be LogDeviceActivity, please check your code!"
            )
        substitute.devService = ARouter.getInstance().navigation(DeviceVMService::class.java)
    }
}
