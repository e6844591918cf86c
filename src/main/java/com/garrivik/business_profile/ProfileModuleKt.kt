/*
 * Registers the profile feature's models and view models with Koin so screens can obtain them by
 * type. Each model is a singleton whose constructor arguments come from get() calls, and each view
 * model is built the same way. The module does nothing until it is loaded into a started Koin
 * context.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.DataCenterModel
import com.garrivik.business_profile.model.DownRecordModel
import com.garrivik.business_profile.model.FansFollowModel
import com.garrivik.business_profile.model.GetPointModel
import com.garrivik.business_profile.model.MessageModel
import com.garrivik.business_profile.model.PointBenefitModel
import com.garrivik.business_profile.model.PointHistoryModel
import com.garrivik.business_profile.model.ProfileModel
import com.garrivik.business_profile.model.ResetPwdModel
import com.garrivik.business_profile.viewModel.DataCenterVM
import com.garrivik.business_profile.viewModel.DownRecordVM
import com.garrivik.business_profile.viewModel.FansFollowVM
import com.garrivik.business_profile.viewModel.GetPointVM
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.business_profile.viewModel.PointHistoryVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.viewModel.ResetPwdVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The order of declarations does not matter, because Koin resolves each get() lazily, when the
 * instance is first requested.
 */
val profileModule: Module = module {
        // A single is created once per Koin context, so every view model that needs ProfileModel
        // shares one instance and its state.
        single { ProfileModel(get(), get(), get(), get()) }

        // A viewModel definition creates a new instance for each owner and keeps it across
        // configuration changes.
        viewModel {
            ProfileVM(get())
        }

        single { ResetPwdModel(get()) }

        viewModel {
            ResetPwdVM(get())
        }

        single { PointBenefitModel(get()) }

        viewModel {
            PointBenefitVM(get())
        }

        single { GetPointModel(get()) }

        viewModel {
            GetPointVM(get())
        }

        single { PointHistoryModel(get()) }

        viewModel {
            PointHistoryVM(get())
        }

        single { DownRecordModel(get()) }

        viewModel {
            DownRecordVM(get())
        }

        single { FansFollowModel(get()) }

        viewModel {
            FansFollowVM(get())
        }

        // Each get() here must match a definition in a loaded module, or Koin throws when
        // MessageModel is first requested.
        single { MessageModel(get(), get()) }

        viewModel {
            MessageVM(get())
        }

        single { DataCenterModel(get()) }

        viewModel {
            DataCenterVM(get())
        }
    }
