/*
 * Keyword search for creators; paging defaults to page 1 with 20 results, and every field but
 * keyword is nullable.
 */
package com.garrivik.lib_service.http.req

data class CreatorSearchParam (
  var requestId:String? = "",
  var did:String? = "",
  var keyword:String,
  var pageNumber:Int? = 1,
  var pageSize:Int? = 20

)
