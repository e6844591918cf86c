/*
 * Builds a CollectionSaveModel for Koin, handing it the CommonService resolved from the scope.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.CollectionSaveModel
import com.garrivik.lib_service.http.CommonService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionSaveModelDefinition : Function2<Scope, ParametersHolder,
    CollectionSaveModel> {
  /**
   * Injection parameters are ignored, and scope.get fails if no CommonService definition is
   * reachable from this scope.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): CollectionSaveModel = CollectionSaveModel(scope.get<CommonService>())
}
