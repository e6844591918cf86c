package com.garrivik.business_home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.garrivik.business_home.viewmodel.PrintManifestVM
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

// Resolves the view model from the activity's Koin scope, falling back to the default creation extras.
private class PrintManifestVMProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PrintManifestVM {
    override fun invoke(): PrintManifestVM {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // A supplied extras producer replaces the activity defaults entirely; the two are never
        // merged.
        val extras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The qualifier and parameters resolve against this activity's own Koin scope.
        val scope: Scope = activity.getKoinScope()

        // If the store already holds a PrintManifestVM, that instance is returned.
        return resolveViewModel(
            vmClass = PrintManifestVM::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
