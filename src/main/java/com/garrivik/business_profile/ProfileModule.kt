package com.garrivik.business_profile

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The profile module for App: profileModule plus the models and view models whose definitions
 * sit in the *Definition files beside it.
 */
fun getProfileModule(): Module = module {
    includes(profileModule)
    single { FeedbackModelDefinition(this, it) }
    viewModel { FeedbackVMDefinition(this, it) }
    single { SettingModelDefinition(this, it) }
    viewModel { SettingVMDefinition(this, it) }
    single { PrintHistoryModelDefinition(this, it) }
    viewModel { PrintHistoryVMDefinition(this, it) }
    single { LogModelDefinition(this, it) }
    viewModel { LogVMDefinition(this, it) }
    single { PrintScoreModelDefinition(this, it) }
    viewModel { PrintScoreVMDefinition(this, it) }
    single { CollectionSaveModelDefinition(this, it) }
    viewModel { CollectionSaveVMDefinition(this, it) }
    factory { MallModelDefinition(this, it) } // its own model, and so its own answers, for each screen's MallVM
    viewModel { MallVMDefinition(this, it) }
    single { AboutModelDefinition(this, it) }
    viewModel { AboutVMDefinition(this, it) }
}
