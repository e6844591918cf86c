package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.RecommendVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves the view model from the activity's Koin scope, falling back to the default creation extras.
private class RecommendVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RecommendVM {
    /**
     * Reading viewModelStore and the Koin scope requires an attached activity. If the store
     * already holds a RecommendVM, that instance is returned instead of a new one.
     */
    override fun invoke(): RecommendVM {
        return resolveViewModel(
            vmClass = RecommendVM::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
