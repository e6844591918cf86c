package com.garrivik.business_profile.fragment

import com.garrivik.lib_service.http.resp.ModelEntity

import kotlinx.coroutines.flow.FlowCollector

// Loads the liked list when the model list is empty
class MyProfileFragmentLoadLikesCollector(private val fragment: MyProfileFragment): FlowCollector<List<ModelEntity>> {
    override suspend fun emit(value: List<ModelEntity>) {
        if (value.isEmpty()) {
            // collect suspends this emit until the likes flow completes. A non-empty model list
            // skips the request.
            fragment.profileVM.getLikeList(1).collect(MyProfileFragmentSelectLikesTabCollector(fragment))
        }
    }

}
