/*
 * Builds an AboutVM for Koin from the AboutModel resolved in the scope, so an AboutModel
 * definition must be reachable from that scope.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.AboutModel
import com.garrivik.business_profile.viewModel.AboutVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutVMDefinition : Function2<Scope, ParametersHolder, AboutVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): AboutVM =
      AboutVM(scope.get<AboutModel>())
}
