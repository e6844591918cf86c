/*
 * Fills the three service properties of WebActivity from ARouter. inject first fetches the
 * serialization service and checks that the target is a WebActivity. It then looks up the home
 * service by its "/home/service" path and the login and profile services by interface, and assigns
 * each one through its setter.
 */
package com.garrivik.business_profile.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrivik.router.HomeService;
import com.garrivik.router.LoginVMService;
import com.garrivik.router.ProfileService;

import kotlin.jvm.internal.Intrinsics;

public final class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type, or null, throws IllegalStateException before any property is
    // assigned.
    WebActivity substitute = target instanceof WebActivity ? (WebActivity) target : null;
    if (substitute == null) {
      throw new IllegalStateException("The target that needs to be injected must be WebActivity, please check your code!");
    }
    // A path lookup returns a plain Object, so checkNotNull throws a NullPointerException with the
    // cast message when nothing is registered at that path, before the cast runs.
    Object homeService = ARouter.getInstance().build("/home/service").navigation();
    Intrinsics.checkNotNull(homeService, "null cannot be cast to non-null type com.garrivik.router.HomeService");
    substitute.setBrowsingVM((HomeService) homeService);
    Object loginVMService = ARouter.getInstance().navigation(LoginVMService.class);
    Intrinsics.checkNotNullExpressionValue(loginVMService, "navigation(...)");
    substitute.setLoginVMService((LoginVMService) loginVMService);
    Object profileService = ARouter.getInstance().navigation(ProfileService.class);
    Intrinsics.checkNotNullExpressionValue(profileService, "navigation(...)");
    substitute.setProfileService((ProfileService) profileService);
  }
}
