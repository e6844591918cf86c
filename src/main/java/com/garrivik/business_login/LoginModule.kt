/*
 * Declares a Koin module for the login feature: each Model is a singleton built from services
 * resolved from other loaded modules, and each ViewModel is created per owner with its Model
 * injected by type.
 */
package com.garrivik.business_login

import com.garrivik.business_login.model.LoginModel
import com.garrivik.business_login.model.MainModel
import com.garrivik.business_login.model.RegisterModel
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.business_login.viewmodel.MainVM
import com.garrivik.business_login.viewmodel.RegisterVM
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.UpdateService
import com.garrivik.lib_service.message.MessageSender
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * org.koin dependency injection configuration.
 */
val loginModule = module(createdAtStart = false) {
    // MainActivity的Model
    single {
        // With createdAtStart false, singletons are built on first request, so a missing service
        // binding only fails then.
        MainModel(
            commonService = get<CommonService>(),
            updateService = get<UpdateService>(),
            messageSender = get<MessageSender>()
        )
    }
    // MainActivity的ViewModel
    viewModel { MainVM(get()) }

    // LoginActivity的Model
    single {
        LoginModel(
            profileService = get<ProfileService>(),
            commonService = get<CommonService>(),
            messageSender = get<MessageSender>()
        )
    }
    // LoginActivity的ViewModel
    viewModel { LoginVM(get()) }

    // RegisterActivity的Model
    single {
        RegisterModel(
            profileService = get<ProfileService>()
        )
    }
    // RegisterActivity的ViewModel
    viewModel { RegisterVM(get()) }
}
/**
 * The loginModule property's getter already compiles to getLoginModule, so this function needs
 * another JVM name to avoid a clash.
 */
@JvmName("loginKoinModule")
fun getLoginModule() = loginModule
