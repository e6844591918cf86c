/*
 * Request body for print job feedback, combining free-text opinion, a numeric evaluation, the job
 * id, a country code and the list of attached file references.
 */
package com.garrivik.lib_service.http.req

data class PrintFeedbackParam(
    val opinion: String,// 意见
    val countryCode: String,// 不带field_
    val files: List<ReportFileParam>,
    val jobId: String,
    val evaluation: Int
) {
    /**
     * Key, bucket and source default to empty strings, while contact email and feedback id default
     * to null.
     */
    data class ReportFileParam(
        var key: String? = "",
        var bucket: String? = "",
        var source: String? = "",
        var contactEmail: String? = null,
        var feedbackId: String? = null
    )
}
