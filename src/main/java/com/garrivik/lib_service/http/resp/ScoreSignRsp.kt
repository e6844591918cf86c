/*
 * Carries an awarded flag, a point count, and a rule code and name.
 */
package com.garrivik.lib_service.http.resp

data class ScoreSignRsp(val awarded: Boolean, val points: Int, val rule_code: String, val rule_name: String)
