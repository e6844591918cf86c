/*
 * Builds a PrintHistoryModel for Koin from the CommonService and MessageSender resolved in the
 * scope.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.PrintHistoryModel
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.message.MessageSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintHistoryModelDefinition : Function2<Scope, ParametersHolder, PrintHistoryModel> {
  /**
   * Both lookups must succeed, because a missing definition makes scope.get throw before the model
   * is constructed.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): PrintHistoryModel = PrintHistoryModel(scope.get<CommonService>(),
      scope.get<MessageSender>())
}
