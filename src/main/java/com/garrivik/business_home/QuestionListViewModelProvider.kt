/*
 * Creates QuestionVM lazily through Koin, held in the activity's ViewModelStore so repeated
 * invocations return the stored instance.
 */
package com.garrivik.business_home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.garrivik.business_home.viewmodel.QuestionVM

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class QuestionListViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Extras come from extrasProducer if present, otherwise from the activity's defaults, and
        // qualifier and parameters pass straight through to Koin.
        return resolveViewModel(
            QuestionVM::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            parameters = parameters,
            qualifier = qualifier
        )
    }
}
