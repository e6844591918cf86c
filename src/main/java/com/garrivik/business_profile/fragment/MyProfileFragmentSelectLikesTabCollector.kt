package com.garrivik.business_profile.fragment

import com.garrivik.lib_service.http.resp.ModelEntity

import kotlinx.coroutines.flow.FlowCollector

// Opens the likes tab when the liked list has entries
class MyProfileFragmentSelectLikesTabCollector(private val fragment: MyProfileFragment): FlowCollector<List<ModelEntity>> {
    override suspend fun emit(value: List<ModelEntity>) {
        if (value.isNotEmpty()) {
            // Index 2 is the third page, ProfilePraiseFragment. An empty list leaves the current
            // page unchanged.
            fragment.binding.viewPager2.setCurrentItem(2)
        }
    }

}
