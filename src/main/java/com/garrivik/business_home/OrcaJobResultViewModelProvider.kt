/*
 * Resolves OneKeyPrintVM through Koin as a factory function, keeping it in the activity's
 * ViewModelStore so repeated calls share one instance for that store.
 */
package com.garrivik.business_home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.garrivik.business_home.viewmodel.OneKeyPrintVM

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class OrcaJobResultViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Caller-supplied extras take priority over the activity's default creation extras, and
        // the Koin scope always comes from the activity.
        return resolveViewModel(
            OneKeyPrintVM::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            parameters = parameters,
            qualifier = qualifier
        )
    }

}
