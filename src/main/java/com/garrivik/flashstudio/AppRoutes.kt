package com.garrivik.flashstudio

import com.garrivik.router.BusinessRoute

/**
 * The route paths of BusinessRoute.AppRoute that this module's classes serve.
 */
val appRoutes: Map<String, Class<*>> = mapOf(
    BusinessRoute.AppRoute.SPLASH to SplashActivity::class.java,
)
