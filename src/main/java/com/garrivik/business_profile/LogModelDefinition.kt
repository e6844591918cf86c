/*
 * Builds a LogModel for Koin by resolving CommonService, MessageSender and FileUploadHelper from
 * the scope, in that order.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.LogModel
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.message.MessageSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogModelDefinition : Function2<Scope, ParametersHolder, LogModel> {
  /**
   * Each dependency comes from the scope and none from the ParametersHolder, so all three need
   * definitions reachable from it.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): LogModel = LogModel(scope.get<CommonService>(), scope.get<MessageSender>(),
      scope.get<FileUploadHelper>())
}
