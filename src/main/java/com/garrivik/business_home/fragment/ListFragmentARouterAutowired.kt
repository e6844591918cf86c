/*
 * Injects ListFragment's two services through ARouter. inject throws IllegalStateException when
 * the target is not a ListFragment; otherwise it sets profileService from the
 * "/profile/profileService" route and loginVMService by type lookup.
 */
package com.garrivik.business_home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `ListFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? ListFragment ?: throw IllegalStateException("The target that needs to be injected must be ListFragment, please check your code!")
    substitute.profileService = (ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService)
    substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
  }

}
