/*
 * Fills FeedbackActivity's service fields through ARouter. inject first looks up a
 * SerializationService, then checks the target's type, then resolves two route paths into a
 * LoginVMService and a DeviceVMService and assigns them to the activity.
 */
package com.garrivik.business_profile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService

/**
 * ARouter自动依赖注入
 */
class `FeedbackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws IllegalStateException here, before any field is set.
        val substitute = target as? FeedbackActivity ?: throw IllegalStateException("The target that needs to be injected must be FeedbackActivity, please check your code!")
        substitute.loginVM = (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)
        substitute.deviceVMService = (ARouter.getInstance().build("/device/deviceVM").navigation() as DeviceVMService)
    }
}
