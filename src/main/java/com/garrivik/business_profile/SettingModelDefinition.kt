/*
 * Builds a SettingModel for Koin from four scope lookups, CommonService, ProfileService,
 * MessageSender and MessageModel, passed in constructor order.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.MessageModel
import com.garrivik.business_profile.model.SettingModel
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.message.MessageSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingModelDefinition : Function2<Scope, ParametersHolder, SettingModel> {
  /**
   * MessageModel is itself resolved from the scope, so its own definition and dependencies must
   * also be reachable from here.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): SettingModel = SettingModel(scope.get<CommonService>(), scope.get<ProfileService>(),
      scope.get<MessageSender>(), scope.get<MessageModel>())
}
