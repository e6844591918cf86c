/*
 * Produces a SearchVM on each call, so an instance fits any slot typed () -> SearchVM and does the
 * lookup only when invoked.
 */
package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.SearchVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves the view model from the activity's Koin scope, falling back to the default creation extras.
private class SearchVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SearchVM {
    /**
     * Because the activity's viewModelStore holds the result, later calls on the same store return
     * the stored model.
     */
    override fun invoke(): SearchVM {
        // Parameters stay a lambda here; Koin calls it when it needs them.
        return resolveViewModel(
            vmClass = SearchVM::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
