package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class ProfileModelsListFragmentARouterAutowired: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Only ProfileModelsListFragment can be injected. Any other target throws
        // IllegalStateException.
        if (target !is ProfileModelsListFragment) {
            throw IllegalStateException("The target that needs to be injected must be ${ProfileModelsListFragment::class.java.simpleName}, please check your code!")
        }
        // Each service is looked up by its interface type through ARouter navigation.
        target.loginVMService =
                ARouter.getInstance().navigation(LoginVMService::class.java)
        target.homeService =
                ARouter.getInstance().navigation(HomeService::class.java)
        target.profileService =
                ARouter.getInstance().navigation(ProfileService::class.java)
    }
}
