/*
 * Supplies a LoginVM on demand as a Function0 for a lazy delegate. invoke resolves it through Koin
 * using the activity's ViewModelStore and Koin scope, and passes along the optional qualifier and
 * parameters.
 */
package com.garrivik.business_login.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_login.viewmodel.LoginVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

class ConfigFlowLoginVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<LoginVM> {

    override fun invoke(): LoginVM {
        val store: ViewModelStore = activity.viewModelStore
        // The caller's extras win; a missing producer or a null result falls back to the activity
        // defaults.
        val extras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope = activity.getKoinScope()
        // Passing null as the key means no custom key is used.
        return resolveViewModel(
            LoginVM::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }

}
