/*
 * Produces an activity-scoped OneKeyPrintVM by resolving it through Koin against the activity's
 * ViewModelStore and Koin scope. Because the instance is held in that store, lookups with the same
 * class and qualifier on one activity get one shared view model until the store is cleared.
 */
package com.garrivik.business_home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Activity模式
 */
internal class CancelJobVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> OneKeyPrintVM {
    override fun invoke(): OneKeyPrintVM {
        val viewModelStore = activity.viewModelStore
        // The producer runs on every invoke; when no producer is given, the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = OneKeyPrintVM::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }

}
