/*
 * Resolves a LoginVM for the activity each time it is invoked, drawing on the activity's
 * ViewModelStore, creation extras and Koin scope, so the instance is tied to that activity's
 * store.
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
class LoginRouteServiceGetUserInfoViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * 从 Activity 的 ViewModelStore 和 Koin 作用域中解析 LoginVM
     */
    override fun invoke(): ViewModel {
        // The store keeps view models across configuration changes, so a LoginVM already held
        // there is returned rather than built again.
        val store = activity.viewModelStore
        // Extras from the caller take priority; without a producer the activity's default extras
        // are used, read again on every invoke.
        val extras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        // The activity's Koin scope supplies the definitions used to construct LoginVM and its
        // dependencies.
        val scope = activity.getKoinScope()

        // The qualifier and parameters pass through unchanged, so Koin selects the matching
        // LoginVM definition and feeds its constructor.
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
