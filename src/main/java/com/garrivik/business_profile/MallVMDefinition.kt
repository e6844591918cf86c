/*
 * Builds a MallVM for Koin by wrapping the MallModel resolved from the scope, ignoring any
 * injection parameters passed in.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.MallModel
import com.garrivik.business_profile.viewModel.MallVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MallVMDefinition : Function2<Scope, ParametersHolder, MallVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): MallVM =
      MallVM(scope.get<MallModel>())
}
