/*
 * Holds a report's fields: target, two reason levels, description, contact details, agreement
 * strings, signature, and three file lists. Every property is nullable but defaults to an empty
 * value or false, so a no-argument instance holds no nulls.
 */
package com.garrivik.lib_service.http.req

data class ModelReportsParam(
    var targetId: String? = "",
    var targetType: String? = "",
    var reasonL1: String? = "",
    var reasonL2: String? = "",
    var description: String? = "",
    var images: MutableList<ReportFileParam>? = mutableListOf(),
    var originalUrl: String? = "",
    var propertyFiles: MutableList<ReportFileParam>? = mutableListOf(),
    var authorizeFiles: MutableList<ReportFileParam>? = mutableListOf(),
    var owner: String? = "",
    var hasOwnership: Boolean? = false,
    var patentNumber: String? = "",
    var email: String? = "",
    var phone: String? = "",
    var address: String? = "",
    var legalAgreements: MutableList<String>? = mutableListOf(),
    var signature: String? = "",
) {
    /**
     * One file entry, shared by images, propertyFiles and authorizeFiles; aspectRatio defaults to
     * 1F when not given.
     */
    data class ReportFileParam(
        var key: String? = "",
        var bucket: String? = "",
        var format: String? = "",
        var source: String? = "",
        var aspectRatio: Float? = 1F,
    )
}
