/*
 * Builds a PrintHistoryVM for Koin around the PrintHistoryModel resolved from the scope.
 */
package com.garrivik.business_profile

import com.garrivik.business_profile.model.PrintHistoryModel
import com.garrivik.business_profile.viewModel.PrintHistoryVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintHistoryVMDefinition : Function2<Scope, ParametersHolder, PrintHistoryVM> {
  /**
   * That model is built by PrintHistoryModelDefinition whenever that object is the registered
   * definition for it.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): PrintHistoryVM = PrintHistoryVM(scope.get<PrintHistoryModel>())
}
