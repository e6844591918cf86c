/*
 * Brings the Facebook SDK up once per process. It initializes the SDK if needed, then fills a
 * blank application ID or client token from the manifest meta-data. A volatile flag checked again
 * inside a synchronized block means only the first caller among concurrent ones does this work.
 * Later calls return at the first check.
 */
package com.garrivik.share.util

import android.app.Application
import android.content.pm.PackageManager
import com.facebook.FacebookSdk

object FacebookShareLifecycle {

    /**
     * Volatile so that a true written inside the lock is seen by threads that read it before
     * locking.
     */
    @Volatile
    private var initialized = false

    fun ensureInitialized(application: Application) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(application)
            }
            FacebookSdk.fullyInitialize()
            if (FacebookSdk.getApplicationId().isBlank()) {
                try {
                    val info = application.packageManager.getApplicationInfo(
                        application.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val appId = info.metaData?.getString("com.facebook.sdk.ApplicationId")
                    if (!appId.isNullOrBlank()) FacebookSdk.setApplicationId(appId)
                } catch (_: Exception) {
                    // ignore
                }
            }
            if (FacebookSdk.getClientToken().isBlank()) {
                try {
                    val info = application.packageManager.getApplicationInfo(
                        application.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val token = info.metaData?.getString("com.facebook.sdk.ClientToken")
                    if (!token.isNullOrBlank()) FacebookSdk.setClientToken(token)
                } catch (_: Exception) {
                    // ignore
                }
            }
            // Set even when the meta-data lookup threw or held no value, so later calls never
            // retry it.
            initialized = true
        }
    }
}
