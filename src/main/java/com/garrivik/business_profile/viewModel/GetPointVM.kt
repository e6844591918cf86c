/*
 * Loads points through serverAwait for the current language, and observers read the result from
 * pointLv, which is shared with the model.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.GetPointModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.LocaleHelper

class GetPointVM(private val getPointModel: GetPointModel) : BaseViewModel() {

    val pointLv = getPointModel.pointLv

    fun getPoints() {
        serverAwait {
            // The !! throws a NullPointerException if no current language is set.
            getPointModel.getPoints(LocaleHelper.getCurrentLanguage()!!)
        }
    }

}
