/*
 * Builds a PrintScoreVM for Koin around the PrintScoreModel resolved from the scope, so that
 * model's definition must be reachable from it.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.PrintScoreModel
import com.garrivik.business_profile.viewModel.PrintScoreVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintScoreVMDefinition : Function2<Scope, ParametersHolder, PrintScoreVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): PrintScoreVM =
      PrintScoreVM(scope.get<PrintScoreModel>())
}
