/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package com.garrivik.business_profile.fragment

import androidx.fragment.app.Fragment

class MyProfileFragmentMessageOwner(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
