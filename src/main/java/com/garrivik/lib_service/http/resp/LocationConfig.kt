/*
 * Has no constructor parameters, so both read-only fields start as empty strings.
 */
package com.garrivik.lib_service.http.resp

class LocationConfig {
      val lang: String=""
      val countryCode: String=""
}
