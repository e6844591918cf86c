/*
 * Holds a titled rule whose items each carry one content string.
 */
package com.garrivik.lib_service.http.resp

data class ScoreRuleEntity(val title: String, val list: List<ScoreRuleItemEntity>) {
    data class ScoreRuleItemEntity(val content: String)
}
