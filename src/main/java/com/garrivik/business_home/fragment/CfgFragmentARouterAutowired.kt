/*
 * Fills CfgFragment's three service fields through ARouter's service lookup. inject has to run
 * before the fragment's click handlers touch those fields.
 */
package com.garrivik.business_home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

/**
 * Injects the router services into [CfgFragment]; ARouter finds this class by its name.
 */
public class `CfgFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than a CfgFragment, including null, fails with IllegalStateException before
    // any field is set.
    val substitute = target as? CfgFragment
      ?: throw IllegalStateException("The target that needs to be injected must be CfgFragment, please check your code!")
    substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
    substitute.profileService = ARouter.getInstance().navigation(ProfileService::class.java)
    substitute.deviceVM = ARouter.getInstance().navigation(DeviceVMService::class.java)
  }
}
