/*
 * Fills the three @Autowired service fields of ProfileModelsListFragment by resolving ARouter
 * paths and casting each result to its service type.
 */
package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

/**
 * ARouter自动依赖注入
 */
class `ProfileModelsListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a ProfileModelsListFragment throws IllegalStateException before
        // any field is set.
        val substitute = target as? ProfileModelsListFragment ?: throw IllegalStateException("The target that needs to be injected must be ProfileModelsListFragment, please check your code!")
        // Each path must resolve to an instance of the matching service interface, or the cast
        // fails.
        substitute.loginVMService = (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)
        substitute.homeService = (ARouter.getInstance().build("/home/service").navigation() as HomeService)
        substitute.profileService = (ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService)
    }
}
