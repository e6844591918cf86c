/*
 * Resolves PrintManifestVM through Koin against the given activity's view model store and Koin
 * scope. Repeated calls for the same activity therefore return the stored instance rather than a
 * new one.
 */
package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.PrintManifestVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class PrintManifestVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PrintManifestVM {
    override fun invoke(): PrintManifestVM =
        resolveViewModel(
            PrintManifestVM::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
}
