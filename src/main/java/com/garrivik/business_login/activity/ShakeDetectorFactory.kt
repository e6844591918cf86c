/*
 * Singleton factory; each invocation constructs a fresh ShakeDetector.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.util.ShakeDetector

internal object ShakeDetectorFactory : () -> ShakeDetector {
    override operator fun invoke() = ShakeDetector()
}
