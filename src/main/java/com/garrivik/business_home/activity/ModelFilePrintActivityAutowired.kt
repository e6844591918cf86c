/*
 * Injects dependencies into a ModelFilePrintActivity for ARouter. It fetches the serialization
 * service, checks the target's type, and assigns deviceVm from the DeviceVMService found through
 * navigation.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService

// ARouter locates this injector by its class name.
class `ModelFilePrintActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, including null, throws IllegalStateException before deviceVm is set.
        val t: ModelFilePrintActivity = target as? ModelFilePrintActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ModelFilePrintActivity, please check your code!")
        t.deviceVm = ARouter.getInstance().navigation(DeviceVMService::class.java)
    }
}
