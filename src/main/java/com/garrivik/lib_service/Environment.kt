package com.garrivik.lib_service

/**
 * One server environment the app can run against; "kCurrentSetting" holds the index into list.
 * The base-URL setting (SettingUrlUtil.saveBaseUrls, "kSettingBaseUrls") overrides the addresses.
 */
data class Environment(
    val env: String,
    val baseurl: String,
    val updateUrl: String,
    val userCenterUrl: String,
    val reportUrl: String,
    val versionManageAppId: String,
    val versionManagePlatformId: String,
    val loginClientId: String,
    val googleServerClientId: String
)

/**
 * Indexes 0 and 1 report tracking under "/log" and bind printers against their own base url;
 * the others bind against the release server.
 */
val list: List<Environment> = listOf(
    Environment(
        "development",
        "https://api.cloud.example",
        "https://api.cloud.example",
        "https://api.cloud-service.example",
        "https://api.cloud.example",
        "flashstudio", "android", "flashstudio-android", "YOUR_GOOGLE_SERVER_CLIENT_ID"
    ),
    Environment(
        "test",
        "https://api.cloud.example",
        "https://api.cloud.example",
        "https://api.cloud-service.example",
        "https://api.cloud.example",
        "flashstudio", "android", "flashstudio-android", "YOUR_GOOGLE_SERVER_CLIENT_ID"
    ),
    Environment(
        "production",
        "https://api.devicecloud.example",
        "https://api.devicecloud.example",
        "https://api.cloud-service.example",
        "https://api.devicecloud.example",
        "flashstudio", "android", "flashstudio-android", "YOUR_GOOGLE_SERVER_CLIENT_ID"
    ),
)

@JvmName("environments")
fun getList(): List<Environment> = list
