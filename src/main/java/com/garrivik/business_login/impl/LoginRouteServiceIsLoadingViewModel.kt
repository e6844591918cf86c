/*
 * Resolves a LoginVM for the activity on each invoke, combining the activity's ViewModelStore,
 * creation extras and Koin scope, so the instance belongs to that activity's store.
 */
package com.garrivik.business_login.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_login.viewmodel.LoginVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Koin viewModel 委托的初始化函数，用于解析 LoginVM 实例
 */
class LoginRouteServiceIsLoadingViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * 从 Activity 的 ViewModelStore 和 Koin 作用域中解析 LoginVM
     */
    override fun invoke(): ViewModel {
        // The store survives configuration changes, so a LoginVM already present in it is reused
        // instead of created anew.
        val store = activity.viewModelStore
        // Extras from the caller win; with no producer the activity's default extras are taken,
        // evaluated again on every invoke.
        val extras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        // The activity's Koin scope provides the definitions needed to build LoginVM and its
        // dependencies.
        val scope = activity.getKoinScope()

        // Qualifier and parameters are forwarded as given, letting Koin choose the matching
        // LoginVM definition and supply its constructor arguments.
        return resolveViewModel(
            vmClass = LoginVM::class,
            viewModelStore = store,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
