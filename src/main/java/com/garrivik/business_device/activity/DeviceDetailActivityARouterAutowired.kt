/*
 * Assigns DeviceDetailActivity's service fields from ARouter's service lookup whenever inject is
 * given that activity. The SerializationService is resolved first, before the target is checked,
 * then the three router services are fetched and written straight into the activity.
 */
package com.garrivik.business_device.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

// ARouter finds this class by name, so it keeps the generated one
class `DeviceDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A safe cast means a null target and a target of any other type both end in the same
        // IllegalStateException.
        val substitute = target as? DeviceDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be DeviceDetailActivity, please check your code!")

        substitute.homeVM = ARouter.getInstance().navigation(HomeService::class.java)
        substitute.profileService = ARouter.getInstance().navigation(ProfileService::class.java)
        substitute.mainViewModel = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
