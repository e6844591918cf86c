/*
 * Builds an AboutModel for Koin by resolving its UpdateService from the given scope; the
 * ParametersHolder argument is never read.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.AboutModel
import com.garrivik.lib_service.http.UpdateService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutModelDefinition : Function2<Scope, ParametersHolder, AboutModel> {
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): AboutModel = AboutModel(scope.get<UpdateService>())
}
