/*
 * Runs as a WorkManager coroutine job that asks the Koin-provided MainVM to reload i18n texts,
 * banners and setting config, passing the application context to the first two requests.
 */
package com.garrivik.business_login.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.garrivik.business_login.viewmodel.MainVM
import org.koin.java.KoinJavaComponent.inject

/**
 * Background worker that refreshes the i18n texts, banner list and setting config.
 */
class ConfigWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params)  {
    private val mainVM:MainVM by inject(MainVM::class.java)
    override suspend fun doWork(): ListenableWorker.Result {

        mainVM.getSysI18nList(applicationContext)
        mainVM.getBannerList(applicationContext)
        mainVM.getSettingConfig()

        // Success is reported unconditionally, whatever those three requests produce.
        return ListenableWorker.Result.success()
    }
}
