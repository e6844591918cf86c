/*
 * Fills an OtherProfileActivity's fields through ARouter: it looks up the MainService and
 * LoginVMService implementations and copies the "param", "name" and "avatar" string extras into
 * userId, nickName and avatar. inject must run before initView reads these fields.
 */
package com.garrivik.business_profile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.MainService

class `OtherProfileActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Any other target type throws IllegalStateException before a field is touched.
        val substitute: OtherProfileActivity = target as? OtherProfileActivity
            ?: throw IllegalStateException("The target that needs to be injected must be OtherProfileActivity, please check your code!")
        substitute.mainService =
            ARouter.getInstance().navigation(MainService::class.java)
        substitute.loginVMService =
            ARouter.getInstance().navigation(LoginVMService::class.java)
        // An absent extra leaves the field at its current value, "" by default.
        substitute.intent?.extras?.let {
            substitute.userId = it.getString("param", substitute.userId)
        }
        substitute.intent?.extras?.let {
            substitute.nickName = it.getString("name", substitute.nickName)
        }
        substitute.intent?.extras?.let {
            substitute.avatar = it.getString("avatar", substitute.avatar)
        }
    }
}
