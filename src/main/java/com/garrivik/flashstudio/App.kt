/*
 * Sets up the application process when it starts. Only the night-mode setting applies in every
 * process. The rest runs only in the process whose name equals the package name: it registers the
 * routes, loads the Koin modules, queues the slower SDK and player setup on HlExecutor, and
 * attaches the app-wide lifecycle observer. It also records the starting locales, so that
 * onConfigurationChanged can compare later configurations against them.
 */
package com.garrivik.flashstudio

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner

import com.garrivik.business_device.deviceRoutes
import com.garrivik.business_device.getDeviceModule
import com.garrivik.business_home.homeRoutes
import com.garrivik.business_home.getHomeModule
import com.garrivik.business_login.getLoginModule
import com.garrivik.business_login.loginRoutes
import com.garrivik.business_profile.getProfileModule
import com.garrivik.business_profile.profileRoutes
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.net.support.cache.DbHelper
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.HlExecutor
import com.garrivik.lib_brinomex.MTPush
import com.garrivik.lib_room.database.SZDatabase
import com.garrivik.lib_service.getServiceModule
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.RouteRegistry
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory

import org.koin.core.context.loadKoinModules

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class App : BaseApplication(), androidx.work.Configuration.Provider {

    /**
     * WorkManager starts from this on its first use (MainActivity enqueuing ConfigWorker); this
     * process, named after the package, is the one that runs the work.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()

        // Forces the light theme for every activity whatever the system setting, and runs before
        // the process check, so it covers all processes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (isMainProcess()) {
            // ARouter finds no generated route table here, so the modules' routes are registered.
            RouteRegistry.register(appRoutes + loginRoutes + homeRoutes + deviceRoutes + profileRoutes)
            I18nTextFinder.init(this)
            SZUtil.getDefaultCountry()
            // loadKoinModules needs an already started global Koin context, and none is started in
            // this class, so one must exist by the time super.onCreate returns.
            loadKoinModules(
                listOf(
                    getServiceModule(),
                    getLoginModule(),
                    getProfileModule(),
                    getHomeModule(),
                    getDeviceModule()
                )
            )
            // commonInit runs off the main thread, so its SDK setup may still be in progress when
            // the first activity opens. Its activity lifecycle callbacks are registered late, so
            // activities created before then are not seen by them.
            HlExecutor.execute {
                commonInit()
            }
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
            // Set only in the main process, so in any other process localList stays null and
            // onConfigurationChanged does nothing.
            localList = this.resources.configuration.locales
        }

    }



    /**
     * Runs on an HlExecutor thread, one call after another. copy2ListFromDb comes after
     * I18nTextFinder.init, which already ran on the main thread in onCreate.
     */
    private fun commonInit() {
        SZTrackManager.getInstance().init(this)
        SZUtil.getDeviceId()
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        MTPush.init(this, true)
        I18nTextFinder.copy2ListFromDb(this)
        this.registerActivityLifecycleCallbacks(SZUtil.activityLifecycleCallbacks)

    }

    /**
     * Looks up this pid among the running app processes and compares that entry's name with the
     * package name. It returns false when the list is null or has no entry for the pid, so the
     * main-process setup is skipped.
     */
    private fun isMainProcess(): Boolean {
        val pid = android.os.Process.myPid()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in am.runningAppProcesses ?: emptyList()) {
            if (process.pid == pid) {
                return process.processName == packageName
            }
        }
        return false
    }

    private var localList: LocaleList? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A locale change clears cached data and restarts the process
        localList?.let {
            // LocaleList equality compares the entries in order. [en-US] against [en-US, zh-CN]
            // differs and triggers the wipe, while a rotation that keeps [en-US] passes through.
            if (it != newConfig.locales) {
                DbHelper.deleteAll()
                SZDatabase.getDataBase(this).modelDao().deleteAll()
                // Both stores are cleared before the activities finish and the process exits.
                ActivityStack.finishAllActivities()
                System.exit(0)

            }
        }
    }
}
