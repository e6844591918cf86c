/*
 * Resolves LoginVM through Koin from the given activity's ViewModelStore and Koin scope. The
 * lookup happens only when the object is invoked, so the store and extras are read at that moment
 * rather than at construction.
 */
package com.garrivik.business_login.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_login.viewmodel.LoginVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class LoginVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginVM {
    override fun invoke(): LoginVM {
        val store: ViewModelStore = activity.viewModelStore
        // Caller-supplied extras take priority. A null producer, or a producer that returns null,
        // falls back to the activity's default creation extras.
        val extras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            LoginVM::class, store, null, extras, qualifier, activity.getKoinScope(), parameters
        )
    }
}
