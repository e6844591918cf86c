/*
 * Fills the three router-service fields of a ProfileFragment by looking each one up through
 * ARouter by its path and casting it to the matching service interface.
 */
package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `ProfileFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not a ProfileFragment, null included, fails fast with
    // IllegalStateException before any field is set.
    val substitute = target as? ProfileFragment
    substitute ?: run {
      throw IllegalStateException("The target that needs to be injected must be ProfileFragment, please check your code!")
    }
    substitute.loginViewModel = ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService
    substitute.deviceViewModel = ARouter.getInstance().build("/device/deviceVM").navigation() as DeviceVMService
    substitute.profileService = ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService
  }
}
