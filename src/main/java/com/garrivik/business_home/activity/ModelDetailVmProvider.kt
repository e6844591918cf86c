/*
 * Builds ModelDetailVM through Koin for a given activity and serves as a ViewModel factory lambda.
 * The qualifier and parameters are forwarded as given, and the extras producer is optional.
 */
package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.garrivik.business_home.viewmodel.ModelDetailVM

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ModelDetailVmProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Binding the instance to the activity's ViewModelStore and Koin scope scopes it to that
        // activity. When no extras producer exists, defaultViewModelCreationExtras is used.
        return resolveViewModel(
            ModelDetailVM::class,
            store,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
