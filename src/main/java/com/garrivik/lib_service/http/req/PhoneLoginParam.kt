/*
 * Snake-case fields mirror OAuth2 token request parameters, and each defaults to an empty string.
 */
package com.garrivik.lib_service.http.req

class PhoneLoginParam {
    var grant_type: String = ""
    var client_id: String = ""
    var username: String = ""
    var password: String = ""
    var password_type: String = ""
    var scope: String = ""
}
