/*
 * Resolves MessageVM through Koin in the ViewModelStore of whatever owner ownerProducer returns.
 * The store keeps the instance, so repeated calls for the same owner get the same view model for
 * as long as that owner lives.
 */
package com.garrivik.business_profile.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.garrivik.business_profile.viewModel.MessageVM

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MyProfileFragmentMessageViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras?)?, private val parameters: ParametersDefinition?): () -> MessageVM {
    override fun invoke(): MessageVM {
        // If extrasProducer is null or returns null, the fragment's default creation extras are
        // used; the Koin scope always comes from the fragment, even when the store belongs to
        // another owner.
        return resolveViewModel(MessageVM::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters)
    }

}
