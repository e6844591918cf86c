/*
 * Fills the loginVM field of a ResetPwdActivity with the service that ARouter finds at
 * "/login/loginVM".
 */
package com.garrivik.business_profile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

// ARouter finds this injector by its class name
class `ResetPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws instead of being injected.
        val substitute = target as? ResetPwdActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ResetPwdActivity, please check your code!")
        // The cast throws if the route does not resolve to a LoginVMService.
        substitute.loginVM = ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService
    }
}
