/*
 * Resolves OneKeyPrintVM through Koin against an activity's view model store and Koin scope; as a
 * Function0 it fits where a no-argument factory is expected.
 */
package com.garrivik.business_home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private class RetryJobVmProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OneKeyPrintVM> {

    /**
     * resolveViewModel is a Koin internal API, so calling it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): OneKeyPrintVM {
        val viewModelStore = activity.viewModelStore
        // Use the activity's default extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The qualifier and the unevaluated parameters function go straight to Koin; a model
        // already held in the store is returned rather than rebuilt.
        return resolveViewModel(
            OneKeyPrintVM::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
