/*
 * Fills HomeFragment's two service fields by looking up the ARouter paths
 * "/profile/profileService" and "/login/loginVM". inject must run before HomeFragment uses those
 * fields. Any target that is not a HomeFragment throws IllegalStateException.
 */
package com.garrivik.business_home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

/**
 * ARouter自动依赖注入
 */
class `HomeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? HomeFragment ?: throw IllegalStateException("The target that needs to be injected must be HomeFragment, please check your code!")
        // The casts throw ClassCastException if a path resolves to an object of another type.
        substitute.profileService = (ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService)
        substitute.loginViewModel = (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)
    }
}
