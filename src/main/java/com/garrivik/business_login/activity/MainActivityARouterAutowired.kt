/*
 * Fills the service fields of a MainActivity from ARouter: inject looks up each service and
 * assigns it onto the target. It has to run before the activity reads homeVM, profileService or
 * loginService.
 */
package com.garrivik.business_login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

// ARouter resolves this injector by its class name.
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one that is not a MainActivity stops injection with
        // IllegalStateException before any field is set.
        val substitute = target as? MainActivity ?: throw IllegalStateException(
            "The target that needs to be injected must be MainActivity, please check your code!"
        )

        substitute.homeVM = ARouter.getInstance().navigation(HomeService::class.java)
        // Unlike the other two fields, this one is resolved by route path and then cast. A path
        // that does not yield a ProfileService fails at the cast.
        substitute.profileService = ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService
        substitute.loginService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
