/*
 * Builds a LogVM for Koin around the LogModel resolved from the scope; any injection parameters
 * are ignored.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.LogModel
import com.garrivik.business_profile.viewModel.LogVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogVMDefinition : Function2<Scope, ParametersHolder, LogVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): LogVM =
      LogVM(scope.get<LogModel>())
}
