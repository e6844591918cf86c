package com.garrivik.business_login

import com.garrivik.business_login.activity.BindPhoneActivity
import com.garrivik.business_login.activity.MainActivity
import com.garrivik.business_login.activity.PwdLoginActivity
import com.garrivik.business_login.activity.RegisterActivity
import com.garrivik.business_login.activity.SmsLoginActivity
import com.garrivik.business_login.impl.LoginRouteService
import com.garrivik.router.BusinessRoute

/**
 * The route paths of BusinessRoute.LoginRoute that this module's classes serve, for
 * RouteRegistry.register.
 */
val loginRoutes: Map<String, Class<*>> = mapOf(
    BusinessRoute.LoginRoute.MAIN to MainActivity::class.java,
    BusinessRoute.LoginRoute.PWD_LOGIN to PwdLoginActivity::class.java,
    BusinessRoute.LoginRoute.SMS_LOGIN to SmsLoginActivity::class.java,
    BusinessRoute.LoginRoute.REGISTER to RegisterActivity::class.java,
    BusinessRoute.LoginRoute.BIND_PHONE to BindPhoneActivity::class.java,
    BusinessRoute.LoginRoute.MAIN_SERVICE to MainServiceImpl::class.java,
    BusinessRoute.LoginRoute.LOGIN_VM to LoginRouteService::class.java,
)
