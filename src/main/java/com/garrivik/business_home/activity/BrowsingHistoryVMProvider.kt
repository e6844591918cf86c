/*
 * Supplies a BrowsingHistoryVM whenever it is called, so an instance can stand wherever a () ->
 * BrowsingHistoryVM is expected, with the lookup deferred until that moment.
 */
package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.BrowsingHistoryVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves the view model from the activity's Koin scope, falling back to the default creation extras.
private class BrowsingHistoryVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BrowsingHistoryVM {
    /**
     * The model lives in the activity's viewModelStore, so repeated calls against the same store
     * hand back the instance already kept there.
     */
    override fun invoke(): BrowsingHistoryVM {
        // The parameters producer is passed through uninvoked, leaving Koin to decide when to call
        // it.
        return resolveViewModel(
            vmClass = BrowsingHistoryVM::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
