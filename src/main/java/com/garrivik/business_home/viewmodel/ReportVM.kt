/*
 * Forwards report submission and upload setup to a ReportModel and exposes its reportLv. report
 * runs in serverAwait and returns nothing, while uploadConfig hands back the model's result
 * directly.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.ReportModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.ModelReportsParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import java.io.File

class ReportVM(private val reportModel: ReportModel) : BaseViewModel() {

    val reportLv = reportModel.reportLv

    fun report(param: ModelReportsParam) {
        serverAwait {
            reportModel.report(param)
        }
    }

    fun uploadConfig(req: ModelUploadConfigParam, files: List<File>) = reportModel.uploadConfig(req, files)

}
