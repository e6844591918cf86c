/*
 * Builds a MallModel for Koin from the MallService and CommonService resolved in the scope.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.MallModel
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.MallService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MallModelDefinition : Function2<Scope, ParametersHolder, MallModel> {
  /**
   * The ParametersHolder is never read, so both services come only from the scope's registered
   * definitions.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): MallModel = MallModel(scope.get<MallService>(), scope.get<CommonService>())
}
