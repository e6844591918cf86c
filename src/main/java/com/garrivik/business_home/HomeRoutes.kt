package com.garrivik.business_home

import com.garrivik.business_home.activity.BrowsingHistoryActivity
import com.garrivik.business_home.activity.CfgFileActivity
import com.garrivik.business_home.activity.CollectionManageActivity
import com.garrivik.business_home.activity.CommentActivity
import com.garrivik.business_home.activity.FilamentCartActivity
import com.garrivik.business_home.activity.ModelFileViewerActivity
import com.garrivik.business_home.activity.ImageSearchActivity
import com.garrivik.business_home.activity.InstanceSkipActivity
import com.garrivik.business_home.activity.ModelDetailActivity
import com.garrivik.business_home.activity.ModelFilePrintActivity
import com.garrivik.business_home.activity.ModelReportActivity
import com.garrivik.business_home.activity.ModelSearchActivity
import com.garrivik.business_home.activity.ModelSearchResultActivity
import com.garrivik.business_home.activity.ModelViewerActivity
import com.garrivik.business_home.activity.OneKeyPrintActivity
import com.garrivik.business_home.activity.PrintManifestActivity
import com.garrivik.business_home.activity.PrintManifestSearchActivity
import com.garrivik.business_home.activity.PrintPlateActivity
import com.garrivik.business_home.activity.QuestionnaireActivity
import com.garrivik.business_home.activity.WeekPrintActivity
import com.garrivik.business_home.fragment.HomeFragment
import com.garrivik.router.BusinessRoute

/**
 * Every BusinessRoute path this module serves, for RouteRegistry.register.
 */
val homeRoutes: Map<String, Class<*>> = mapOf(
    BusinessRoute.HomeRoute.HOME to HomeFragment::class.java,
    BusinessRoute.HomeRoute.HOME_SERVICE to IHomeServiceImpl::class.java,
    BusinessRoute.HomeRoute.PRINT_MANIFEST to PrintManifestActivity::class.java,
    BusinessRoute.HomeRoute.PRINT_MANIFEST_SEARCH to PrintManifestSearchActivity::class.java,
    BusinessRoute.HomeRoute.IMAGE_SEARCH to ImageSearchActivity::class.java,
    BusinessRoute.HomeRoute.INSTANCE_SKIP to InstanceSkipActivity::class.java,
    BusinessRoute.HomeRoute.QUESTIONNAIRE to QuestionnaireActivity::class.java,
    BusinessRoute.HomeRoute.BROWSING_HISTORY to BrowsingHistoryActivity::class.java,
    BusinessRoute.HomeRoute.COLLECTION_MANAGE to CollectionManageActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_DETAIL to ModelDetailActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_COMMENT to CommentActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_SEARCH to ModelSearchActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_REPORT to ModelReportActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_VIEWER to ModelViewerActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_PRINT_PLATE to PrintPlateActivity::class.java,
    BusinessRoute.HomeRoute.WEEK_PRINT to WeekPrintActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_CFG_FILES to CfgFileActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_SEARCH_RESULT to ModelSearchResultActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_FILE_PRINT to ModelFilePrintActivity::class.java,
    BusinessRoute.HomeRoute.MODEL_FILE_VIEWER to ModelFileViewerActivity::class.java,
    BusinessRoute.HomeRoute.FILAMENT_SHOP_CAR to FilamentCartActivity::class.java,
    BusinessRoute.HomeRoute.ONE_KEY_PRINT to OneKeyPrintActivity::class.java,
)
