/*
 * Resolves a MainVM through Koin for one activity. It is a zero-argument function, so it can be
 * handed to lazy or called directly. Nothing is resolved until invoke runs.
 */
package com.garrivik.business_login.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_login.viewmodel.MainVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class TopicListVmProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainVM {
    /**
     * The opt-in is needed because getKoinScope and resolveViewModel are marked as internal Koin
     * API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainVM {
        // The extras come from extrasProducer when one is given, else from the activity's
        // defaults. The view model is stored in the activity's ViewModelStore and resolved in the
        // activity's Koin scope.
        return resolveViewModel(
                MainVM::class,
                activity.viewModelStore,
                extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = activity.getKoinScope(),
                parameters = parameters
            )
    }
}
