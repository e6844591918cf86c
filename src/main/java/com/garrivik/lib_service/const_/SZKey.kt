/*
 * Holds the string keys shared across the service library as top-level const vals, so any module
 * can use them without an instance. Most values repeat their constant's name exactly, but several
 * do not, so callers match on the string and not on the identifier. Kotlin inlines const vals into
 * each caller at compile time, so a changed value takes effect only where callers are rebuilt.
 * Anything already saved or posted under the old string will no longer match. Every value must
 * stay distinct, since two constants sharing a string would be indistinguishable to any lookup.
 */
package com.garrivik.lib_service.const_

const val kUid = "kUid"

const val kMqttData = "kMqttData"

const val kIMData = "kIMData"

const val kAuthDomain = "kAuthDomain"

const val kSettingBaseUrls = "kSettingBaseUrls"

/** h5带的渠道参数 */
const val kH5Channel = "SCCHANNEL"

// setting 配置
const val kSetting = "kSetting"

/** 登录 */
const val kLoginStyle = "kLoginStyle"

/**
 * The value is the bare "lang", unlike the k-prefixed strings around it, so renaming the constant
 * must leave the string as it is.
 */
const val kSwitchLang = "lang"

// sp keys
const val isShowPrivacyAlert = "SCIsShowPrivacyAlert"
/**
 * Like isShowPrivacyAlert above, this uses an SC-prefixed value with no k on the identifier, so
 * search by the string when tracing where it is read.
 */
const val isShowGuide = "SCIsShowGuidePage"

const val kCurrentSetting = "kCurrentSetting"
const val kChangeDeviceName = "kChangeDeviceName"
const val kChangeDevicePosition = "kChangeDevicePosition"

const val kSearchFilter = "kSearchFilter"

/**
 * Three distinct keys, one per selection list, so each list is addressed on its own and apart from
 * kSearchFilter.
 */
const val kSelectDevicePositionList = "kSelectDevicePositionList"
const val kSelectDeviceTypeList = "kSelectDeviceTypeList"
const val kSelectDeviceStatusList = "kSelectDeviceStatusList"
const val kSetShutDown = "kSetShutDown"

const val kDeviceUnzip = "kDeviceUnzip"

const val kDeviceDownload = "kDeviceDownload"

const val kUploadLogCmd = "kUploadLogCmd"

const val kVerifyDevicePWKey = "kVerifyDevicePWKey"

const val kCorrectSuccess = "kCorrectSuccess"

const val kDefaultTab = "kDefaultTab"

const val kJPushSetAlias = "kJPushSetAlias"

const val kInitIMKey = "kInitIMKey"

const val kIMModelKey = "kIMModelKey"

const val kUUIDKey = "kUUIDKey"

const val kSubIMDeviceStatusKey = "kSubIMDeviceStatusKey"

const val kSliceStatusUpdateMsgKey = "kSliceStatusUpdateMsgKey"

const val kSliceResultMsgKey = "kSliceResultMsgKey"

const val kCanceledSliceTaskId = "kCanceledSliceTaskId"

/** SharedPreferences */
const val kIsLogin = "kIsLogin"

/**
 * Country and language codes sit under separate keys, so a locale kept this way is split in two
 * and must be put back together by whoever reads it.
 */
const val kLocaleCountryCode = "kLocaleCountryCode"

const val kLocaleLanguageCode = "kLocaleLanguageCode"

/** 消息页切换语言选择的index */
const val kLocaleIndex = "kLocaleIndex"

/**
 * There are two separate token keys, so clearing the value under one leaves the value under the
 * other in place.
 */
const val kUserCenterAccessTokenData = "kUserCenterAccessTokenData"

const val kLoginSuccessTokenData = "kLoginSuccessTokenData"

const val kUserData = "kUserData"

const val kUserConfig = "kUserConfig"

/** 是否token登录完善资料 key：单键登录，需要完善资料才能进入app */
const val kProfileCompleted = "profileCompleted"

const val kFeedbackContactEmail = "kFeedbackContactEmail"

const val kSearchCollectionSwitch = "kSearchCollectionSwitch"
const val kRecommendSwitch = "kRecommendSwitch"
const val kModelTranslateSwitch = "kModelTranslateSwitch"
const val kModelTranslateLanguage = "kModelTranslateLanguage"

const val kScoreBannerItems = "kScoreBannerItems"

const val kHomeBannerItems = "kHomeBannerItems"

const val kMallBannerItems = "kMallBannerItems"

//打印配置信息开关
const val kPrintConfigInfoSwitch = "kPrintConfigInfoSwitch"

/**
 * kAdIds and kADListKey differ in casing and suffix, so look them up with their exact strings.
 */
const val kAdIds = "kAdIds"
const val kADListKey = "kADListKey"
const val kShowHomeADKey = "kShowHomeADKey"
const val kAdBannerItem = "kAdBannerItem"
const val kAdCurrentIndex = "kAdCurrentIndex"
const val kRefreshPointKey = "kRefreshPointKey"
const val kRefreshPointShowKey = "kRefreshPointShowKey"
const val kNoticeShowKey = "kNoticeShowKey"
const val kRefreshUnread = "kRefreshUnread"
const val kIsShowCameraAlert = "kIsShowCameraAlert"
const val kIsShowPhotoAlert = "kIsShowPhotoAlert"
const val kIsShowNotificationAlert = "kIsShowNotificationAlert"
const val kIsShowLocationAlert = "kIsShowLocationAlert"

const val kIsShowScanCodeAlert = "kIsShowScanCodeAlert"
const val kIsShowDataStats = "kIsShowDataStats"
const val kIsShowDeleteAll = "kIsShowDeleteAll"
const val kIsShowAddPrint = "kIsShowAddPrint"
const val kAgreeShopifyKey = "kAgreeShopifyKey"
const val kShopifySiteInfo = "kShopifySiteInfo"
const val kShowMallKey = "kShowMallKey"
const val kCheckAppVersion = "kCheckAppVersion"
const val kOneKeyPrintCount = "kOneKeyPrintCount"

const val kUpdateAllSoftwareKey = "kUpdateAllSoftwareKey"
const val kNeedUpgrading = "kNeedUpgrading"
const val kPrivateUpdateMsg = "kPrivateUpdateMsg"
const val kPrivateSoftwareUpdate = "kPrivateSoftwareUpdate"
/**
 * The extra spaces before the equals signs in this block only align the columns and do not change
 * the strings.
 */
const val kDeviceOfflineKey     = "kDeviceOfflineKey"
const val kDeviceOfflineOrOnline = "kDeviceOfflineOrOnline"
const val kNetworkStateChange   = "kNetworkStateChange"

const val kBindDeviceSuccess    = "kBindDeviceSuccess"

const val kRefreshMinePage      = "kRefreshMinePage"
const val kRefreshMessageList   = "kRefreshMessageList"
const val kRefreshDeviceList    = "kRefreshDeviceList"
const val kRefreshDeviceCount   = "kRefreshDeviceCount"
const val kRefreshHistoryList   = "kRefreshHistoryList"
const val kUpdateDeviceInfo     = "kUpdateDeviceInfo"
const val kUpdateDeviceStatus   = "kUpdateDeviceStatus"
const val kDeviceUnbind         = "kDeviceUnbind"
const val kRefreshJPushStatus   = "kRefreshJPushStatus"
const val kGoToTabHome          = "kGoToTabHome"

const val kDeviceId = "kDeviceId"

/** 主题管理 */
const val kDeviceTopics = "kDeviceTopics"

/**
 * The tracking switch, interval and size each have their own key, with no combined entry.
 */
const val kTrackSwitch = "kTrackSwitch"
const val kTrackInterval = "kTrackInterval"
const val kTrackSize = "kTrackSize"

/**
 * The current and pending i18n version codes use two keys, so both values can exist side by side.
 */
const val kI18nVersionCode = "kI18nVersionCode"
const val kI18nPendingVersionCode = "kI18nPendingVersionCode"

/** 多语言切换的偏好设置顺序，最近选中的放在第一位，其他的按之前的顺序 */
const val kI18nLanguageOrder = "kI18nLanguageOrder"

const val kRefreshDeviceDetailHeader = "kRefreshDeviceDetailHeader"

const val kRefreshDeviceDetail = "kRefreshDeviceDetail"

const val kSubscribeDeviceInfo = "kSubscribeDeviceInfo"

const val kRefreshUserInfo = "kRefreshUserInfo"

const val kRefreshUnreadCountApi = "kRefreshUnreadCountApi"

const val kMqttConnectedTimeStamp = "kMqttConnectedTimeStamp"

const val kMqttConnected = "kMqttConnected"

const val kRefreshWeb = "kRefreshWeb"

const val kRefreshWorkOrder = "kRefreshWorkOrder"

const val kRefreshWorkOrderDetailScoreState = "kRefreshWorkOrderDetailScoreState"

/**
 * The value drops the k prefix and reads "registrationID", which differs from the constant's name.
 */
const val kRegistrationID = "registrationID"
