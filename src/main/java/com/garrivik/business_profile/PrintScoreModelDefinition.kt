/*
 * Builds a PrintScoreModel for Koin, passing it the CommonService resolved from the scope; the
 * ParametersHolder argument is left unused.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.PrintScoreModel
import com.garrivik.lib_service.http.CommonService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintScoreModelDefinition : Function2<Scope, ParametersHolder, PrintScoreModel> {
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): PrintScoreModel = PrintScoreModel(scope.get<CommonService>())
}
