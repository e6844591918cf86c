/*
 * Fills the ARouter-injected fields of a ModelSearchResultActivity. inject first fetches a
 * serialization service, then looks up ProfileService and LoginVMService and assigns them to the
 * activity. It has to run before the activity reads those fields, and any target that is not a
 * ModelSearchResultActivity throws IllegalStateException.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `ModelSearchResultActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as? ModelSearchResultActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ModelSearchResultActivity, please check your code!")
        substitute.profileService = ARouter.getInstance().navigation(ProfileService::class.java)
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
