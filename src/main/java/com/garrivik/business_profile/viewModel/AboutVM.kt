/*
 * ViewModel that runs AboutModel's version check and download-link lookup inside serverAwait; the
 * results land on the model's LiveData, which this class exposes by reference.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.AboutModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.VersionDetailModel

class AboutVM(private val aboutModel: AboutModel): BaseViewModel() {



    /**
     * The payload is nullable, so observers must handle a null value.
     */
    val versionUpdateLv: SingleLiveData<VersionDetailModel?> =aboutModel.versionUpdateLv
    val downloadUrlLv: SingleLiveData<String> =aboutModel.downloadUrlLv

    fun getVersion(){
        serverAwait {
            (aboutModel.getVersion())
        }
    }

    fun getDownloadUrl(version:String){
        serverAwait {
            (aboutModel.getDownloadUrl(version))
        }
    }
}
