/*
 * Serves as the app-wide Application base. It pins font scaling for both the base context and the
 * resources it hands out, starts Koin, then runs initConfig to set up routing, utilities, file
 * logging, crash handling and default pull-to-refresh styling. Resources are wrapped once by
 * I18nContextHelper and cached in a volatile field. The static instance can be read as soon as
 * attachBaseContext has run, before onCreate.
 */
package com.garrivik.lib_common.base

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.garrivik.lib_common.i18n.I18nContextHelper
import com.garrivik.lib_common.i18n.I18nResources
import com.garrivik.lib_common.ktx.getApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.CrashHandler
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

abstract class BaseApplication : Application() {

    @Volatile
    private var i18nResources: I18nResources? = null

    override fun attachBaseContext(base: Context?) {
        // A null base is passed on as null; otherwise super gets a context created from the
        // configuration after fontScale is set to 1 and setToDefaults is applied.
        super.attachBaseContext(base.getConfigurationContext())
        instance = this
    }

    private fun Context?.getConfigurationContext(): Context? {
        if (this == null) {
            return null
        }
        return resources.configuration.apply {
            fontScale = 1f
            setToDefaults()
        }.let {
            this.createConfigurationContext(it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Koin starts before initConfig, so initConfig and its overrides run with this application
        // already registered as Koin's Android context.
        startKoin {
            AndroidLogger(Level.ERROR)
            androidContext(this@BaseApplication)
        }
        initConfig()
    }

    override fun getResources(): Resources {
        // The first call builds the wrapper and stores it, and every later call returns the stored
        // one, so configuration changes made afterwards do not rebuild it.
        return i18nResources ?: super.getResources().apply {
            configuration.fontScale = 1f
            updateConfiguration(configuration, displayMetrics)
        }.let {
            I18nContextHelper.wrapResources(it)
        }.also {
            i18nResources = it
        }
    }

    /**
     * Subclasses that override this lose all of these setups unless they call super.
     */
    open fun initConfig() {
        ActivityStack.init()
        ARouter.init(getApplication())
        Utils.init(getApplication())
        XPopup.setPrimaryColor(getColor(R.color.colorPrimary))
        // Log output goes only to files in filesDir with the prefix log, not to the console.
        LogUtils.getConfig().setConsoleSwitch(false)
        LogUtils.getConfig().isLog2FileSwitch = true
        LogUtils.getConfig().setDir(getApplication().filesDir)
        LogUtils.getConfig().saveDays = 3 //保留3天
        LogUtils.getConfig().setFilePrefix("log")
        CrashHandler.init()
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            val header = MaterialHeader(context)
            header.setColorSchemeColors(getColor(R.color.colorPrimary))
            header
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            SZSmartFooter(context)
        }
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableFooterFollowWhenNoMoreData(true)
            layout.setEnableAutoLoadMore(false)
            layout.setEnableOverScrollBounce(true)
            layout.setEnableOverScrollDrag(true)
        }
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: BaseApplication? = null

        /** The getter form that many callers use; Java callers reach it as instanceOf(). */
        @JvmName("instanceOf")
        fun getInstance(): BaseApplication? = instance
    }
}
