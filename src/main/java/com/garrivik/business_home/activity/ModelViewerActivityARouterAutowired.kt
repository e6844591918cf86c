/*
 * Sets ModelViewerActivity's deviceVm from the ARouter service lookup when the router autowires
 * that activity.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService

// ARouter looks this class up by name, so the generated naming scheme is kept.
class `ModelViewerActivity$$ARouter$$Autowired` : ISyringe {
    private var service: SerializationService? = null

    override fun inject(target: Any?) {
        // The serialization service is looked up before the target check, so it is set even when
        // the cast below fails.
        service = ARouter.getInstance().navigation(SerializationService::class.java)

        // A null target or one of any other type throws IllegalStateException, and deviceVm is not
        // assigned.
        val substitute =
            target as? ModelViewerActivity
                ?: throw IllegalStateException(
                    "The target that needs to be injected must be ModelViewerActivity, please check your code!",
                )

        substitute.deviceVm = ARouter.getInstance().navigation(DeviceVMService::class.java)
    }
}
