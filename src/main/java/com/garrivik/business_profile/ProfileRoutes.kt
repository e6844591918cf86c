package com.garrivik.business_profile

import com.garrivik.business_profile.activity.about.LogcatActivity
import com.garrivik.business_profile.activity.fans.FansFollowListActivity
import com.garrivik.business_profile.activity.language.LanguageActivity
import com.garrivik.business_profile.activity.message.MessageCenterActivity
import com.garrivik.business_profile.activity.message.PrintTaskActivity
import com.garrivik.business_profile.activity.AccountDeleteActivity
import com.garrivik.business_profile.activity.AccountSecurityActivity
import com.garrivik.business_profile.activity.AppealActivity
import com.garrivik.business_profile.activity.DeleteAgreementActivity
import com.garrivik.business_profile.activity.DownloadRecordActivity
import com.garrivik.business_profile.activity.FeedbackActivity
import com.garrivik.business_profile.activity.ImagePreviewActivity
import com.garrivik.business_profile.activity.OtherProfileActivity
import com.garrivik.business_profile.activity.ProfileActivity
import com.garrivik.business_profile.activity.ProfileModelsSearchActivity
import com.garrivik.business_profile.activity.ResetAccountActivity
import com.garrivik.business_profile.activity.ResetPwdActivity
import com.garrivik.business_profile.activity.ScoreActivity
import com.garrivik.business_profile.activity.SettingActivity
import com.garrivik.business_profile.activity.WebActivity
import com.garrivik.business_profile.activity.WebH5Activity
import com.garrivik.business_profile.activity.about.AboutActivity
import com.garrivik.business_profile.activity.about.AboutContactActivity
import com.garrivik.business_profile.activity.about.AboutFunctionActivity
import com.garrivik.business_profile.activity.about.AboutFunctionDetailActivity
import com.garrivik.business_profile.activity.collection.CollectionTopActivity
import com.garrivik.business_profile.activity.collection.CollectionTopSearchActivity
import com.garrivik.business_profile.activity.collection.CreateEditCollectionActivity
import com.garrivik.business_profile.activity.collection.OthersCollectionDetailActivity
import com.garrivik.business_profile.activity.data.DataCenterActivity
import com.garrivik.business_profile.activity.data.ModelDetailDataActivity
import com.garrivik.business_profile.activity.historyprint.HistoryPrintActivity
import com.garrivik.business_profile.activity.historyprint.HistoryPrintResultActivity
import com.garrivik.business_profile.activity.historyprint.PreparePrintActivity
import com.garrivik.business_profile.activity.historyprint.SelectPrintActivity
import com.garrivik.business_profile.activity.language.LanguageSettingActivity
import com.garrivik.business_profile.activity.log.LogDeviceActivity
import com.garrivik.business_profile.activity.log.LogUploadActivity
import com.garrivik.business_profile.activity.mall.MallActivity
import com.garrivik.business_profile.activity.mall.MallAddressManagerActivity
import com.garrivik.business_profile.activity.mall.MallDetailActivity
import com.garrivik.business_profile.activity.mall.MallOrderActivity
import com.garrivik.business_profile.activity.mall.MallOrderDetailActivity
import com.garrivik.business_profile.activity.message.MessageCommentActivity
import com.garrivik.business_profile.activity.message.MessageFollowActivity
import com.garrivik.business_profile.activity.message.MessagePraiseActivity
import com.garrivik.business_profile.activity.message.NotificationSettingActivity
import com.garrivik.business_profile.activity.message.PrintFeedbackActivity
import com.garrivik.business_profile.activity.message.PrintFeedbackReplayActivity
import com.garrivik.business_profile.activity.message.SystemMessageActivity
import com.garrivik.business_profile.activity.printscore.PrintScoreActivity
import com.garrivik.business_profile.activity.printscore.PrintScoreDetailActivity
import com.garrivik.business_profile.activity.printscore.PrintScoreEditActivity
import com.garrivik.business_profile.activity.score.ScoreMallActivity
import com.garrivik.business_profile.activity.score.ScoreRecordActivity
import com.garrivik.business_profile.activity.score.ScoreRuleActivity
import com.garrivik.business_profile.activity.score.ScoreTaskActivity
import com.garrivik.business_profile.activity.top.ModelTopActivity
import com.garrivik.business_profile.activity.top.ModelTopSearchActivity
import com.garrivik.business_profile.fragment.MyProfileFragment
import com.garrivik.business_profile.fragment.ProfileFragment
import com.garrivik.business_profile.impl.ProfileServiceImpl
import com.garrivik.router.BusinessRoute

/**
 * Every route path of BusinessRoute.ProfileRoute served by this module: activities, fragments and
 * the ProfileService provider. App hands it to RouteRegistry.register.
 */
val profileRoutes: Map<String, Class<*>> = mapOf<String, Class<*>>(
    BusinessRoute.ProfileRoute.PROFILE to ProfileActivity::class.java,
    BusinessRoute.ProfileRoute.OTHER_PROFILE to OtherProfileActivity::class.java,
    BusinessRoute.ProfileRoute.SETTING to SettingActivity::class.java,
    BusinessRoute.ProfileRoute.PRINT_SCORE to PrintScoreActivity::class.java,
    BusinessRoute.ProfileRoute.PRINT_SCORE_DETAIL to PrintScoreDetailActivity::class.java,
    BusinessRoute.ProfileRoute.RESET_ACCOUNT to ResetAccountActivity::class.java,
    BusinessRoute.ProfileRoute.ACCOUNT_DELETE to AccountDeleteActivity::class.java,
    BusinessRoute.ProfileRoute.FEED_BACK to FeedbackActivity::class.java,
    BusinessRoute.ProfileRoute.H5_WEB to WebH5Activity::class.java,
    BusinessRoute.ProfileRoute.PRINT_FEED_BACK to PrintFeedbackActivity::class.java,
    BusinessRoute.ProfileRoute.PRINT_FEED_BACK_REPLY to PrintFeedbackReplayActivity::class.java,
    BusinessRoute.ProfileRoute.DATA_CENTER_MODEL to ModelDetailDataActivity::class.java,
    BusinessRoute.ProfileRoute.APPEAL to AppealActivity::class.java,
    BusinessRoute.ProfileRoute.LOG_UPLOAD to LogUploadActivity::class.java,
    BusinessRoute.ProfileRoute.FRAGMENT_MY_PROFILE to MyProfileFragment::class.java,
    BusinessRoute.ProfileRoute.FRAGMENT_PROFILE to ProfileFragment::class.java,
    BusinessRoute.ProfileRoute.DELETE_AGREEMENT to DeleteAgreementActivity::class.java,
    BusinessRoute.ProfileRoute.ABOUT to AboutActivity::class.java,
    BusinessRoute.ProfileRoute.ABOUT_FUNCTION to AboutFunctionActivity::class.java,
    BusinessRoute.ProfileRoute.ABOUT_FUNCTION_DETAIL to AboutFunctionDetailActivity::class.java,
    BusinessRoute.ProfileRoute.RESET_PWD to ResetPwdActivity::class.java,
    BusinessRoute.ProfileRoute.ACCOUNT_SECURITY to AccountSecurityActivity::class.java,
    BusinessRoute.ProfileRoute.ABOUT_CONTACT to AboutContactActivity::class.java,
    BusinessRoute.ProfileRoute.LOG_DEVICE to LogDeviceActivity::class.java,
    BusinessRoute.ProfileRoute.MODELS_SEARCH to ProfileModelsSearchActivity::class.java,
    BusinessRoute.ProfileRoute.COLLECTION_CREATE_EDIT to CreateEditCollectionActivity::class.java,
    BusinessRoute.ProfileRoute.COLLECTION_DETAIL_OTHERS to OthersCollectionDetailActivity::class.java,
    BusinessRoute.ProfileRoute.COLLECTION_TOP to CollectionTopActivity::class.java,
    BusinessRoute.ProfileRoute.COLLECTION_TOP_SEARCH to CollectionTopSearchActivity::class.java,
    BusinessRoute.ProfileRoute.MODEL_TOP to ModelTopActivity::class.java,
    BusinessRoute.ProfileRoute.MODEL_TOP_SEARCH to ModelTopSearchActivity::class.java,
    BusinessRoute.ProfileRoute.DOWNLOAD_RECORD to DownloadRecordActivity::class.java,
    BusinessRoute.ProfileRoute.MESSAGE_NOTIFICATION_SETTING to NotificationSettingActivity::class.java,
    BusinessRoute.ProfileRoute.LANGUAGE_SETTING to LanguageSettingActivity::class.java,
    BusinessRoute.ProfileRoute.DATA_CENTER to DataCenterActivity::class.java,
    BusinessRoute.ProfileRoute.SCORE to ScoreActivity::class.java,
    BusinessRoute.ProfileRoute.IMAGE_PREVIEW to ImagePreviewActivity::class.java,
    BusinessRoute.ProfileRoute.MESSAGE_SYSTEM to SystemMessageActivity::class.java,
    BusinessRoute.ProfileRoute.MESSAGE_PRAISE to MessagePraiseActivity::class.java,
    BusinessRoute.ProfileRoute.MESSAGE_COMMENT to MessageCommentActivity::class.java,
    BusinessRoute.ProfileRoute.MESSAGE_FOLLOW to MessageFollowActivity::class.java,
    BusinessRoute.ProfileRoute.SCORE_TASK to ScoreTaskActivity::class.java,
    BusinessRoute.ProfileRoute.SCORE_RULE to ScoreRuleActivity::class.java,
    BusinessRoute.ProfileRoute.SCORE_MALL to ScoreMallActivity::class.java,
    BusinessRoute.ProfileRoute.SCORE_RECORD to ScoreRecordActivity::class.java,
    BusinessRoute.ProfileRoute.PRINT_SCORE_EDIT to PrintScoreEditActivity::class.java,
    BusinessRoute.ProfileRoute.WEB to WebActivity::class.java,
    BusinessRoute.ProfileRoute.PREPARE_PRINT to PreparePrintActivity::class.java,
    BusinessRoute.ProfileRoute.SELECT_PRINT to SelectPrintActivity::class.java,
    BusinessRoute.ProfileRoute.HISTORY_PRINT to HistoryPrintActivity::class.java,
    BusinessRoute.ProfileRoute.HISTORY_PRINT_RESULT to HistoryPrintResultActivity::class.java,
    BusinessRoute.ProfileRoute.MALL to MallActivity::class.java,
    BusinessRoute.ProfileRoute.MALL_ADDRESS to MallAddressManagerActivity::class.java,
    BusinessRoute.ProfileRoute.MALL_DETAIL to MallDetailActivity::class.java,
    BusinessRoute.ProfileRoute.MALL_ORDER to MallOrderActivity::class.java,
    BusinessRoute.ProfileRoute.MALL_ORDER_DETAIL to MallOrderDetailActivity::class.java,
    BusinessRoute.ProfileRoute.PROFILE_SERVICE to ProfileServiceImpl::class.java,
    BusinessRoute.ProfileRoute.FANS_FOLLOW_LIST to FansFollowListActivity::class.java,
    BusinessRoute.ProfileRoute.MESSAGE_CENTER to MessageCenterActivity::class.java,
    BusinessRoute.ProfileRoute.LANGUAGE to LanguageActivity::class.java,
    BusinessRoute.ProfileRoute.ABOUT_LOGCAT to LogcatActivity::class.java,
    BusinessRoute.ProfileRoute.PRINT_TASK to PrintTaskActivity::class.java
)
