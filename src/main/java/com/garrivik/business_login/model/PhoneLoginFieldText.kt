/*
 * Builds a mapper from a reflected PhoneLoginParam field to name=value text. The value is
 * URL-encoded and null becomes empty, so "a b" yields "a+b".
 */
package com.garrivik.business_login.model

import com.garrivik.lib_service.http.req.PhoneLoginParam

import java.lang.reflect.Field
import java.net.URLEncoder

internal fun phoneLoginFieldText(param: PhoneLoginParam): (Field) -> CharSequence = { field ->
    field.isAccessible = true
    "${field.name}=${
        URLEncoder.encode(field.get(param)?.toString().orEmpty())
    }"
}
