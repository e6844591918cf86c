/*
 * Builds a FeedbackModel for Koin from two scope lookups, CommonService and then FileUploadHelper,
 * passed in that constructor order.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.FeedbackModel
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackModelDefinition : Function2<Scope, ParametersHolder, FeedbackModel> {
  /**
   * The ParametersHolder is unused, so callers cannot supply either dependency as an injection
   * parameter.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): FeedbackModel = FeedbackModel(scope.get<CommonService>(),
      scope.get<FileUploadHelper>())
}
