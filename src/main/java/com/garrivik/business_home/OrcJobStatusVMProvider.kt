/*
 * Obtains OneKeyPrintVM for an activity by resolving it through Koin with the activity's
 * ViewModelStore and Koin scope. The store retains the instance, so lookups of the same class and
 * qualifier on one activity all share one view model for as long as that store lives.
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
internal class OrcJobStatusVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> OneKeyPrintVM {
    override fun invoke(): OneKeyPrintVM {
        val viewModelStore = activity.viewModelStore
        // The producer is evaluated on each invoke, and a missing producer means the activity's
        // default creation extras are used.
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
