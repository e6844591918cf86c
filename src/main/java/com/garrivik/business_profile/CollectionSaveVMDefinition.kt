/*
 * Builds a CollectionSaveVM for Koin around the CollectionSaveModel resolved from the scope.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.CollectionSaveModel
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionSaveVMDefinition : Function2<Scope, ParametersHolder, CollectionSaveVM> {
  /**
   * A CollectionSaveModel definition, such as CollectionSaveModelDefinition, must be registered
   * where this scope can resolve it.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): CollectionSaveVM = CollectionSaveVM(scope.get<CollectionSaveModel>())
}
