/*
 * Fills the activity's loginVM field before the screen uses it. inject checks that the target is a
 * ResetAccountActivity, looks up the "/login/loginVM" route through ARouter and passes the result
 * to setLoginVM.
 */
package com.garrivik.business_profile.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrivik.router.LoginVMService;

public final class ResetAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResetAccountActivity substitute = target instanceof ResetAccountActivity ? (ResetAccountActivity) target : null;
    if (substitute == null) {
      throw new IllegalStateException("The target that needs to be injected must be ResetAccountActivity, please check your code!");
    }
    // If the route yields null, the exception stops injection, so the activity never receives a
    // missing service.
    Object loginVM = ARouter.getInstance().build("/login/loginVM").navigation();
    if (loginVM == null) {
      throw new NullPointerException("null cannot be cast to non-null type com.garrivik.router.LoginVMService");
    }
    substitute.setLoginVM((LoginVMService) loginVM);
  }
}
