/*
 * Resolves a LoginVM through Koin for one activity. It is a zero-argument function, so it can be
 * handed to lazy or called directly. Nothing is resolved until invoke runs.
 */
package com.garrivik.business_login.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_login.viewmodel.LoginVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class EmailCodeVmProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginVM {
    /**
     * The opt-in is needed because getKoinScope and resolveViewModel are marked as internal Koin
     * API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LoginVM {
        // The extras come from extrasProducer when one is given, else from the activity's
        // defaults. The instance is kept in the activity's ViewModelStore, so later calls with the
        // same qualifier reuse it.
        return resolveViewModel(
                LoginVM::class,
                activity.viewModelStore,
                extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = activity.getKoinScope(),
                parameters = parameters
            )
    }
}
