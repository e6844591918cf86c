/*
 * Builds a SettingVM for Koin around the SettingModel resolved from the scope, which also brings
 * in that model's four dependencies.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.SettingModel
import com.garrivik.business_profile.viewModel.SettingVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingVMDefinition : Function2<Scope, ParametersHolder, SettingVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): SettingVM =
      SettingVM(scope.get<SettingModel>())
}
