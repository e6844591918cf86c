/*
 * Fills MessageCommentActivity's homeService through ARouter's service lookup. inject casts the
 * target and throws IllegalStateException if it is any other type. It then assigns the HomeService
 * returned by ARouter navigation.
 */
package com.garrivik.business_profile.activity.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService

class `MessageCommentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? MessageCommentActivity ?: throw IllegalStateException("The target that needs to be injected must be MessageCommentActivity, please check your code!")
        substitute.homeService = ARouter.getInstance().navigation(HomeService::class.java)
    }
}
