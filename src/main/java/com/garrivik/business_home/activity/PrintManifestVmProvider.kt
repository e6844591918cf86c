/*
 * Supplies a PrintManifestVM for an activity by having Koin resolve it against the activity's
 * ViewModelStore and Koin scope. Because the store keeps created ViewModels, later calls for the
 * same store get the kept instance instead of building a new one.
 */
package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.PrintManifestVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 ViewModel 工厂 lambda — 等价 Kotlin `by viewModel<PrintManifestVM>()` 委托
 通过 Koin resolveViewModel 解析 ViewModel
 */
class PrintManifestVmProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Caller-supplied extras take precedence, and without them the activity's default creation
     * extras are used. Qualifier and parameters pass through unchanged, and the key is left null.
     */
    override fun invoke(): ViewModel {
        return resolveViewModel<PrintManifestVM>(
            PrintManifestVM::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
