/*
 * Builds a ResetPwdModel for Koin from the ProfileService resolved in the scope; invoke reads
 * nothing from its ParametersHolder.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.ResetPwdModel
import com.garrivik.lib_service.http.ProfileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetPwdModelDefinition : Function2<Scope, ParametersHolder, ResetPwdModel> {
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): ResetPwdModel = ResetPwdModel(scope.get<ProfileService>())
}
