/*
 * Holds a user's name parts, gender, avatar, country id and timestamps, all as non-null strings.
 */
package com.garrivik.lib_service.http.resp

data class UserInfoProfile(
    val nickname: String,
    val firstName: String,
    val middleName: String,
    val last_name: String,
    val gender: String,
    val avatar: String,
    val country_id: String,
    val updated_at: String,
    val created_at: String
)
