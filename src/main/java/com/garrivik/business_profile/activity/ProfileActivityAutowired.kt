/*
 * Injects ProfileActivity's loginVM through ARouter: inject casts the target, throws if it is
 * another type, and resolves the service by its route path.
 */
package com.garrivik.business_profile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

class `ProfileActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as? ProfileActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ProfileActivity, please check your code!")
        // The "/login/loginVM" route must resolve to a LoginVMService, otherwise the cast throws.
        activity.loginVM = ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService
    }
}
