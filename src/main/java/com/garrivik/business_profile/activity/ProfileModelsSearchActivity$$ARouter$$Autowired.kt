/*
 * Fills a ProfileModelsSearchActivity's homeService and profileService fields by looking each one
 * up through ARouter navigation by interface class, and first keeps ARouter's SerializationService
 * in its own field.
 */
package com.garrivik.business_profile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService
import com.garrivik.router.ProfileService

class `ProfileModelsSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one of any other type fails with IllegalStateException before either
        // service field is set.
        val substitute = target as? ProfileModelsSearchActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ProfileModelsSearchActivity, please check your code!")
        substitute.homeService =
            ARouter.getInstance().navigation(HomeService::class.java)
        substitute.profileService =
            ARouter.getInstance().navigation(ProfileService::class.java)
    }
}
