/*
 * Fills a SettingActivity's dependencies when ARouter injects into it: inject first looks up a
 * SerializationService, then casts the target and assigns its loginRouteService from ARouter's
 * service lookup.
 */
package com.garrivik.business_profile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `SettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a SettingActivity, including null, fails here with
        // IllegalStateException before anything is assigned.
        val substitute = target as? SettingActivity
            ?: throw IllegalStateException("The target that needs to be injected must be SettingActivity, please check your code!")
        substitute.loginRouteService =
            ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
