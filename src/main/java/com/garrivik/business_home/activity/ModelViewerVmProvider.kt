/*
 * Gets the ModelViewerVM held in an activity's ViewModelStore, creating it through Koin in the
 * activity's scope when none exists yet. Building the provider only stores its inputs; every
 * lookup happens on invoke.
 */
package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.ModelViewerVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ModelViewerVmProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ModelViewerVM {
    /**
     * The store keeps the instance, so repeated calls with the same qualifier return the one
     * already held until the store is cleared.
     */
    override fun invoke(): ModelViewerVM {
        val store = activity.viewModelStore
        // Extras from a supplied producer replace the activity's default creation extras; with no
        // producer, the defaults are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel<ModelViewerVM>(
            vmClass = ModelViewerVM::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
