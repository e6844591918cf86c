/*
 * Feeds the home screen. Its LiveData fields are HomeModel's own, filled when the fetch methods
 * run their model calls inside serverAwait.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.HomeModel
import com.garrivik.lib_common.base.BaseViewModel

class HomeVM(private val homeModel: HomeModel) : BaseViewModel() {

    val wordsLiveData = homeModel.wordsLiveData

    val categoriesLiveData = homeModel.categoriesLiveData

    val categoriesCacheLiveData = homeModel.categoriesCacheLiveData

    val shopifySiteLv = homeModel.shopifySiteLv

    fun getBottomWord() {
        serverAwait { homeModel.getBottomWord() }
    }

    /**
     * Unlike the other fetches, this one skips serverAwait and returns the model's result
     * directly.
     */
    fun getCategoryListCache() = homeModel.getCategoryListCache()

    fun getCategoryList() {
        serverAwait { homeModel.getCategoryList() }
    }

    fun getShopifySiteList() {
        serverAwait { homeModel.getShopifySiteList() }
    }
}
