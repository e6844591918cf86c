/*
 * Fills FilamentCartActivity's two lateinit service fields by asking ARouter to navigate to each
 * service interface. inject throws IllegalStateException when the target isn't a
 * FilamentCartActivity.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `FilamentCartActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? FilamentCartActivity
            ?: throw IllegalStateException("The target that needs to be injected must be FilamentCartActivity, please check your code!")
        // The cast throws if navigation returns null, so each service must be registered before
        // the activity is injected.
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java) as LoginVMService
        substitute.profileService = ARouter.getInstance().navigation(ProfileService::class.java) as ProfileService
    }
}
