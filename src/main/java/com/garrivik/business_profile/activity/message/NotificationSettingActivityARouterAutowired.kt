/*
 * Fills NotificationSettingActivity's @Autowired field. inject casts the target and throws
 * IllegalStateException for any other type, then sets loginService through ARouter's service
 * lookup.
 */
package com.garrivik.business_profile.activity.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

class `NotificationSettingActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? NotificationSettingActivity ?: throw IllegalStateException("The target that needs to be injected must be NotificationSettingActivity, please check your code!")


        // The service is looked up by its LoginVMService type, not by a route path.
        substitute.loginService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
