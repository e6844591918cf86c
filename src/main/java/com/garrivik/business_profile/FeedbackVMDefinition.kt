/*
 * Builds a FeedbackVM for Koin by wrapping the FeedbackModel resolved from the scope, which
 * FeedbackModelDefinition can supply when registered.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.FeedbackModel
import com.garrivik.business_profile.viewModel.FeedbackVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackVMDefinition : Function2<Scope, ParametersHolder, FeedbackVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): FeedbackVM =
      FeedbackVM(scope.get<FeedbackModel>())
}
