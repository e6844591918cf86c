/*
 * Holds, as compile-time string constants, every request address this HTTP layer refers to,
 * loosely grouped by feature: model square and search, printer devices, account and login, shop
 * and points, messages, collections and creator statistics. Most entries are paths only, with no
 * scheme or host, so whatever builds a request has to join them to a base address. A few are
 * complete https URLs that carry their own host and must be used unchanged. Some paths hold a
 * brace placeholder or a fixed query string that the caller must fill in or extend.
 */
package com.garrivik.lib_service.http

/**
 * Singleton with no state or behaviour beyond its constants; callers read members as HttpUrl.name.
 * Each member is a const val, so Kotlin inlines the string into the calling code at compile time,
 * and a module that reads one must be rebuilt after a value here changes.
 */
object HttpUrl {

    /**
     * -------------------------------------------------
     * ------------------ 模型广场 API ------------------
     * -------------------------------------------------
     */
    const val kCreatorStatsShow = "/api/v3/model/creator/stats/show"

    /**
     * The leading slash makes this a root-relative path. Under standard URL resolution it replaces
     * any path segment the base address carries rather than appending to it, and the same holds
     * for every entry here that starts with a slash.
     */
    const val kModelCategory = "/api/v3/model/category/recommend-list"

    /**
     * 轮询查询转换任务 API
     */
    const val kOrcaJobStatus = "/api/v3/model/orca_job/status"

    /**
     * Status, result and retry here, plus create and cancel declared much further down, all share
     * the /api/v3/model/orca_job prefix and differ only in their last segment. A change to that
     * prefix has to be repeated in all five.
     */
    const val kOrcaJobResult = "/api/v3/model/orca_job/result"

    const val kOrcaJobRetry = "/api/v3/model/orca_job/retry"

    /**
     * Creator search sits under /api/v3/creator, not under /api/v3/model/search like the model
     * searches grouped further down.
     */
    const val kCreatorSearch = "/api/v3/creator/search"

    const val kBottomWordUrl = "/api/v3/model/search/bottomword/recommend"

    /**
     * The two image searches differ in depth: this one sits directly under /search, the next under
     * /search/models. URL paths are case-sensitive by standard, so the capital letters in ByImage
     * must be kept as written.
     */
    const val kModelsByImage = "/api/v3/model/search/modelsByImage"
    const val kSimilarByImage = "/api/v3/model/search/models/similarByImage"

    /**
     * 查询打印机目前机型
     */
    const val kDeviceTypeUrl = "/api/v2/external/truck/device/model/list"

    /**
     * 当前打印机温度API
     */
    const val kTemperatureUrl = "/api/v2/external/truck/device/temperature"

    /**
     * 设备定位状态 API
     */
    const val kDevicePositionUrl = "/api/v2/external/truck/location/device/statistics"

    /**
     * The update check and its download address sit under /api/updates with no version segment,
     * unlike the /api/v2 and /api/v3 families around them.
     */
    const val kVersionUrl = "/api/updates/check"

    const val kDownloadUrl = "/api/updates/download_url"

    /**
     * The /user family has neither an /api prefix nor a version segment. It runs from here to the
     * mobile captcha path, and sign-out and mobile binding are declared apart from it further
     * down.
     */
    const val kUserInfoUrl = "/user/profileByToken"

    const val kEditUserInfoUrl = "/user/updateProfileByToken"

    /**
     * Unlike most members, this name and the next have no k prefix. This one targets
     * /user/updateAvatar, while editAvatarUrl points into /api/v1/auth, so the two are separate
     * paths, not aliases.
     */
    const val uploadAvatarUrl = "/user/updateAvatar"

    const val editAvatarUrl = "/api/v1/auth/updateAvatar"

    const val kLogoffUrl = "/user/destroy"

    const val kRegisterByEmailUrl = "/user/signUpByPassword"

    const val kSearchWeChatInfoUrl = "/user/profileByWechatUnionid"

    const val kVerifyEmailUrl = "/user/verifyEmail"

    const val kChangeEmailUrl = "/user/changeEmail"

    const val kChangePwUrl = "/user/resetPasswordByCaptcha"

    const val kSendEmailCodeUrl = "/user/sendEmailCaptcha"

    const val kPhoneCodeUrl = "/user/sendMobileCaptcha"

    /**
     * From here through the attachment upload, the work-order entries are absolute https URLs on
     * an external host. They must not be joined to the app's own base address.
     */
    const val kWorkOrderSearchUrl = "https://servicego.udesk.cn/api/v1/datas/search"

    const val kWorkOrderDetailUrl = "https://servicego.udesk.cn/api/v1/data"

    /**
     * Byte-for-byte the same string as kWorkOrderDetailUrl, so the path alone does not separate
     * adding from fetching, and editing either constant leaves the other unchanged.
     */
    const val kWorkOrderAddUrl = "https://servicego.udesk.cn/api/v1/data"

    const val kWorkOrderUploadUrl = "https://servicego.udesk.cn/api/v1/fileField/attachments"

    const val kLogoutUrl = "/user/signOut"

    /**
     * Absolute URL on a separate external host, used as written, like the reverse-geocoding URL
     * that follows.
     */
    const val kIPUrl = "https://www.ipplus360.com/getIP"

    /**
     * Full https URL of a public map service's reverse-geocoding endpoint. Any query parameters it
     * needs are not part of this constant.
     */
    const val kReGeoCodeUrl = "https://restapi.amap.com/v3/geocode/regeo"


    /**
     * Identical to kPhoneLoginUrl below. The provider logins that follow add one segment to this
     * same /oauth/token prefix.
     */
    const val kOAuthTokenUrl = "/oauth/token"

    const val kFacebookLoginUrl = "/oauth/token/facebook"

    const val kWeChatLoginUrl = "/oauth/token/wechat"

    const val kGoogleLoginUrl = "/oauth/token/google"

    const val kPhoneLoginUrl = "/oauth/token"

    /**
     * Password sign-in shares only the /oauth prefix with the token paths and does not sit under
     * /oauth/token.
     */
    const val kPWLoginUrl = "/oauth/signInByPassword"

    /**
     * This and the next entry are absolute URLs on the WeChat open-platform host, so those
     * requests go to that host rather than to the app's own server.
     */
    const val kWeChatUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo"

    const val kWeChatAuthUrl = "https://api.weixin.qq.com/sns/oauth2/access_token"

    /**
     * Mobile binding after WeChat login returns to the unversioned /user family, not to /oauth.
     */
    const val kWeChatBindPhoneUrl = "/user/wechatBindMobile"


    const val kDeleteDelayVideoUrl = "/api/v2/external/truck/device/batch/delay_video"

    /**
     * The only entry that already carries a query string. Further parameters must therefore be
     * joined with & rather than ?, and its v1 /external/auth prefix matches no other path here.
     */
    const val kDataStatisticsUrl = "/api/v1/external/auth/location?clientType=2"

    /**
     * Batch and single tracking reports share the unversioned /tracking prefix. The single-report
     * path is declared a few entries below.
     */
    const val kTrackBatchUrl = "/tracking/batch"

    const val kShopifyCheckUrl = "/api/v2/external/shop-center/apps/multi_info_with_check"


    const val kTrackUrl = "/tracking/report"

    const val kPrintCompleteShutDownUrl = "/api/v2/external/truck/device/delay_close"

    const val kTracelessUrl = "/api/v2/external/truck/device/system/trace"

    const val kPermStatusUrl = "/api/v2/external/truck/client/perm/status"

    const val kPermTempUrl = "/api/v2/external/truck/client/perm/temp_token"

    const val kHistoryDeviceDetailUrl = "/api/v2/external/truck/device/info"

    const val kOpenLightUrl = "/api/v2/external/truck/device/light"

    /**
     * Three device lists are declared in sequence: the full list, a simple list, and a simple list
     * under /im. Each is a distinct path, not a variant selected by parameters.
     */
    const val kAllDeviceUrl = "/api/v2/external/truck/device/list"

    const val kAllDeviceIdUrl = "/api/v2/external/truck/device/simple/list"

    const val kAllDeviceIMIdUrl = "/api/v2/external/truck/device/simple/im/list"

    const val kBindDeviceUrl = "/api/v2/external/truck/device/create"

    const val kDeviceCalibrationUrl = "/api/v2/external/truck/device/calibration"

    /**
     * 首页背景图URL
     */
    const val kBannerUrl = "/api/v2/external/truck/device/banner_v2/inner"

    const val kHomeBannerUrl = "/api/v2/external/truck/device/banner_v2/home"

    const val kPopBannerUrl = "/api/v2/external/truck/device/banner_v2/pop"

    /**
     * The splash banner is the only banner path with a no_auth segment. The other banner paths sit
     * under banner_v2 rather than banner.
     */
    const val kLaunchBannerUrl = "/api/v2/external/truck/device/banner/no_auth/splash"

    /**
     * Ends with a trailing slash, so a caller is expected to append a further path segment
     * directly, without adding its own separator.
     */
    const val kBannerStaticUrl = "/api/v2/external/truck/device/banner/static/"


    const val kDeviceDetailUrl = "/api/v2/external/truck/device/details"

    const val kSynchronizeUserInfoUrl = "/api/v2/external/truck/device/userProfile"

    const val kControlStreamUrl = "/api/v2/external/truck/device/job/stream/ctrl"

    const val kAutoWhiteList = "/api/v2/external/truck/device/add_whitelist"

    const val kSlicerCloudJob = "/api/v2/external/truck/slicer/cloud_job"

    const val kCloudJobUrl = "/api/v2/external/truck/slicer/ai/cloud_job/click"

    const val kUploadConfig = "/api/v2/external/truck/device/upload/config"

    const val kGetOSSUrl = "/api/v2/external/truck/slicer/upload_secret"



    const val kBuyFilamentShop = "/api/v2/external/shop-center/apps/product/cart/checkout"

    const val kShopifyUrl = "/api/v2/external/shop-center/apps/multi_info"

    const val kUserPointsUrl = "/api/v2/external/shop-center/apps/user_points"

    const val kUserRelationUrl = "/api/v2/external/shop-center/apps/user_relation"

    /**
     * Exactly the same string as kUserPointsUrl above. Both names resolve to one endpoint, and a
     * change must be made to both if they are to stay aligned.
     */
    const val kTotalPointUrl = "/api/v2/external/shop-center/apps/user_points"

    const val kUserBenefitsUrl = "/api/v2/external/shop-center/apps/benefits"

    /**
     * Same string as kUserBenefitsUrl, with the same consequence for edits.
     */
    const val kBenefitsUrl = "/api/v2/external/shop-center/apps/benefits"

    const val kUserGetPointsUrl = "/api/v2/external/shop-center/apps/channels"

    const val kUserPointsDetailUrl = "/api/v2/external/shop-center/apps/points_details"

    /**
     * Single delete, delete-all and batch delete extend this print_history path with nothing, /all
     * and /batch respectively. The list path adds /list.
     */
    const val kDeleteHistoryPrintUrl = "/api/v2/external/truck/device/print_history"

    const val kDeleteAllHistoryPrintUrl = "/api/v2/external/truck/device/print_history/all"

    const val kDeleteBatchHistoryUrl = "/api/v2/external/truck/device/print_history/batch"

    const val kHistoryPrintUrl = "/api/v2/external/truck/device/print_history/list"

    /**
     * 设备开关API
     */
    const val kDeviceUpdateUrl = "/api/v2/external/truck/device/update"

    /**
     * 发送指令
     */

    const val kCmdCreate="/api/v2/external/truck/cmd/create"
    /**
     * Acknowledge and list share the /truck/cmd prefix with the create path declared just above.
     */
    const val kCmdAck="/api/v2/external/truck/cmd/ack"
    const val kCmdList="/api/v2/external/truck/cmd/list"

    /**
     * 删除设备
     * */
    const val kDeviceDeleteUrl = "/api/v2/external/truck/device/delete"
    /**
     * 重连打印任务URL
     */
    const val kReopenHistoryPrintUrl = "/api/v2/external/truck/device/print_job"

    const val kIMDataUrl = "/api/v2/external/truck/device/im_config/app"

    const val kUnReadMessageUrl = "/api/v2/external/truck/message/global/statistic"

    const val kSubmitSuggestionUrl = "/api/v2/external/truck/feedback"

    const val kMessageUrl = "/api/v2/external/truck/message/global/list"

    const val kReadAllMessageUrl = "/api/v2/external/truck/message/batch/update"


    /**
     * Suggestions, autocomplete, model search and hot-word rankings all sit under
     * /api/v3/model/search.
     */
    const val ksuggestWordUrl = "/api/v3/model/search/suggestions"

    const val kCompleteWordUrl = "/api/v3/model/search/word/autocomplete"

    const val kSearchModelUrl = "/api/v3/model/search/models"

    const val kSearchRankingUrl = "/api/v3/model/search/hotword/rankings"

    /**
     * Search history words and their delete-all sit under /api/search, with neither a version
     * segment nor the /model segment the other search paths use.
     */
    const val kSearchHistoryWordUrl = "/api/search/history/words"

    const val kClearHistoryWordUrl = "/api/search/history/words/deleteAll"

    const val kLoopUrl = "/api/v2/external/truck/device/circulate"

    const val kDeviceLogoffUrl = "/api/v2/external/truck/user/unregister"

    const val kDeviceAllList = "/api/v2/external/truck/device/all"

    /**
     * The bare /api/v3/model prefix that every v3 model path in this object begins with. Any
     * suffix is left to the caller.
     */
    const val kPrintCfgDetail = "/api/v3/model"

    const val kPrintCfgList = "/api/v3/model/detail/print_configs"

    const val kPrintCfgHistoryList = "/api/v3/model/print/print-config/list"

    const val kPrintCfgScoreCountList =  "/api/v3/model/comment/print-config/statistics"

    const val kPrintCfgScoreDetail =  "/api/v3/model/comment/print-config/detail"

    const val kPrintCfgScoreList =  "/api/v3/model/comment/print-config/list"

    // 提交评论
    const val kModelComment = "/api/v3/model/comment"

    // models recommend
    const val kRecommendModels = "/api/v3/model/recommend/models"

    // 点赞
    const val kModelLike = "/api/v3/model/like"

    // 模型详情
    const val kModelDetail = "/api/v3/model/detail/info"

    // 相似模型
    const val kModelRelated = "/api/v3/model/recommend/model_related"

    // 设置生模型可见性
    const val kModelVisibility = "/api/v3/model/visibility"

    // 源文件列表
    const val kSourceFiles = "/api/v3/model/detail/source_files"

    // 删除模型
    const val kModelDelete = "/api/v3/model/info"

    const val kModelUploadConfig = "/api/v3/model/upload/config"

    /**
     * Identical to kEncryptUpload declared further down. The two names point at one endpoint.
     */
    const val kUploadEncryptConfig = "/api/v3/model/upload/encryptConfig"

    const val kUploadAccess = "/api/v3/model/upload/access"

    // model relationship
    const val kRecommends = "/api/v3/model/recommend"

    const val kShopifyInit = "/api/v2/external/shop-center/apps/mall/shopify/init"

    const val kFilamentCartQuantity = "/api/v2/external/shop-center/apps/product/cart/quantity"

    const val kGetFilamentRecommendList = "/api/v2/external/shop-center/apps/voxelshare/product/recommend"

    const val kAddFilamentShopCar = "/api/v2/external/shop-center/apps/product/cart/add"

    const val kGetFilamentShopCar = "/api/v2/external/shop-center/apps/product/cart"

    const val kGetFilamentCartCount = "/api/v2/external/shop-center/apps/product/cart/count"

    const val kRemoveFilamentCart = "/api/v2/external/shop-center/apps/product/cart/remove"

    const val kCartNoteSubmit = "/api/v2/external/shop-center/apps/product/cart/note"

    // 切换地区
    const val kSiteSelect = "/api/v2/external/shop-center/apps/mall/shopify/site/select"

    // 获取商城模块列表
    const val kShopifyHome = "/api/v2/external/shop-center/apps/mall/shopify/home"
    const val kMallProductList = "/api/v2/external/shop-center/apps/mall/shopify/products"
    /**
     * The {handle} segment is a template placeholder that has to be replaced with a real value
     * before sending. The name inside the braces must match whatever substitution mechanism fills
     * it.
     */
    const val kMallProductDetail = "/api/v2/external/shop-center/apps/mall/shopify/products/{handle}"

    // 商城地址
    const val kMallAddressList = "/api/v2/external/shop-center/apps/mall/shopify/address/list"
    const val kMallAddressAdd = "/api/v2/external/shop-center/apps/mall/shopify/address/add"
    const val kMallAddressEdit = "/api/v2/external/shop-center/apps/mall/shopify/address/update"
    const val kMallAddressDefault = "/api/v2/external/shop-center/apps/mall/shopify/address/set-default"
    const val kMallAddressCountry = "/api/v2/external/shop-center/apps/mall/shopify/country/list"

    // 商城订单
    const val kMallOrderList = "/api/v2/external/shop-center/apps/mall/shopify/order/list"
    const val kMallOrderDetail = "/api/v2/external/shop-center/apps/mall/shopify/order"
    const val kMallOrderCancel = "/api/v2/external/shop-center/apps/mall/shopify/order/cancel"

    // 获取设置信息
    const val kSettingConfig = "/api/v3/setting/config"

    const val kGetFilamentCard = "/api/v2/external/shop-center/apps/filament/card"

    // 设置用户设置
    const val kUserConfigUrl = "/api/v3/model/user/system/config"

    const val kDownloadModelList = "/api/v3/model/download/model/list"

    const val kDownloadReport = "/api/v3/model/download/report"

    const val KReportList = "/api/v3/model/report/list"

    const val kDownloadPringConfigList = "/api/v3/model/download/printconfig/list"

    const val KCancelReport = "/api/v3/model/report/delete"

    const val KSelfPrintConfigtList = "/api/v3/model/self/creator/print_configs"

    const val kSelfTopModelList = "/api/v3/model/self/creator/top_model_list"

    const val KOtherPrintConfigList = "/api/v3/model/others/creator/print_configs"

    const val KOtherPinList = "/api/v3/model/others/pin/list"

    const val KSelfPinList = "/api/v3/model/self/pin/list"

    const val kOtherTopModelList = "/api/v3/model/others/creator/top_model_list"

    const val kCreatorOthersProfile = "/api/v3/creator/others/profile"

    const val kSelfModelList = "/api/v3/model/self/creator/model_list"

    const val kOhterModelList = "/api/v3/model/others/creator/model_list"

    const val kPrintHistory = "/api/v3/model/print/history"

    const val kPrintFeedback = "/api/v3/model/print/feedback"

    const val kSearchFeedback = "api/v3/model/search/feedback"

    const val kSearchWordFeedback = "api/v3/model/search/word/feedback"

    const val kUploadHeadPicUrl = ""

    const val kAddPrintList = "/api/v3/model/print"

    const val kDevicePauseUrl = "/api/v2/external/truck/device/job/control"

    const val kDeviceUpdateSpeedInfoUrl = "/api/v2/external/truck/device/print/control"

    const val kDeletcPrintCfgScore="/api/v3/model/comment/print-config"

    const val kPrintList = "/api/v3/model/print/list"
    const val KCreatorPrintList = "/api/v3/model/print/user/list"
    const val KModelVisibleList = "/api/v3/model/print/visible"
    /**
     * Same string as kUploadEncryptConfig above.
     */
    const val kEncryptUpload = "/api/v3/model/upload/encryptConfig"

    const val kLogUpload = "/api/v3/model/log/upload"

    const val kMessageSystem = "/api/v3/message/system"

    const val kMessageSystemRead = "/api/v3/message/system/read"

    const val kMessageUserEvent = "/api/v3/message/user/event"

    const val kCreatorProfileUpdateCheckUid = "/api/v3/creator/profile/update/check_uid"

    const val kCreatorProfileUpdate = "/api/v3/creator/profile/update"

    const val kPushBind = "/api/v3/message/push/bind"

    const val kPushUnbind = "/api/v3/message/push/unbind"
    /**
     * Create and cancel complete the orca_job family whose status, result and retry paths open
     * this object.
     */
    const val kJobCreate = "/api/v3/model/orca_job/create"
    const val kJobCancel = "/api/v3/model/orca_job/cancel"
    const val kUnreadNum = "/api/v3/message/unread/num"
    const val kUnreadSweep = "/api/v3/message/unread/sweep"
    const val kMsgFollowList = "/api/v3/message/social-notification/follow/list"
    const val kMsgAddLikeList = "/api/v3/message/social-notification/like/list"
    const val kSocialNotificationCommentList = "/api/v3/message/social-notification/comment/list"
    const val kSystemNotificationsList = "/api/v3/message/system-notification/list"
    const val kSystemMsgDetail = "/api/v3/message/system-notification/detail"

    const val kUserFollow = "/api/v3/creator/user/follow"

    const val kFollowList = "/api/v3/creator/user/follower/list"

    const val kFolloweeList = "/api/v3/creator/user/followee/list"

    // 创作中心
    const val kStatsModelList = "/api/v3/model/creator/stats/model/list"
    const val kStatsModelDetail = "/api/v3/model/creator/stats/model/detail"
    const val kStatsModelDetailType = "/api/v3/model/creator/stats/model/detail/type"
    const val kModelStatsAll = "/api/v3/model/creator/stats/all"
    const val kModelStatsDaily = "/api/v3/model/creator/stats/daily"

    /**
     * This block mirrors the model stats block just above for print configs, with list, detail,
     * type, all and daily variants under /creator/stats/print-config.
     */
    const val kPrintCfgStatsList = "/api/v3/model/creator/stats/print-config/list"
    const val kPrintCfgStatsDetail = "/api/v3/model/creator/stats/print-config/detail"
    const val kPrintCfgStatsDetailType = "/api/v3/model/creator/stats/print-config/type"
    const val kPrintCfgStatsAll = "/api/v3/model/creator/stats/print-config/all"
    const val kPrintCfgStatsDaily = "/api/v3/model/creator/stats/print-config/daily"

    const val kFlashMachine="/api/v3/model/flashmachine"

    const val kDelayVideoUrl="/api/v2/external/truck/device/delay_video/list"

    const val kUserFollowStatus = "/api/v3/model/user/follow/status"

    // 反馈， 获取反馈问题
    const val kRecommendFeedback = "/api/v3/model/recommend/feedback"
    // 模型点赞，评论点赞
    const val kCommentLike = "/api/v3/model/comment/like"
    const val kCommentReplyList = "/api/v3/model/comment/reply/list"
    /**
     * Same string as kDeleteCommentReply further down, and kModelComment likewise equals
     * kDeleteComment. The path alone does not tell submitting from deleting.
     */
    const val kCommentReply = "/api/v3/model/comment/reply"
    const val kReplyLike = "/api/v3/model/comment/reply/like"
    const val kCommentConfig = "/api/v3/model/comment/config"
    const val kCommentList = "/api/v3/model/comment/list"

    const val kCreatorSelfProfile = "/api/v3/creator/self/profile"

    // 删除模型评论
    const val kDeleteComment = "/api/v3/model/comment"
    // 删除评论回复
    const val kDeleteCommentReply = "/api/v3/model/comment/reply"

    const val kGetReviewFeedback = "/api/v3/model/satisfaction/popup"

    const val kSubmitReviewRating = "/api/v3/model/satisfaction/rating"

    const val kGetUpdateMsg = "/api/v3/message/getUpdateMsg"
    /**
     * Delete and visibility for print configs share the /api/v3/model/print_config prefix,
     * singular with an underscore, unlike the hyphenated print-config paths elsewhere.
     */
    const val kConfigDelete = "/api/v3/model/print_config"
    const val kConfigVisibility = "/api/v3/model/print_config/visibility"

    /**
     * 问卷
     */
    const val kQuestionnaireUrl = "/api/v3/model/profile/questions"
    const val kCommitQuestionnaireUrl = "/api/v3/model/profile/answers"

    const val kSysI18nList = "/api/v3/model/sys_i18n/latest-version"

    /**
     * 获取mqtt配置
     */
    const val kMqttConfig ="/api/v2/external/truck/device/mqtt/config"

    /**
     * 获取mqtt主题
     */
    const val kMqttTopics ="/api/v2/external/truck/device/mqtt/topics"


    /**
     * 设备状态总览
     */
    const val kDeviceStatusOverViewUrl = "/api/v2/external/truck/device/status/statistics"

    /**
     * 模型审核
     *
     */
    const val kModelReportUrl = "/api/v3/model/report/submit"
    /**
     * 浏览历史列表
     */
    const val kBrowsingHistoryUrl = "/api/v3/model/view/list"
    /**
     * 清除浏览历史
     */
    const val kBrowsingHistoryDeleteUrl = "/api/v3/model/view"
    /**
     * 举报浏览历史记录
     */
    const val kBrowsingReportUrl = "/api/v3/model/view/report"
    /**
     * pinList
     */
    const val KUpdatePinList = "/api/v3/model/pin/update"
    /**
     * 关注/粉丝 模型列表API
     */
    const val kCreatorLikeList = "/api/v3/model/creator/like_list"

    /**
     * 精选集
     */
    const val kCollectionFeatured = "/api/v3/model/collection/featured"
    /**
     * Every collection path shares the /api/v3/model/collection prefix, with item add and remove
     * nested one level deeper under /item.
     */
    const val kCollectionFeaturedList = "/api/v3/model/collection/featured/list"
    const val kCollectionSave = "/api/v3/model/collection/add"
    const val kCollectionList = "/api/v3/model/collection/list"
    const val kCollectionDetail = "/api/v3/model/collection/detail"
    const val kCollectionUpdate = "/api/v3/model/collection/update"
    const val kCollectionDelete = "/api/v3/model/collection/delete"
    const val kCollectionItemAdd = "/api/v3/model/collection/item/add"
    const val kCollectionItemRemove = "/api/v3/model/collection/item/remove"
    const val kCollectionPrivate = "/api/v3/model/collection/private"
    const val kCollectionCollect = "/api/v3/model/collection/collect"
    const val kModelReport = "/api/v3/model/user/report"
    const val kPrintMessageList = "/api/v3/model/print/message/list"
    const val kPrintMessageDetail = "/api/v3/model/print/message/detail"

    const val kCollectionSearch = "/api/v3/model/collection/search"
    const val kCollectionFollowList = "/api/v3/model/collection/follow/list"
    const val kCollectionModelList = "/api/v3/model/collection/model/list"

    // ── Weekly Pick / 每周精选 ────────────────────────────────────────────
    const val kWeeklyPickCurrent = "/api/v3/model/weekly-pick/current"
    const val kWeeklyPickArchives = "/api/v3/model/weekly-pick/archives"
    /**
     * {issueNo} must be replaced with a concrete issue value before the request goes out. Without
     * substitution, the literal braces would be sent as part of the path.
     */
    const val kWeeklyPickArchivesIssue = "/api/v3/model/weekly-pick/archives/{issueNo}"

    const val kBannerList = "/api/v3/model/banner/list"

    // 积分
    const val kGetPointRule = "/admin/v1/points/rule"
    /**
     * The rule path just above sits under /admin/v1, while check-in, tasks, site list and mall
     * products use the /api/v2/external/shop-center family.
     */
    const val kGetPointSign = "/api/v2/external/shop-center/model-points/checkin"
    const val kGetPointSiteList = "/api/v2/external/shop-center/apps/mall/site-info"
    const val kGetPointTaskList = "/api/v2/external/shop-center/model-points/tasks"
    const val kGetPointMallList = "/api/v2/external/shop-center/apps/mall/products"
    /**
     * {productId} is a placeholder for the product's identifier and has to be substituted before
     * use, in the same way as {handle} in the shop product detail path.
     */
    const val kGetPointMallDetail = "/api/v2/external/shop-center/apps/mall/products/{productId}"
}
