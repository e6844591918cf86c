/*
 * Produces ProfileVM through Koin from the ViewModelStore of the owner that ownerProducer returns,
 * so calls made while that owner is alive share a single instance.
 */
package com.garrivik.business_profile.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.garrivik.business_profile.viewModel.ProfileVM

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MyProfileFragmentProfileViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras?)?, private val parameters: ParametersDefinition?): () -> ProfileVM {
    override fun invoke(): ProfileVM {
        // The key is null; creation extras fall back to the fragment's defaults when no producer
        // is given or it yields null, and the fragment supplies the Koin scope.
        return resolveViewModel(ProfileVM::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters)
    }

}
