/*
 * Fills BindDeviceActivity's loginViewModel by resolving the "/login/loginVM" route through
 * ARouter. inject() rejects any other target type with an IllegalStateException.
 */
package com.garrivik.business_device.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

// ARouter looks this class up by name when injecting BindDeviceActivity
class `BindDeviceActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? BindDeviceActivity ?:  throw IllegalStateException("The target that needs to be injected must be BindDeviceActivity, please check your code!")
    // The cast throws if the route resolves to null or to something that is not a LoginVMService.
    substitute.loginViewModel = ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService
  }
}
