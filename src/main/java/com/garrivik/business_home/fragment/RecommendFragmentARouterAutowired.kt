/*
 * Fills RecommendFragment's two lateinit service fields through ARouter. ProfileService is looked
 * up by its route path and LoginVMService by its class, and each result is cast. This must run
 * before the fragment's login checks or like handling touch those fields.
 */
package com.garrivik.business_home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `RecommendFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, including null, fails at once with IllegalStateException.
        val substitute = target as? RecommendFragment
            ?: throw IllegalStateException("The target that needs to be injected must be RecommendFragment, please check your code!")
        var parameter: Any?
        parameter = (ARouter.getInstance().build("/profile/profileService").navigation())
        substitute.profileService = parameter as ProfileService
        parameter =
            (ARouter.getInstance().navigation(LoginVMService::class.java) as LoginVMService)
        substitute.loginVMService = parameter
    }
}
