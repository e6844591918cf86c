/*
 * Fills deviceVm on a OneKeyPrintActivity by looking up the DeviceVMService implementation through
 * ARouter navigation, and the field is set only when inject runs.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService

/**
 * ARouter 注入器，为 OneKeyPrintActivity 注入 deviceVm；ARouter 按类名查找，类名不可更改。
 */
class `OneKeyPrintActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * Throws IllegalStateException when target is null or is not a OneKeyPrintActivity. Otherwise
     * the let block returns Unit, so the elvis branch is skipped.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as? OneKeyPrintActivity)?.let {
            it.deviceVm = ARouter.getInstance().navigation(DeviceVMService::class.java)
        } ?: throw IllegalStateException(
            "The target that needs to be injected must be OneKeyPrintActivity, please check your code!",
        )
    }
}
