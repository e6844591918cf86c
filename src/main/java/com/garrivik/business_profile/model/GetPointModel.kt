/*
 * Fetches benefit entries for a language and publishes them on pointLv. A successful reply with
 * code 0 posts its list, or an empty one if the list is null. A non-cancellation failure shows a
 * localized toast and posts an empty list.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.CancellationException
import unnamed.serverData

class GetPointModel(
    private val commonService: CommonService
) {
    val pointLv = SingleLiveData<List<SZBenefitModel>>()

    suspend fun getPoints(language: String) {
        val result = commonService.getPoint(language).serverData()
        if (result.succeeded) {
            val data = result as DataResult.Success<BaseModel<List<SZBenefitModel>>>
            // A non-zero code posts nothing and shows no toast, so observers keep whatever they
            // last received.
            if (data.data.code == 0) {
                pointLv.postValue(data.data.data ?: mutableListOf())
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip1"))
                pointLv.postValue(mutableListOf())
            }
        }
    }
}
