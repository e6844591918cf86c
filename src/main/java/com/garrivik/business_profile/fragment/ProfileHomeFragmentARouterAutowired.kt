/*
 * Resolves LoginVMService, HomeService and ProfileService through ARouter lookups by class and
 * assigns them to the lateinit fields of the ProfileHomeFragment passed to inject.
 */
package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `ProfileHomeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        // Also looks up SerializationService on each inject call and keeps it in this field.
        serializationService = ARouter.getInstance()
            .navigation(
                SerializationService::class.java
            )
        // A target that is not a ProfileHomeFragment, including null, makes inject throw
        // IllegalStateException before any service field is set.
        val substitute: ProfileHomeFragment = target as? ProfileHomeFragment
            ?: throw IllegalStateException(
                "The target that needs to be injected must be ProfileHomeFragment, please check your code!"
            )
        substitute.loginVMService = ARouter.getInstance().navigation(
            LoginVMService::class.java
        )
        substitute.homeService = ARouter.getInstance().navigation(
            HomeService::class.java
        )
        substitute.profileService = ARouter.getInstance().navigation(
            ProfileService::class.java
        )
    }
}
