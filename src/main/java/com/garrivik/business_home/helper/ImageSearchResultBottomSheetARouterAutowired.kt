/*
 * Fills the router-provided service fields of an ImageSearchResultBottomSheet. inject looks up
 * each service by its route path and assigns it to the target. The target must be that sheet; any
 * other type makes inject throw IllegalStateException.
 */
package com.garrivik.business_home.helper

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

/**
 * ARouter自动依赖注入
 */
class `ImageSearchResultBottomSheet$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A wrong target type fails here, before any field is written.
        val substitute = target as? ImageSearchResultBottomSheet ?: throw IllegalStateException("The target that needs to be injected must be ImageSearchResultBottomSheet, please check your code!")
        // The cast throws if the path resolves to something that is not a ProfileService; the next
        // line does the same for LoginVMService.
        substitute.profileService = (ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService)
        substitute.loginVMService = (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)
    }
}
