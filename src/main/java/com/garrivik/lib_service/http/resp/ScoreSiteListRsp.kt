/*
 * Names a mutable ArrayList of ScoreSiteListRspItem as its own type, adding no members.
 */
package com.garrivik.lib_service.http.resp

class ScoreSiteListRsp : ArrayList<ScoreSiteListRspItem>()
