/*
 * Collects system-wide switches and optional nested configuration sections into one value; each
 * nested section is nullable, so a missing section stays null.
 */
package com.garrivik.lib_service.http.resp

/**
 * The three Boolean? switches default to true only when omitted, but an explicit null is still
 * accepted, so readers must handle null.
 */
data class SystemConfig(val shareLinkSwitch: Boolean,
                   val printConfig: PrintConfig?,
                   // 报告后台配置
                   val reportConfig: ReportContentConfig?,
                   // 报告内容网页列表
                   val reportsConfig: ReportsConfig?,
                   val trackConfig: TrackConfig?,
                   val loginThirdAppConfig: LoginThirdAppConfig?,
                   val buyMachineConfig: Map<String, String>?,
                   var printDurationSwitch: Boolean? = true,
                   val suppliesNotMatchConfig: List<NotMatchConfig>?,
                   var searchCollectionSwitch: Boolean? = true,
                   var filamentRecommendSwitch: Boolean? = true,
                   var domainConfig: DomainConfig?,
                     var locationConfig: LocationConfig?)
