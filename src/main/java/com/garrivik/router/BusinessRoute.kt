/*
 * Wraps ARouter navigation in one-call helpers and holds the route path strings that callers and
 * destinations must agree on. Each helper builds a postcard from a path, attaches extras under
 * fixed keys and optional Intent flags, then calls navigation() to launch it. The key strings used
 * here, such as param, param0, name and title, are the contract the opened screen reads. Nested
 * objects group the constants by module: paths begin with a group segment such as /login or
 * /profile, and NAME_ values sit beside them. No state is kept between calls.
 */
package com.garrivik.router

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

/**
 * A stateless singleton. Every helper goes through ARouter.getInstance(), so ARouter must be
 * initialised before any of them is called.
 */
object BusinessRoute {

    /**
     * 普通跳转
     */
    fun route(path: String) {
        // Navigates with no extras or flags. The path must match the declared route exactly,
        // including case; for example, ProfileRoute.PREPARE_PRINT is "/profile/PreparePrint" with
        // capitals.
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * 跳转主 Activity，清空当前任务栈并关闭启动动画。
     */
    fun routeRetainMain() {
        // Targets LoginRoute.MAIN. The two flags are OR-ed into a single int for the launched
        // intent, and withTransition(0, 0) requests zero enter and exit animation resources.
        ARouter.getInstance().build(LoginRoute.MAIN)
            .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withTransition(0, 0) // 无过渡动画
            .navigation()
    }

    fun routeWithInt(path: String, param: Int) {
        // Puts the Int under the generic key "param". routeWithString uses the same key for a
        // String, so the receiver must read the type that matches the helper that opened it.
        ARouter.getInstance().build(path)
            .withInt("param", param)
            .navigation()
    }

    fun routeWithString(path: String, param: String) {
        ARouter.getInstance().build(path)
            .withString("param", param)
            .navigation()
    }

    fun routeWithStringBoolean(path: String, param0: String, param1: Boolean) {
        // The keys are positional: param0 carries the String and param1 the Boolean, not named
        // fields.
        ARouter.getInstance().build(path)
            .withString("param0", param0)
            .withBoolean("param1", param1)
            .navigation()
    }

    /**
     * The id goes under "param" rather than "id", the same key routeWithString uses, while name
     * and avatar keep their own keys.
     */
    fun routeWithCreator(path: String, id: String, name: String, avatar: String) {
        ARouter.getInstance().build(path)
            .withString("param", id)
            .withString("name", name)
            .withString("avatar", avatar)
            .navigation()
    }

    fun routeWithBundle(path: String, bundle: Bundle) {
        // Uses the caller's Bundle for the extras instead of adding single keys, so the caller
        // decides every key the target sees.
        ARouter.getInstance().build(path)
            .with(bundle)
            .navigation()
    }

    fun routeRetainWithBundle(path: String, bundle: Bundle) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity already exists in the task, the
        // activities above it are finished instead of a new copy being stacked on top. The Bundle
        // is still delivered.
        ARouter.getInstance().build(path)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .with(bundle)
            .navigation()
    }

    /**
     * Always opens ProfileRoute.WEB. The defaults on the nullable parameters apply only when an
     * argument is omitted, so an explicit null is handled in the body.
     */
    fun routeWeb(
        title: String,
        url: String,
        richText: String,
        isLocalUrl: Boolean? = false,
        needJointParams: Boolean? = false,
        updateTitle: Boolean? = false,
        pageType: Int? = WebPageType.NORMAL,
        showOriginTitle: Boolean? = true,
    ) {
        // Each nullable argument is normalised before it is written. The three flags become false
        // unless they are exactly true, pageType falls back to WebPageType.NORMAL, and
        // showOriginTitle falls back to true. For example, isLocalUrl = null and pageType = null
        // send false and 0.
        ARouter.getInstance().build(ProfileRoute.WEB)
            .withString("title", title)
            .withString("url", url)
            .withString("richText", richText)
            .withBoolean("isLocalUrl", isLocalUrl == true)
            .withBoolean("needJointParams", needJointParams == true)
            .withBoolean("updateTitle", updateTitle == true)
            .withInt("pageType", pageType ?: WebPageType.NORMAL)
            .withBoolean("showOriginTitle", showOriginTitle ?: true)
            .navigation()
    }

    /**
     * Opens the same WEB route as routeWeb. The routeWeb flags are fixed to false, model extras
     * are added, and showOriginTitle is not put at all. Because pageType has a default but is
     * followed by required parameters, callers must name the later arguments to leave pageType
     * out.
     */
    fun routeWebModel(
        title: String,
        url: String,
        pageType: Int? = WebPageType.NORMAL,
        modelId: String,
        isAdd: Boolean,
        liked: Boolean,
        likeCount: Int,
    ) {
        // isAdd is written under the key "addPrint", not "isAdd". A null pageType falls back to
        // NORMAL as in routeWeb.
        ARouter.getInstance().build(ProfileRoute.WEB)
            .withString("title", title)
            .withString("url", url)
            .withString("richText", "")
            .withBoolean("isLocalUrl", false)
            .withBoolean("needJointParams", false)
            .withBoolean("updateTitle", false)
            .withInt("pageType", pageType ?: WebPageType.NORMAL)
            .withString("modelId", modelId)
            .withBoolean("addPrint", isAdd)
            .withBoolean("liked", liked)
            .withInt("likeCount", likeCount)
            .navigation()
    }

    /**
     * Holds the paths in the login group; MAIN is the target of routeRetainMain. ARouter takes the
     * first path segment, here /login, as the default group.
     */
    object LoginRoute {
        //region Activity 路由
        const val MAIN = "/login/main"
        /**
         * NAME_ values have no leading slash or group segment, unlike the paths. None of the
         * helpers here passes them to build().
         */
        const val NAME_MAIN = "main"
        const val PWD_LOGIN = "/login/pwdLogin"
        const val NAME_PWD_LOGIN = "pwdLogin"
        const val SMS_LOGIN = "/login/smsLogin"
        const val NAME_SMS_LOGIN = "smsLogin"
        const val REGISTER = "/login/register"
        const val NAME_REGISTER = "register"
        const val BIND_PHONE = "/login/bindPhone"
        const val NAME_BIND_PHONE = "bindPhone"
        //endregion

        //region Service 路由
        const val MAIN_SERVICE = "/login/mainService"
        //endregion

        //region ViewModel 路由
        const val LOGIN_VM = "/login/loginVM"
        //endregion
    }

    /**
     * In the home group, HOME points at a fragment path even though its paired name is
     * "recommend".
     */
    object HomeRoute {
        //region Activity 路由
        const val HOME = "/home/homeFragment"
        const val NAME_HOME = "recommend"
        const val PRINT_MANIFEST = "/home/printManifest"
        const val NAME_MANIFEST = "manifest"
        const val PRINT_MANIFEST_SEARCH = "/home/printManifestSearch"
        const val NAME_MANIFEST_SEARCH = "manifest_search"
        const val IMAGE_SEARCH = "/home/imageSearch"
        const val INSTANCE_SKIP = "/home/instanceSkip"
        const val QUESTIONNAIRE = "/home/questionnaire"
        const val NAME_QUESTION = "userfile"
        const val BROWSING_HISTORY = "/home/browsingHistory"
        const val NAME_BROWSING = "browsing"
        const val COLLECTION_MANAGE = "/home/collectionManage"
        const val MODEL_DETAIL = "/home/modelDetail"
        const val NAME_MODEL_DETAIL = "model_detail"
        const val MODEL_COMMENT = "/home/modelComment"
        const val NAME_MODEL_COMMENT = "model_comment"
        const val MODEL_SEARCH = "/home/modelSearch"
        const val NAME_SEARCH = "search"
        const val MODEL_REPORT = "/home/modelReport"
        const val NAME_REPORT = "report"
        const val MODEL_VIEWER = "/home/modelViewer"
        const val MODEL_PRINT_PLATE = "/home/modelPrintPlate"
        const val WEEK_PRINT = "/home/weekPrint"
        const val NAME_WEEK_PRINT = "week_print"
        const val WEEK_PRINT_RULE = "/home/weekPrintRule"
        const val NAME_WEEK_PRINT_RULE = "week_print_rule"
        const val MODEL_CFG_FILES = "/home/modelCfgFiles"
        const val MODEL_SEARCH_RESULT = "/home/modelSearchResult"
        const val MODEL_FILE_PRINT = "/home/modelFileOneKeyPrint"
        const val MODEL_FILE_VIEWER = "/home/modelFileViewer"
        const val HOME_SERVICE = "/home/service"
        const val NAME_PRINT_QUEUE = "print_queue"
        const val NAME_PRINT_LIST = "print_list"
        const val NAME_MY_ALBUM_DETAIL = "my_album_detail"
        const val NAME_MODEL_PRINT_SET = "model_print_set"
        const val NAME_PRE_PRINT = "preprint"
        const val NAME_3D_EDIT = "3d_edit"
        //endregion

        //region Fragment 路由
        const val FILAMENT_SHOP_CAR = "/home/filamentShopCar"
        /**
         * For fragment routes, ARouter's navigation() returns the fragment instance and starts
         * nothing. route() and the other helpers discard that return value.
         */
        const val ONE_KEY_PRINT = "/home/oneKeyPrint"
        //endregion
    }

    /**
     * Holds the device group's activity, fragment and ViewModel paths.
     */
    object DeviceRoute {
        //region Activity 路由
        const val BIND_DEVICE = "/device/bindDevice"
        const val NAME_BIND_DEVICE = "bindDevice"
        const val DEVICE_DETAIL = "/device/deviceDetail"
        const val NAME_DEVICE_DETAIL = "device_detail"
        const val NAME_DEVICE_MONITOR = "device_monitor"
        const val DEVICE_SETTING = "/device/deviceSetting"
        const val NAME_DEVICE_SETTING = "deviceSetting"
        const val DEVICE_SETTING_CALIBRATE = "/device/deviceSettingCalibrate"
        const val NAME_DEVICE_SETTING_CALIBRATE = "calibrate"
        const val DEVICE_SETTING_NAME = "/device/deviceSettingName"
        const val NAME_DEVICE_SETTING_NAME = "name"
        const val DEVICE_SETTING_POSITION = "/device/deviceSettingPosition"
        const val NAME_DEVICE_SETTING_POSITION = "position"
        const val DEVICE_SETTING_TIME_CLOSE = "/device/deviceSettingTimeClose"
        const val NAME_DEVICE_SETTING_TIME_CLOSE = "timeClose"
        const val DEVICE_SETTING_DELAY_VIDEO_PLAY = "/device/deviceSettingDelayVideoPlay"
        const val NAME_DEVICE_SETTING_DELAY_VIDEO_PLAY = "delayVideoPlay"
        const val DEVICE_SETTING_DELAY_VIDEO = "/device/deviceSettingDelayVideo"
        const val NAME_DEVICE_SETTING_DELAY_VIDEO = "delayVideo"

        const val MESSAGE = "/device/message"
        const val NAME_MESSAGE = "message"
        /**
         * The segment "StatusOverview" keeps its capital S. Route lookup compares the exact
         * string.
         */
        const val STATUS_OVERVIEW = "/device/StatusOverview"
        const val NAME_STATUS_OVERVIEW = "statusOverview"
        const val LOCATION_OVERVIEW = "/device/locationOverview"
        const val NAME_LOCATION_OVERVIEW = "locationOverview"
        const val QRCODE_SCAN = "/device/qrcodeScan"
        const val NAME_QRCODE_SCAN = "qrCodeScan"
        const val FOUR_COLOR_PRINT = "/device/fourColorPrint"
        const val NAME_FOUR_COLOR_PRINT = "fourColorPrint"
        const val SERIES_U_PRINT = "/device/seriesUPrint"
        //endregion

        //region Fragment 路由
        const val FRAGMENT_QRCODE_SCAN = "/device/qrcodeScanFragment"
        const val NAME_FRAGMENT_QRCODE_SCAN = "qrcodeScan"
        const val FRAGMENT_DEV = "/device/devFragment"
        const val NAME_FRAGMENT_DEV = "device"
        //endregion

        //region ViewModel 路由
        const val DEVICE_VM = "/device/deviceVM"
        //endregion
    }

    /**
     * This is the largest group. Some paths nest deeper, such as /profile/collection/top, but
     * ARouter still files them under profile because only the first segment sets the default
     * group.
     */
    object ProfileRoute {
        //region Activity 路由
        const val PROFILE = "/profile/profileActivity"
        const val NAME_PROFILE = "profileActivity"
        const val NAME_FRAGMENT_PROFILE = "mine"
        const val NAME_DATA_CENTER = "data_center"
        const val OTHER_PROFILE = "/profile/otherProfile"
        const val SETTING = "/profile/setting"
        const val NAME_SETTING = "setting"
        const val PRINT_SCORE = "/profile/printScore"
        const val PRINT_SCORE_DETAIL = "/profile/printScoreDetail"
        const val NAME_SCORE = "points"
        const val NAME_SELECT_PRINT = "selectPrint"
        const val NAME_PREPARE_PRINT = "preparePrint"
        const val NAME_HISTORY_PRINT_RESULT = "historyResult"
        const val NAME_HISTORY_PRINT = "historyPrint"
        const val NAME_WEB = "web"
        const val RESET_ACCOUNT = "/profile/resetAccount"
        const val ACCOUNT_DELETE = "/profile/accountDelete"
        const val FEED_BACK = "/profile/feedBack"
        const val NAME_FEED_BACK = "feedback"
        /**
         * This path is separate from WEB; routeWeb and routeWebModel never target it.
         */
        const val H5_WEB = "/profile/h5Web"
        const val PRINT_FEED_BACK = "/profile/printFeedback"
        const val PRINT_FEED_BACK_REPLY = "/profile/printFeedbackReply"
        const val DATA_CENTER_MODEL = "/profile/dataCenter/model"
        const val APPEAL = "/profile/appeal"
        const val LOG_UPLOAD = "/profile/logUpload"
        //endregion

        //region Service 路由
        const val PROFILE_SERVICE = "/profile/profileService"
        //endregion

        //region Fragment 路由
        const val FRAGMENT_MY_PROFILE = "/profile/myProfileFragment"
        const val FANS_FOLLOW_LIST = "/profile/fansFollowList"
        const val FRAGMENT_PROFILE = "/profile/profileFragment"
        //endregion

        const val DELETE_AGREEMENT = "/profile/deleteAgreement"
        const val NAME_DELETE_AGREEMENT = "deleteAgreement"
        const val ABOUT = "/profile/about"
        const val NAME_ABOUT = "about"
        const val ABOUT_FUNCTION = "/profile/aboutFunction"
        const val NAME_ABOUT_FUNCTION = "aboutFunction"
        const val ABOUT_FUNCTION_DETAIL = "/profile/aboutFunctionDetail"
        const val NAME_ABOUT_FUNCTION_DETAIL = "aboutDetail"
        const val RESET_PWD = "/profile/resetPwd"
        const val NAME_RESET_PWD = "resetPwd"
        const val ACCOUNT_SECURITY = "/profile/accountSecurity"
        const val NAME_ACCOUNT_SECURITY = "accountSecurity"
        const val NAME_ACCOUNT_DELETE = "accountDelete"
        const val NAME_ABOUT_CONTACT = "aboutContact"
        const val ABOUT_CONTACT = "/profile/aboutContact"
        const val LOG_DEVICE = "/profile/logDevice"
        const val NAME_ALBUM_DETAIL = "album_detail"
        const val NAME_CREATOR_DETAIL = "creator_detail"
        const val MODELS_SEARCH = "/profile/models/search"
        const val NAME_LANGUAGE = "language"
        const val COLLECTION_CREATE_EDIT = "/profile/collection/createEdit"
        const val COLLECTION_DETAIL_OTHERS = "/profile/collection/detailOthers"
        const val COLLECTION_TOP = "/profile/collection/top"
        const val COLLECTION_TOP_SEARCH = "/profile/collection/topSearch"
        const val MODEL_TOP = "/profile/modelTop"
        const val MODEL_TOP_SEARCH = "/profile/modelTopSearch"
        const val DOWNLOAD_RECORD = "/profile/downloadRecord"
        const val MESSAGE_CENTER = "/profile/messageCenter"
        const val MESSAGE_NOTIFICATION_SETTING = "/profile/notification/setting"
        const val LANGUAGE_SETTING = "/profile/languageSetting"
        const val LANGUAGE = "/profile/languageSetting/language"
        const val DATA_CENTER = "/profile/dataCenter"
        const val SCORE = "/profile/score"
        const val IMAGE_PREVIEW = "/profile/imagePreview"
        const val NAME_IMAGE_PREVIEW = "imagePreview"
        const val MESSAGE_SYSTEM = "/profile/messageSystem"
        const val MESSAGE_PRAISE = "/profile/messagePraise"
        const val MESSAGE_COMMENT = "/profile/messageComment"
        const val MESSAGE_FOLLOW = "/profile/messageFollow"
        const val SCORE_TASK = "/profile/scoreTask"
        const val SCORE_RULE = "/profile/scoreRule"
        const val SCORE_MALL = "/profile/scoreMall"
        const val SCORE_RECORD = "/profile/scoreRecord"
        const val PRINT_SCORE_EDIT = "/profile/printScoreEdit"
        /**
         * Destination of routeWeb and routeWebModel. The keys those helpers write are the extras
         * this route receives.
         */
        const val WEB = "/profile/web"
        /**
         * This path and the next three use capitalised final segments, so callers must copy these
         * constants rather than retype the paths.
         */
        const val PREPARE_PRINT = "/profile/PreparePrint"
        const val SELECT_PRINT = "/profile/SelectPrint"
        const val HISTORY_PRINT = "/profile/HistoryPrint"
        const val HISTORY_PRINT_RESULT = "/profile/HistoryPrintResult"
        const val ABOUT_LOGCAT = "/profile/logcat"
        const val PRINT_TASK = "/profile/PrintTask"
        const val MALL = "/profile/mall"

        const val MALL_ORDER = "/profile/mallOrder"
        const val MALL_ADDRESS = "/profile/mallAddress"
        const val MALL_DETAIL = "/profile/mallDetail"
        const val MALL_ORDER_DETAIL = "/profile/mallOrderDetail"
    }

    /**
     * 搜索页面常量
     */
    object SearchConst {
        /**
         * These are plain vals, not const, so they cannot be used as annotation arguments the way
         * the route constants can. The four SEARCH_FROM_TYPE values run from 0 to 3.
         */
        val SEARCH_FROM = "search_from"
        val SEARCH_FROM_TYPE_HOME = 0
        val SEARCH_FROM_TYPE_LIST = 1
        val SEARCH_FROM_TYPE_HISTORY = 2
        val SEARCH_FROM_TYPE_RESULT = 3

        val SEARCH_WORD = "search_word"
    }

    /**
     * WebView 页面类型，对应 routeWeb 的 pageType 参数
     */
    object WebPageType {
        /**
         * NORMAL is also the fallback that routeWeb and routeWebModel write when pageType is null.
         */
        const val NORMAL = 0 // 普通页面
        const val MODEL_DETAIL = 1 // 模型详情页面
        const val PRIVACY = 2 // 隐私政策、用户协议等条款
        const val SPLASH = 3 // 启动页
        const val BANNER = 4 // banner
    }


    /**
     * AppRoute.SPLASH is a path string. It is unrelated to the Int WebPageType.SPLASH of the same
     * name.
     */
    object AppRoute {
        //region Activity 路由
        const val SPLASH = "/app/splash"
        const val NAME_SPLASH = "start"
        //endregion
    }
}
