/*
 * Declares the app's HTTP API as a Retrofit interface. A Retrofit instance builds each annotated
 * method into a request, and the returned Call sends nothing until the caller runs execute() or
 * enqueue(). Most responses are wrapped in BaseModel, whose type argument is the payload type the
 * converter deserializes, while BaseModel<Any> leaves the payload untyped for the caller to read.
 * Routes cover v2 device, message, command and shop-center endpoints and v3 model, creator,
 * comment, collection, search and message endpoints. Data travels as query parameters, query maps,
 * converter-serialized bodies, form fields, or a raw body for uploads.
 */
package com.garrivik.lib_service.http

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.req.AddModelsToCollectionsParam
import com.garrivik.lib_service.http.req.AddPrintParam
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.AutoWhiteListParam
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.http.req.BrowsingReportParam
import com.garrivik.lib_service.http.req.CartNoteSubmitParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.CmdListResp
import com.garrivik.lib_service.http.req.CollectionDeleteParam
import com.garrivik.lib_service.http.req.CollectionFListParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.CollectionPrivateParam
import com.garrivik.lib_service.http.req.CollectionRemoveParam
import com.garrivik.lib_service.http.req.CollectionSaveParam
import com.garrivik.lib_service.http.req.CollectionUpdateParam
import com.garrivik.lib_service.http.req.CommentLikeParam
import com.garrivik.lib_service.http.req.ConfigDeleteParam
import com.garrivik.lib_service.http.req.ConfigVisibilityParam
import com.garrivik.lib_service.http.req.DeleteFilamentCartParam
import com.garrivik.lib_service.http.req.DeleteParam
import com.garrivik.lib_service.http.req.DeleteVideoParam
import com.garrivik.lib_service.http.req.DevLevelingParam
import com.garrivik.lib_service.http.req.DeviceDeleteParam
import com.garrivik.lib_service.http.req.DownloadReportParam
import com.garrivik.lib_service.http.req.EditInfoParam
import com.garrivik.lib_service.http.req.FeedbackPopupParam
import com.garrivik.lib_service.http.req.FeedbackRatingParam
import com.garrivik.lib_service.http.req.FilamentRecommendParam
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.ModelDeleteParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelRelatedParam
import com.garrivik.lib_service.http.req.ModelReportParam
import com.garrivik.lib_service.http.req.ModelReportsParam
import com.garrivik.lib_service.http.req.ModelTopParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ModelVisibilityParam
import com.garrivik.lib_service.http.req.ModelVisibleParam
import com.garrivik.lib_service.http.req.MqttCmdCreateRep
import com.garrivik.lib_service.http.req.PrintFeedbackParam
import com.garrivik.lib_service.http.req.PushBindParam
import com.garrivik.lib_service.http.req.PutCartQuantityParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.http.req.RecommendModelsParam
import com.garrivik.lib_service.http.req.ReopenPrintParam
import com.garrivik.lib_service.http.req.ReplyLikeParam
import com.garrivik.lib_service.http.req.ReplyParam
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.req.SlicerCloudJobParam
import com.garrivik.lib_service.http.req.SuggestParam
import com.garrivik.lib_service.http.req.SystemMsgReadParam
import com.garrivik.lib_service.http.req.TracelessParam
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.http.req.UpdateDevInfoParam
import com.garrivik.lib_service.http.req.UploadAccessParam
import com.garrivik.lib_service.http.req.UploadConfigParam
import com.garrivik.lib_service.http.req.UploadQuestionnaireParam
import com.garrivik.lib_service.http.req.UserRelationParam
import com.garrivik.lib_service.http.req.WordFeedbackParam
import com.garrivik.lib_service.http.resp.AllDeviceIMResp
import com.garrivik.lib_service.http.resp.AllMachineRsp
import com.garrivik.lib_service.http.resp.AppealListResp
import com.garrivik.lib_service.http.resp.BannerListRsp
import com.garrivik.lib_service.http.resp.BaseUrls
import com.garrivik.lib_service.http.resp.BindDeviceResp
import com.garrivik.lib_service.http.resp.CartNoteResp
import com.garrivik.lib_service.http.resp.CheckStatus
import com.garrivik.lib_service.http.resp.CloudJobRsp
import com.garrivik.lib_service.http.resp.CmdAckResq
import com.garrivik.lib_service.http.resp.CollectionListRsp
import com.garrivik.lib_service.http.resp.CollectionModelListRsp
import com.garrivik.lib_service.http.resp.CommentConfigRsp
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.CommentRsp
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.CreatorSearchRsp
import com.garrivik.lib_service.http.resp.DataCenterModel
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.garrivik.lib_service.http.resp.DownloadModelListRsp
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.FilamentCardResp
import com.garrivik.lib_service.http.resp.FilamentCartListResp
import com.garrivik.lib_service.http.resp.FilamentCheckoutResp
import com.garrivik.lib_service.http.resp.FilamentQuantityResp
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.http.resp.FilamentRemoveResp
import com.garrivik.lib_service.http.resp.FollowRsp
import com.garrivik.lib_service.http.resp.FollowStatusEntity
import com.garrivik.lib_service.http.resp.I18nRsp
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.http.resp.MessageItem
import com.garrivik.lib_service.http.resp.MessageListRsp
import com.garrivik.lib_service.http.resp.MessageSystemModel
import com.garrivik.lib_service.http.resp.ModelCategoryRsp
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import com.garrivik.lib_service.http.resp.ModelListRsp
import com.garrivik.lib_service.http.resp.ModelStats
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import com.garrivik.lib_service.http.resp.MqttCmdCreateResp
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.MqttTopicsRsp
import com.garrivik.lib_service.http.resp.MsgCommentRsp
import com.garrivik.lib_service.http.resp.MsgFollowListEntity
import com.garrivik.lib_service.http.resp.MsgLikeListEntity
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.PrintCfgHistoryRsp
import com.garrivik.lib_service.http.resp.PrintCfgRsp
import com.garrivik.lib_service.http.resp.PrintCfgScoreCountEntity
import com.garrivik.lib_service.http.resp.PrintCfgScoreRsp
import com.garrivik.lib_service.http.resp.PrintLess
import com.garrivik.lib_service.http.resp.ProfileOpenPrintList
import com.garrivik.lib_service.http.resp.ProfilePrintConfigEntity
import com.garrivik.lib_service.http.resp.RecommendModelsRsp
import com.garrivik.lib_service.http.resp.RecommendsRsp
import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import com.garrivik.lib_service.http.resp.SZBannerModel
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.http.resp.SZBottomWordModel
import com.garrivik.lib_service.http.resp.SZBrowsingListModel
import com.garrivik.lib_service.http.resp.SZCompleteWordModel
import com.garrivik.lib_service.http.resp.SZDelayVideoModel
import com.garrivik.lib_service.http.resp.SZHistoryWordModel
import com.garrivik.lib_service.http.resp.SZHotRankingModel
import com.garrivik.lib_service.http.resp.SZIMDataModel
import com.garrivik.lib_service.http.resp.SZMessageModel
import com.garrivik.lib_service.http.resp.SZOSSModel
import com.garrivik.lib_service.http.resp.SZPointHistoryModel
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryDetailModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryModelV2
import com.garrivik.lib_service.http.resp.SZPrintMsgDetailEntity
import com.garrivik.lib_service.http.resp.SZPrintMsgListEntity
import com.garrivik.lib_service.http.resp.SZPrintSendModel
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import com.garrivik.lib_service.http.resp.SZRecommendWordModel
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.SatisfactionPopupResp
import com.garrivik.lib_service.http.resp.ScoreMallDetailRsp
import com.garrivik.lib_service.http.resp.ScoreMallListRsp
import com.garrivik.lib_service.http.resp.ScoreSignRsp
import com.garrivik.lib_service.http.resp.ScoreSiteListRsp
import com.garrivik.lib_service.http.resp.ScoreTaskListRsp
import com.garrivik.lib_service.http.resp.SearchFeedbackModel
import com.garrivik.lib_service.http.resp.SearchResultModel
import com.garrivik.lib_service.http.resp.ShopifyResp
import com.garrivik.lib_service.http.resp.SourceFileRsp
import com.garrivik.lib_service.http.resp.StatsDailyRsp
import com.garrivik.lib_service.http.resp.StatsModelListRsp
import com.garrivik.lib_service.http.resp.StatusItemModel
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.http.resp.UnreadNumData
import com.garrivik.lib_service.http.resp.UpdateMsg
import com.garrivik.lib_service.http.resp.UploadAccessRsp
import com.garrivik.lib_service.http.resp.UploadConfigModel
import com.garrivik.lib_service.http.resp.UserPointRsp
import com.garrivik.lib_service.http.resp.UserRelationRsp
import com.garrivik.lib_service.http.resp.WeeklyPickArchivesResp
import com.garrivik.lib_service.http.resp.WeeklyPrintCurrentResp
import com.garrivik.lib_service.http.resp.WxAuthResp
import com.garrivik.lib_service.message.msg.SliceResultMessage
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CommonService {

    /**
     * 获取上传打印列表的token
     * @return 打印Token
     */
    @POST("/api/v3/model/upload/config")
    fun getUploadConfig(@Body req: ModelUploadConfigParam): Call<BaseModel<ModelUploadConfigRsp>>

    /**
     * 获取上传打印列表的token和OSS配置
     * @return 打印token
     */
    @POST("/api/v2/external/truck/device/upload/config")
    fun getUploadConfig(@Body req: UploadConfigParam): Call<BaseModel<UploadConfigModel>>

    /**
     *获取设备列表
     */
    @GET("/api/v2/external/truck/device/list")
    fun getAllDevice(@QueryMap req: MutableMap<String, String>): Call<BaseModel<DeviceListModel>>

    /**
     *获取消息列表
     */
    @GET("/api/v2/external/truck/message/global/list")
    fun getMessageList(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int? = 20
    ): Call<BaseModel<SZMessageModel>>

    /**
     *获取未读消息数
     */
    @GET("/api/v2/external/truck/message/global/statistic")
    fun getUnreadMessage(): Call<BaseModel<SZMessageModel>>

    /**
     *消息阅读批量回执
     */
    @POST("/api/v2/external/truck/message/batch/update")
    fun postMessageRead(@Query("ids") id: IntArray): Call<BaseModel<SZMessageModel>>

    /**
     *获取打印历史记录
     */
    @GET("/api/v2/external/truck/device/print_history/list")
    fun getV2PrintHistoryList(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int? = 20
    ): Call<BaseModel<SZPrintHistoryModelV2>>

    /**
     *获取打印历史记录
     */
    @GET("/api/v3/model/print/history")
    fun getPrintHistoryList(
        @Query("pageSize") pageSize: Int? = 20,
        @Query("lastId") lastId: String
    ): Call<BaseModel<SZPrintHistoryModel>>

    /**
     *获取延时摄影记录
     */
    @GET("/api/v2/external/truck/device/delay_video/list")
    fun getDelayVideoList(
        @Query("id") id: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int? = 20
    ): Call<BaseModel<SZDelayVideoModel>>

    /**
     *获取打印记录详情
     */
    @GET("/api/v2/external/truck/device/info")
    fun getHistoryDeviceDetail(@Query("id") id: String): Call<BaseModel<SZPrintHistoryDetailModel>>

    /**
     *获取单一设备详情
     */
    @GET("/api/v2/external/truck/device/details")
    fun getDeviceDetail(@Query("id") id: String): Call<BaseModel<SZSingleDeviceModel>>

    /**
     *删除单个打印机记录
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/external/truck/device/print_history")
    fun deletePrintHistory(@Body req: DeleteParam): Call<BaseModel<Any>>

    /**
     *删除全部打印记录
     */
    @HTTP(
        hasBody = false,
        method = "DELETE",
        path = "/api/v2/external/truck/device/print_history/all"
    )
    fun deleteAllPrintHistory(): Call<BaseModel<Any>>

    /**
     *批量删除打印记录
     */
    @HTTP(
        hasBody = false,
        method = "DELETE",
        path = "/api/v2/external/truck/device/print_history/batch"
    )
    /**
     * The ids reach the server as a single query value, so the caller chooses how several ids are
     * joined into that one string before the call.
     */
    fun deleteBatchPrintHistory(@Query("ids") ids: String): Call<BaseModel<Any>>

    /**
     *保存单个打印机
     */
    @POST
    fun bindDevice(@Url path: String, @Body req: BindDeviceParam): Call<BaseModel<BindDeviceResp>>

    /**
     *删除单个打印机
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/external/truck/device/delete")
    fun deleteDevice(@Body req: DeleteParam): Call<BaseModel<Any>>

    /**
     *删除单个打印机
     */
    @HTTP(hasBody = true, method = "DELETE")
    fun deleteDeviceOld(@Url path: String, @Body req: DeleteParam): Call<BaseModel<Any>>

    /**
     *注销单个打印机
     */
    @HTTP(hasBody = true, method = "DELETE")
    fun deviceLogOffOld(
        @Url path: String,
        @Body req: DeviceDeleteParam
    ): Call<BaseModel<Any>>

    /**
     *注销账号
     */
    @HTTP(hasBody = false, method = "DELETE", path = "/api/v2/external/truck/user/unregister")
    fun deviceLogOff(): Call<BaseModel<Any>>

    /**
     *修改设备信息
     */
    @POST("/api/v2/external/truck/device/update")
    fun updateDeviceInfo(@Body req: UpdateDevInfoParam): Call<BaseModel<Any>>

    /**
     *新增建议
     */
    @POST("/api/v2/external/truck/feedback")
    fun submitSuggestion(@Body req: SuggestParam): Call<BaseModel<Any>>

    /**
     *开启隐身模式
     */
    @POST("/api/v2/external/truck/device/system/trace")
    fun postTraceless(@Body req: TracelessParam): Call<BaseModel<TracelessParam>>

    /**
     *获取隐身模式状态
     */
    @GET("/api/v2/external/truck/device/system/trace")
    fun getTraceless(): Call<BaseModel<PrintLess>>

    /**
     *添加白名单
     */
    @POST("/api/v2/external/truck/device/add_whitelist")
    fun autoWhiteList(@Body req: AutoWhiteListParam): Call<BaseModel<Any>>

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/external/truck/device/batch/delay_video")
    fun deleteDelayVideo(@Body ids: DeleteVideoParam): Call<BaseModel<Any>>

    /**
     * 设备校准
     */
    @POST("/api/v2/external/truck/device/calibration")
    fun devLeveling(@Body req: DevLevelingParam): Call<BaseModel<Any>>

    /**
     * 获取系统配置
     */
    @GET("/api/v3/setting/config")
    fun getSettingConfig(@QueryMap req: MutableMap<String, String>): Call<BaseModel<BaseUrls>>

    /**
     * Get i18n data
     */
    @GET("/api/v3/model/sys_i18n/latest-version")
    fun getSysI18nList(): Call<BaseModel<I18nRsp>>

    /**
     * 获取设备型号列表
     */
    @GET("/api/v2/external/truck/device/model/list")
    fun getDeviceType(): Call<BaseModel<List<String>>>

    /**
     *上报用户行为
     */
    @GET("/api/v2/external/truck/device/banner/static/")
    fun bannerStatic(@Query("id") id: String): Call<BaseModel<Any>>

    /**
     * This uses the same GET path and the same "id" query parameter as bannerStatic, so both
     * methods issue an identical request and differ only in their Kotlin name.
     */
    @GET("/api/v2/external/truck/device/banner/static/")
    fun getBannerStatic(@Query("id") id: String): Call<BaseModel<Any>>

    /**
     *获取上传密钥配置
     */
    @GET("/api/v2/external/truck/slicer/upload_secret")
    fun getOSS(): Call<BaseModel<SZOSSModel>>

    /**
     * 云切片上报
     */
    @POST("/api/v2/external/truck/slicer/cloud_job")
    fun slicerCloudJob(@Body param: SlicerCloudJobParam): Call<BaseModel<CloudJobRsp>>

    /**
     * AI云切片按钮点击上报
     */
    @POST("/api/v2/external/truck/slicer/ai/cloud_job/click")
    fun cloudJob(@Body param: Map<String, String>): Call<BaseModel<Any>>

    /**
     * 获取全部设备列表的发消息ID
     */
    @GET("/api/v2/external/truck/device/simple/im/list")
    fun getAllDeviceIMId(): Call<BaseModel<AllDeviceIMResp>>

    /**
     * 获取IM配置
     */
    @GET("/api/v2/external/truck/device/im_config/app")
    fun getIMData(): Call<BaseModel<SZIMDataModel>>

    /**
     * 获取全部设备详细列表
     */
    @GET("/api/v2/external/truck/device/all")
    fun getDeviceAllList(@QueryMap req: MutableMap<String, String>): Call<BaseModel<DeviceListModel>>

    /**
     * POST to the shop-center product recommend route, with the FilamentRecommendParam serialized
     * as the body and the results typed as FilamentRecommendListResp.
     */
    @POST("/api/v2/external/shop-center/apps/voxelshare/product/recommend")
    fun getRecommendFilament(@Body param: FilamentRecommendParam): Call<BaseModel<FilamentRecommendListResp>>

    /**
     * Returns a list of SZBenefitModel, the same element type as getPointBenefit, but it reads the
     * channels route. The language value is passed through as the "language" query parameter.
     */
    @GET("/api/v2/external/shop-center/apps/channels")
    fun getPoint(@Query("language") language: String): Call<BaseModel<MutableList<SZBenefitModel>>>

    /**
     * This request takes no arguments, so the account it reads points for comes from outside the
     * request shown here.
     */
    @GET("/api/v2/external/shop-center/apps/user_points")
    fun getCurrentPoint(): Call<BaseModel<UserPointRsp>>

    /**
     * POST with a UserRelationParam body; the typed UserRelationRsp payload is whatever the
     * shop-center user_relation route returns.
     */
    @POST("/api/v2/external/shop-center/apps/user_relation")
    fun userRelation(@Body req: UserRelationParam): Call<BaseModel<UserRelationRsp>>

    /**
     * Shares its "language" query parameter and its list-of-SZBenefitModel payload with getPoint,
     * but it reads the benefits route instead of channels.
     */
    @GET("/api/v2/external/shop-center/apps/benefits")
    fun getPointBenefit(@Query("language") language: String): Call<BaseModel<MutableList<SZBenefitModel>>>

    /**
     * The Kotlin parameter type is sent under the query name "types". Callers can omit pageSize to
     * get 20; an explicit null leaves the parameter out of the URL.
     */
    @GET("/api/v2/external/shop-center/apps/points_details")
    fun getPointHistoryList(
        @Query("language") language: String,
        @Query("types") type: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int? = 20
    ): Call<BaseModel<SZPointHistoryModel>>

    /**
     *获取积分商城商品列表
     */
    @GET("/api/v2/external/shop-center/apps/mall/products")
    fun getPointMallList(
        @Query("product_type") productType: Int,
        @Query("sort") sort: String,
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int? = 20,
        @Query("website_id") websiteId: Int
    ): Call<BaseModel<ScoreMallListRsp>>

    /**
     * 获取积分商城商品详情
     */
    @GET("/api/v2/external/shop-center/apps/mall/products/{productId}")
    fun getPointMallDetail(@Path("productId") productId: String): Call<BaseModel<ScoreMallDetailRsp>>

    /**
     * 获取积分任务列表
     */
    @GET("/api/v2/external/shop-center/model-points/tasks")
    fun getPointTaskList(): Call<BaseModel<ScoreTaskListRsp>>

    /**
     * 获取积分站点列表
     */
    @GET("/api/v2/external/shop-center/apps/mall/site-info")
    fun getPointSiteList(): Call<BaseModel<ScoreSiteListRsp>>

    /**
     * Every entry in params becomes a query parameter with its key sent exactly as written. The
     * caller therefore owns the parameter names this route expects, and no fixed signature checks
     * them.
     */
    @GET("/api/v3/model/detail/print_configs")
    fun getPrintCfgs(@QueryMap params: Map<String, String>): Call<BaseModel<PrintCfgRsp>>

    /**
     * Takes free-form query parameters from the map, and its payload uses RecommendModelsRsp, the
     * same type as modelRelated and getRecommendModels.
     */
    @GET("/api/v3/model/print/list")
    fun getPrintManifest(@QueryMap params: Map<String, String>): Call<BaseModel<RecommendModelsRsp>>

    /**
     * Query keys come straight from the map, as with getPrintCfgs, and the response is typed as
     * PrintCfgHistoryRsp.
     */
    @GET("/api/v3/model/print/print-config/list")
    fun getPrintCfgHistoryList(@QueryMap params: Map<String, String>): Call<BaseModel<PrintCfgHistoryRsp>>

    /**
     * Looks up source files for one model, with the model id sent as the "modelId" query
     * parameter.
     */
    @GET("/api/v3/model/detail/source_files")
    fun getSourceFiles(@Query("modelId") modelId: String): Call<BaseModel<SourceFileRsp>>

    /**
     * This is the only route in the interface under the /admin/v1 prefix. Its payload is
     * BaseModel<Any>, so the caller has to interpret whatever shape comes back.
     */
    @GET("/admin/v1/points/rule")
    fun getPointRule(): Call<BaseModel<Any>>

    /**
     * The Kotlin argument is named modelId but is sent as the "id" query parameter on the bare
     * /api/v3/model route.
     */
    @GET("/api/v3/model")
    fun getPrintCfgDetail(@Query("id") modelId: String): Call<BaseModel<PrintCfgDetailEntity>>

    /**
     * The RecommendModelsParam body type is also used by getRecommendModels, but this route
     * returns RecommendsRsp instead of RecommendModelsRsp.
     */
    @POST("/api/v3/model/recommend")
    fun getRecommends(@Body req: RecommendModelsParam): Call<BaseModel<RecommendsRsp>>

    /**
     * POST and deletePrintList share the /api/v3/model/print path. The HTTP method alone tells the
     * server whether to add or remove entries.
     */
    @POST("/api/v3/model/print")
    fun addPrintList(@Body req: AddPrintParam): Call<BaseModel<Any>>

    /**
     * Removal from the print list sends the ids as one "ids" query string with no body; compare
     * addPrintList, which posts a body to the same path.
     */
    @DELETE("/api/v3/model/print")
    fun deletePrintList(@Query("ids") ids: String): Call<BaseModel<Any>>

    /**
     * The older report route, which posts a single ModelReportParam; modelReportV2 posts
     * ModelReportsParam to the report/submit route.
     */
    @POST("/api/v3/model/user/report")
    fun modelReport(@Body req: ModelReportParam): Call<BaseModel<Any>>

    /**
     * Submits a report as a ModelReportsParam body. Reports filed this way are what getAppealList
     * and cancelAppeal work with under the same report route prefix.
     */
    @POST("/api/v3/model/report/submit")
    fun modelReportV2(@Body req: ModelReportsParam): Call<BaseModel<Any>>

    @GET("/api/v3/model/report/list")
    fun getAppealList(
        @Query("targetType") targetType: String,
        @Query("auditStatus") auditStatus: Int? = null,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int
    ): Call<BaseModel<AppealListResp>>

    /**
     * A POST that carries no body at all: the report id travels only as the integer "id" query
     * parameter.
     */
    @POST("/api/v3/model/report/delete")
    fun cancelAppeal(@Query("id") id: Int): Call<BaseModel<Any>>

    /**
     * Records a model view by posting a BrowsingReportParam; getBrowsingList and
     * deleteBrowsingHistory read and remove the resulting history.
     */
    @POST("/api/v3/model/view/report")
    fun reportBrowsing(@Body param: BrowsingReportParam): Call<BaseModel<Any>>

    /**
     * Delete print settings
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v3/model/print_config")
    fun configDelete(@Body req: ConfigDeleteParam): Call<BaseModel<Any>>

    /**
     *设置显示在个人主页
     */
    @POST("/api/v3/model/print_config/visibility")
    fun configVisibility(@Body req: ConfigVisibilityParam): Call<BaseModel<Any>>

    /**
     * Related recommendations similar to modelId.
     *
     */
    @POST("/api/v3/model/recommend/model_related")
    fun modelRelated(@Body req: ModelRelatedParam): Call<BaseModel<RecommendModelsRsp>>

    /**
     * 创建切片任务
     */
    @POST("/api/v3/model/orca_job/create")
    fun createJob(@Body param: JobCreateParam): Call<BaseModel<JobCreateRsp>>

    /**
     * The slicing task id from createJob is sent as "sliceTaskId". The same key is used by
     * cancelJob and getOrcaJobResult.
     */
    @GET("/api/v3/model/orca_job/status")
    fun getOrcaJobStatus(@Query("sliceTaskId") id: String): Call<BaseModel<OrcJobStatus>>

    /**
     * Cancelling is issued as a GET rather than a POST or DELETE, with the task id passed as
     * "sliceTaskId".
     */
    @GET("/api/v3/model/orca_job/cancel")
    fun cancelJob(@Query("sliceTaskId") sliceTaskId: String): Call<BaseModel<Any>>

    /**
     * Unlike the other slicing calls, retry sends the id under the query key "taskId" and uses
     * POST without a body.
     */
    @POST("/api/v3/model/orca_job/retry")
    fun getOrcaJobRetry(@Query("taskId") sliceTaskId: String): Call<BaseModel<RetrySliceJobRsp>>

    /**
     * 获取切片任务结果
     */
    @GET("/api/v3/model/orca_job/result")
    fun getOrcaJobResult(@Query("sliceTaskId") id: String): Call<BaseModel<SliceResultMessage>>

    /**
     * The absolute URL in the annotation replaces the base URL, so this request goes to the
     * external OAuth2 access-token endpoint. Its response is parsed directly into WxAuthResp, not
     * wrapped in BaseModel, and all four values travel as query parameters.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    fun getWeChatAuth(
        @Query("appid") appId: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
        @Query("grant_type") grantType: String
    ): Call<WxAuthResp>

    /**
     * The payload is a bare Boolean inside BaseModel; whatever fields BaseModel holds come from
     * its own class.
     */
    @GET("/api/v3/model/creator/stats/show")
    fun getCreatorStatsShow(): Call<BaseModel<Boolean>>

    /**
     * Takes no arguments and returns the recommended category list as ModelCategoryRsp.
     */
    @GET("/api/v3/model/category/recommend-list")
    fun getModelCategory(): Call<BaseModel<ModelCategoryRsp>>

    /**
     * Returns the created comment as a CommentItem. addModelReply returns the same type for a
     * reply.
     */
    @POST("/api/v3/model/comment")
    fun modelComment(@Body req: ModelCommentParam): Call<BaseModel<CommentItem>>

    /**
     * Posting a reply returns a CommentItem, the same shape as a top-level comment from
     * modelComment.
     */
    @POST("/api/v3/model/comment/reply")
    fun addModelReply(@Body req: ReplyParam): Call<BaseModel<CommentItem>>

    /**
     * Deletes a reply by its id, sent as the "replyId" query parameter; deleteComment uses
     * "commentId" on the parent comment route.
     */
    @DELETE("/api/v3/model/comment/reply")
    fun deleteReply(@Query("replyId") id: String): Call<BaseModel<Any>>

    /**
     * Liking a comment posts a CommentLikeParam; replyLike uses a separate route and body type for
     * replies.
     */
    @POST("/api/v3/model/comment/like")
    fun commentLike(@Body req: CommentLikeParam): Call<BaseModel<Any>>

    /**
     * Posts a ReplyLikeParam to the reply like route; the result payload is untyped.
     */
    @POST("/api/v3/model/comment/reply/like")
    fun replyLike(@Body req: ReplyLikeParam): Call<BaseModel<Any>>

    /**
     * All nine parameters are non-null, so every one is always sent. Booleans are written as
     * "true" or "false", and pageSize is a String here even though other list calls take an Int.
     * The lastId value works as the paging cursor.
     */
    @GET("/api/v3/model/comment/list")
    fun getCommentList(
        @Query("deviceModel") deviceModel: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyPicture") onlyPicture: Boolean,
        @Query("onlyRate") onlyRate: Boolean,
        @Query("modelId") modelId: String,
        @Query("printConfigId") printConfigId: String,
        @Query("pageSize") pageSize: String,
        @Query("lastId") lastId: String,
        @Query("translateLang") translateLang: String
    ): Call<BaseModel<CommentRsp>>

    /**
     * Shares CommentRsp with getCommentList. The excludeIds value is sent as a single query
     * string, so any joining of several ids is up to the caller.
     */
    @GET("/api/v3/model/comment/reply/list")
    fun getReplyList(
        @Query("pageSize") pageSize: Int,
        @Query("lastId") lastId: String,
        @Query("commentId") commentId: String,
        @Query("excludeIds") excludeIds: String,
        @Query("translateLang") translateLang: String
    ): Call<BaseModel<CommentRsp>>

    /**
     * Removing a top-level comment is a DELETE that carries only the "commentId" query parameter.
     */
    @DELETE("/api/v3/model/comment")
    fun deleteComment(@Query("commentId") id: String): Call<BaseModel<Any>>

    /**
     * Reads the comment settings for one model, with the model id passed as the "modelId" query
     * parameter.
     */
    @GET("/api/v3/model/comment/config")
    fun getCommentConfig(@Query("modelId") id: String): Call<BaseModel<CommentConfigRsp>>

    /**
     * startDay and endDay are passed through unchanged as strings, so the caller sets their
     * format. The ModelStats payload type is shared with getPrintCfgStatsAll.
     */
    @GET("/api/v3/model/creator/stats/all")
    fun getModelStatsAll(
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): Call<BaseModel<ModelStats>>

    /**
     * The type value chooses which daily series is returned over the startDay to endDay range. The
     * response is StatsDailyRsp, like the other daily stats calls.
     */
    @GET("/api/v3/model/creator/stats/daily")
    fun getModelStatsDaily(
        @Query("type") type: String,
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): Call<BaseModel<StatsDailyRsp>>

    /**
     * Filters and paging for the creator's model stats list come entirely from the map's keys and
     * values.
     */
    @GET("/api/v3/model/creator/stats/model/list")
    fun getStatsModelList(@QueryMap map: Map<String, String>): Call<BaseModel<StatsModelListRsp>>

    /**
     * Per-model totals for the given date range, returned as DataCenterModel, the same type as
     * getPrintCfgStatsDetail.
     */
    @GET("/api/v3/model/creator/stats/model/detail")
    fun getStatsModelDetail(
        @Query("modelId") modelId: String,
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): Call<BaseModel<DataCenterModel>>

    /**
     * A daily series for a single model, combining a modelId with the type selector used by
     * getModelStatsDaily.
     */
    @GET("/api/v3/model/creator/stats/model/detail/type")
    fun getModelDetailStatsDaily(
        @Query("modelId") modelId: String,
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String,
        @Query("type") type: String
    ): Call<BaseModel<StatsDailyRsp>>

    /**
     * The Kotlin parameter is named modelId, but it is sent as "printConfigId", so callers must
     * pass a print configuration id.
     */
    @GET("/api/v3/model/creator/stats/print-config/detail")
    fun getPrintCfgStatsDetail(
        @Query("printConfigId") modelId: String,
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): Call<BaseModel<DataCenterModel>>

    /**
     * Here too the argument named modelId is sent as "printConfigId", alongside the date range and
     * the series type.
     */
    @GET("/api/v3/model/creator/stats/print-config/type")
    fun getPrintCfgStatsDetailDaily(
        @Query("printConfigId") modelId: String,
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String,
        @Query("type") type: String
    ): Call<BaseModel<StatsDailyRsp>>

    /**
     * The print-config counterpart of getStatsModelList, with every query key supplied through the
     * map.
     */
    @GET("/api/v3/model/creator/stats/print-config/list")
    fun getPrintCfgStatsList(@QueryMap map: Map<String, String>): Call<BaseModel<StatsModelListRsp>>

    /**
     * Mirrors getModelStatsAll for print configurations and returns the same ModelStats type.
     */
    @GET("/api/v3/model/creator/stats/print-config/all")
    fun getPrintCfgStatsAll(
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): Call<BaseModel<ModelStats>>

    /**
     * Mirrors getModelStatsDaily for print configurations, taking the same type, startDay and
     * endDay query parameters.
     */
    @GET("/api/v3/model/creator/stats/print-config/daily")
    fun getPrintCfgStatsDaily(
        @Query("type") type: String,
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): Call<BaseModel<StatsDailyRsp>>


    /**
     * The search argument is sent as "keyword" and defaults to null, in which case the parameter
     * is omitted. status, sort and both paging values are always included.
     */
    @GET("/api/v3/model/self/creator/model_list")
    fun getSelfModelList(
        @Query("status") status: String,
        @Query("sort") sort: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") search: String? = null
    ): Call<BaseModel<ModelListRsp>>

    /**
     * The argument named status is sent as the "sort" query parameter, which is the only value
     * this request carries.
     */
    @GET("/api/v3/model/self/creator/top_model_list")
    fun getSelfTopModelList(@Query("sort") status: String): Call<BaseModel<ModelListRsp>>

    /**
     * Fetches one model's detail by "modelId". getPrintCfgDetail, by contrast, sends its model id
     * as "id" to a different route.
     */
    @GET("/api/v3/model/detail/info")
    fun getModelDetail(@Query("modelId") modelId: String): Call<BaseModel<ModelDetail>>

    /**
     * Unlike getSelfModelList, keyword here is non-null and has no default, so it is always
     * present in the query string.
     */
    @GET("/api/v3/model/self/creator/print_configs")
    fun getPrintCfgList(
        @Query("status") status: String,
        @Query("sort") sort: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("keyword") keyword: String
    ): Call<BaseModel<ProfilePrintConfigEntity>>

    /**
     * Returns the signed-in creator's profile as CreatorInfo, the same type that
     * updateCreatorProfile and getCreatorOtherProfile return.
     */
    @GET("/api/v3/creator/self/profile")
    fun getCreatorSelfProfile(): Call<BaseModel<CreatorInfo>>

    /**
     * Returns WeeklyPrintCurrentResp, the same type that getArchivesWeekPrintByIssueNo returns for
     * a past issue.
     */
    @GET("/api/v3/model/weekly-pick/current")
    fun getCurrentWeekPrint(): Call<BaseModel<WeeklyPrintCurrentResp>>

    /**
     * Uses page and size paging, with size defaulting to 10 when the caller omits it.
     */
    @GET("/api/v3/model/weekly-pick/archives")
    fun getArchivesWeekPrint(
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): Call<BaseModel<WeeklyPickArchivesResp>>

    /**
     * The issue number is placed into the {issueNo} path segment, and the response has the same
     * shape as the current weekly pick.
     */
    @GET("/api/v3/model/weekly-pick/archives/{issueNo}")
    fun getArchivesWeekPrintByIssueNo(@Path("issueNo") issueNo: Int): Call<BaseModel<WeeklyPrintCurrentResp>>

    /**
     * 获取设备位置统计
     */
    @GET("/api/v2/external/truck/location/device/statistics")
    fun getDevicePosition(): Call<BaseModel<MutableList<SZPositionModel>>>

    /**
     * Returns a MutableList of StatusItemModel directly as the payload, with no wrapper object
     * around the list.
     */
    @GET("/api/v2/external/truck/device/status/statistics")
    fun getDeviceStatusOverview(): Call<BaseModel<MutableList<StatusItemModel>>>

    /**
     * 检查自定义UID
     */
    @GET("/api/v3/creator/profile/update/check_uid")
    fun checkUid(@Query("customUid") customUid: String): Call<BaseModel<CheckStatus>>

    /**
     * 修改用户信息
     */
    @POST("/api/v3/creator/profile/update")
    fun updateCreatorProfile(@Body req: EditInfoParam): Call<BaseModel<CreatorInfo>>

    /**
     * Pages the print message list with pageSize and pageNumber, given in that order.
     */
    @GET("/api/v3/model/print/message/list")
    fun getPrintMessageList(
        @Query("pageSize") pageSize: Int, @Query("pageNumber") pageNumber: Int
    ): Call<BaseModel<SZPrintMsgListEntity>>

    /**
     * Reads one print message by its "id" query parameter; the result is typed as
     * SZPrintMsgDetailEntity.
     */
    @GET("/api/v3/model/print/message/detail")
    fun getPrintMessageDetail(@Query("id") id: String): Call<BaseModel<SZPrintMsgDetailEntity>>

    /**
     * Posts a ModelVisibilityParam to the model visibility route; the payload is left untyped.
     */
    @POST("/api/v3/model/visibility")
    fun modelVisibility(@Body req: ModelVisibilityParam): Call<BaseModel<Any>>

    /**
     * Unlike modelVisibility, this call returns a typed Boolean payload inside BaseModel.
     */
    @POST("/api/v3/model/print/visible")
    fun updateModelVisible(@Body req: ModelVisibleParam): Call<BaseModel<Boolean>>

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v3/model/info")
    fun modelDelete(@Body req: ModelDeleteParam): Call<BaseModel<Any>>

    /**
     * The like action returns a ModelLikeRsp payload rather than an untyped result.
     */
    @POST("/api/v3/model/like")
    fun modelLike(@Body req: ModelLikeParam): Call<BaseModel<ModelLikeRsp>>

    @PUT()
    fun uploadFile(@Url url: String, @Body file: RequestBody): Call<ResponseBody>

    /**
     *获取系统推送消息
     */
    @GET("/api/v3/message/getUpdateMsg")
    fun getUpdateMsg(): Call<BaseModel<UpdateMsg>>

    /**
     * 获取上传权限
     */
    @POST("/api/v3/model/upload/access")
    fun getUploadAccess(@Body param: UploadAccessParam): Call<BaseModel<UploadAccessRsp>>

    /**
     * 获取打印队列列表信息
     */
    @GET("/api/v3/model/print/user/list")
    fun getProfileOpenPrintList(@QueryMap map: Map<String, String>): Call<BaseModel<ProfileOpenPrintList>>

    /**
     * 获取钉住的队列列表信息
     */
    @GET("/api/v3/model/self/pin/list")
    fun getPinList(@Query("userId") userId: String): Call<BaseModel<ProfilePrintConfigEntity>>

    /**
     * 更新钉住的队列列表信息
     */
    @POST("/api/v3/model/pin/update")
    fun updatePinList(@Body modelIds: ModelTopParam): Call<BaseModel<Any>>

    /**
     * 新增收藏夹
     */
    @POST("/api/v3/model/collection/add")
    fun collectionSave(@Body param: CollectionSaveParam): Call<BaseModel<Any>>

    /**
     * 删除收藏夹
     */
    @POST("/api/v3/model/collection/delete")
    fun collectionDelete(@Body param: CollectionDeleteParam): Call<BaseModel<Any>>

    /**
     * 更新收藏夹
     */
    @POST("/api/v3/model/collection/update")
    fun collectionUpdate(@Body param: CollectionUpdateParam): Call<BaseModel<Any>>

    /**
     * 获取收藏夹列表
     */
    @POST("/api/v3/model/collection/list")
    fun collectionList(@Body param: CollectionListParam): Call<BaseModel<CollectionListRsp>>

    /**
     * 搜索收藏夹
     */
    @POST("/api/v3/model/collection/search")
    fun getCollectionSearch(@Body param: SearchModelParam): Call<BaseModel<CollectionListRsp>>

    /**
     * 获取精选收藏夹列表
     */
    @GET("/api/v3/model/collection/featured/list")
    fun getCollectionFeaturedList(@Query("userId") userId: String): Call<BaseModel<CollectionListRsp>>

    /**
     * 获取收藏夹列表内的模型列表
     */
    @POST("/api/v3/model/collection/model/list")
    fun collectionModelList(@Body param: CollectionModelListParam): Call<BaseModel<CollectionModelListRsp>>

    /**
     * 获取已关注的收藏夹列表
     */
    @POST("/api/v3/model/collection/follow/list")
    fun getCollectionFList(@Body param: CollectionFListParam): Call<BaseModel<CollectionListRsp>>

    /**
     * 收藏或取消收藏
     */
    @FormUrlEncoded
    @POST("/api/v3/model/collection/collect")
    fun collectionCollect(
        @Field("id") id: String, @Field("collect") collect: Int
    ): Call<BaseModel<Any>>

    /**
     * 设置收藏夹私有和公有状态
     */
    @POST("/api/v3/model/collection/private")
    fun getCollectionPrivate(
        @Body param: CollectionPrivateParam
    ): Call<BaseModel<Any>>

    /**
     * 移除收藏的一个模型
     */
    @POST("/api/v3/model/collection/item/remove")
    fun getCollectionRemove(
        @Body param: CollectionRemoveParam
    ): Call<BaseModel<Any>>

    /**
     * 将模型加入收藏夹
     */
    @POST("/api/v3/model/collection/item/add")
    fun addModelsToCollections(
        @Body param: AddModelsToCollectionsParam
    ): Call<BaseModel<Any>>

    /**
     * 获取收藏夹详情
     */
    @GET("/api/v3/model/collection/detail")
    fun collectionDetail(@Query("id") modelId: String): Call<BaseModel<Collection>>

    /**
     * 设置精选收藏夹
     */
    @POST("/api/v3/model/collection/featured")
    fun updateCollectionFeatured(@Body param: CollectionDeleteParam): Call<BaseModel<Any>>

    /**
     * Returns the in-app banners for the country query value as a list of SZBannerModel.
     */
    @GET("/api/v2/external/truck/device/banner_v2/inner")
    fun getBanner(@Query("country") country: String): Call<BaseModel<MutableList<SZBannerModel>>>

    /**
     * Uses the same banner model list as getBanner but reads the no_auth splash route for the
     * launch screen.
     */
    @GET("/api/v2/external/truck/device/banner/no_auth/splash")
    fun getLaunchBanner(@Query("country") country: String): Call<BaseModel<MutableList<SZBannerModel>>>

    /**
     * The v3 banner list takes no parameters and returns a BannerListRsp payload rather than a
     * bare list.
     */
    @GET("/api/v3/model/banner/list")
    fun getBannerList(): Call<BaseModel<BannerListRsp>>

    /**
     * Uses the same RecommendModelsParam body as getRecommends, but returns RecommendModelsRsp.
     */
    @POST("/api/v3/model/recommend/models")
    fun getRecommendModels(@Body req: RecommendModelsParam): Call<BaseModel<RecommendModelsRsp>>

    /**
     * The Kotlin argument nextId is sent as "lastId", so paging is driven by a cursor value rather
     * than a page number.
     */
    @GET("/api/v3/model/download/model/list")
    fun getDownloadModelList(
        @Query("lastId") nextId: String, @Query("pageSize") pageSize: Int
    ): Call<BaseModel<DownloadModelListRsp>>

    /**
     * Same cursor paging as getDownloadModelList, and the same DownloadModelListRsp response type,
     * applied to print configurations.
     */
    @GET("/api/v3/model/download/printconfig/list")
    fun getDownloadPrintConfigList(
        @Query("lastId") nextId: String, @Query("pageSize") pageSize: Int
    ): Call<BaseModel<DownloadModelListRsp>>
    /**
     * Records a download by posting a DownloadReportParam; deleteDownloadReport removes entries on
     * the same path.
     */
    @POST("/api/v3/model/download/report")
    fun downloadReport(@Body req: DownloadReportParam): Call<BaseModel<Any>>
    /**
     * Uses the DELETE method on the download report path, with the ids sent as one "ids" query
     * string.
     */
    @DELETE("/api/v3/model/download/report")
    fun deleteDownloadReport(
        @Query("ids") id: String
    ): Call<BaseModel<Any>>
    /**
     * Flash machine information
     */
    @GET("/api/v3/model/flashmachine")
    fun allMachine(): Call<BaseModel<AllMachineRsp>>

    /**
     * Add order note
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/note")
    fun addOrderNote(@Body param: CartNoteSubmitParam): Call<BaseModel<CartNoteResp>>

    /**
     * Shopify cart checkout
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/checkout")
    fun checkoutFilamentCart(@Body param: CheckoutCartParam): Call<BaseModel<FilamentCheckoutResp>>

    /**
     * Shopify immediate purchase
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/checkout")
    fun buyNow(@Body param: CheckoutCartParam): Call<BaseModel<FilamentCheckoutResp>>

    /**
     * Shopify cart list
     */
    @GET("/api/v2/external/shop-center/apps/product/cart")
    fun getFilamentCart(
        @Query("website_id") websiteId: Int
    ): Call<BaseModel<FilamentCartListResp>>

    /**
     * The query key here is camelCase "websiteId", whereas getFilamentCart and getPointMallList
     * send "website_id".
     */
    @GET("/api/v2/external/shop-center/apps/product/cart/count")
    fun getFilamentCartCount(
        @Query("websiteId") websiteId: Int
    ): Call<BaseModel<Any>>

    /**
     * Shopify Cart Modification Quantity
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/quantity")
    fun putFilamentCartQuantity(@Body param: PutCartQuantityParam): Call<BaseModel<FilamentQuantityResp>>

    /**
     * Shopify Cart Delete Item
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/remove")
    fun removeFilamentCart(@Body param: DeleteFilamentCartParam): Call<BaseModel<FilamentRemoveResp>>

    /**
     * Shopify add to cart
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/add")
    fun addFilamentToCart(@Body param: AddToCartParam): Call<BaseModel<FilamentAddCartResp>>

    /**
     * Filament card information
     */
    @GET("/api/v2/external/shop-center/apps/filament/card")
    fun getFilamentCard(
        @Query("material_type") type: String
    ): Call<BaseModel<FilamentCardResp>>

    /**
     * Get product information
     */
    @GET("/api/v2/external/shop-center/apps/multi_info")
    fun shopify(@QueryMap param: Map<String, String>): Call<BaseModel<ShopifyResp>>

    /**
     * Gets the product information (carrying security verification)
     */
    @GET("/api/v2/external/shop-center/apps/multi_info_with_check")
    fun shopifyCheck(@QueryMap param: Map<String, String>): Call<BaseModel<ShopifyResp>>

    /**
     * Get search history words
     */
    @GET("/api/search/history/words")
    fun getHistoryWord(
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<SZHistoryWordModel>>

    /**
     * Get hot search ranking
     */
    @GET("/api/v3/model/search/hotword/rankings")
    fun getHotRanking(
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<SZHotRankingModel>>

    /**
     * Delete the search records on history
     */
    @POST("/api/search/history/words/deleteAll")
    fun deleteAllHistoryWord(): Call<BaseModel<Any>>

    /**
     * Search autocomplete words
     */
    @GET("/api/v3/model/search/word/autocomplete")
    fun getCompleteWord(
        @Query("type") type: String, @Query("prefix") prefix: String, @Query("limit") pageSize: Int
    ): Call<BaseModel<SZCompleteWordModel>>

    /**
     * Search Suggest
     */
    @GET("/api/v3/model/search/suggestions")
    fun getRecommendWord(
        @Query("requestId") requestId: String, @Query("did") did: String
    ): Call<BaseModel<SZRecommendWordModel>>

    /**
     * Recommended bottom word
     */
    @GET("/api/v3/model/search/bottomword/recommend")
    fun getBottomWord(
        @Query("did") did: String
    ): Call<BaseModel<SZBottomWordModel>>

    /**
     * lookup model
     */
    @POST("/api/v3/model/search/models")
    fun getSearchModel(@Body req: SearchModelParam): Call<BaseModel<SearchResultModel>>

    /**
     * search match
     */
    @POST("/api/v3/model/search/models")
    fun getSearModel(@Body req: SearchModelParam): Call<BaseModel<SZSearchResultModel>>

    /**
     * Browsing history list
     */
    @GET("/api/v3/model/view/list")
    fun getBrowsingList(
        @Query("nextId") nextId: String,
        @Query("search") search: String,
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<SZBrowsingListModel>>

    /**
     * delete browsing record
     */
    @DELETE("/api/v3/model/view")
    fun deleteBrowsingHistory(@Query("ids") id: String): Call<BaseModel<Any>>

    /**
     * Search what I want
     */
    @GET("api/v3/model/search/feedback")
    fun getSearchFeedback(): Call<BaseModel<SearchFeedbackModel>>

    /**
     * Search what I want feedback
     */
    @POST("api/v3/model/search/word/feedback")
    fun getSearchWordFeedback(@Body param: WordFeedbackParam): Call<BaseModel<Any>>

    /**
     * Search models by image
     */
    @POST("/api/v3/model/search/modelsByImage")
    fun modelsByImage(@Body param: SearchModelParam): Call<BaseModel<SZSearchResultModel>>

    /**
     * Look for similar models through pictures
     */
    @POST("/api/v3/model/search/models/similarByImage")
    fun similarByImage(@Body param: SearchModelParam): Call<BaseModel<SZSearchResultModel>>

    /**
     * Reprint from print history
     */
    @POST("/api/v2/external/truck/device/print_job")
    fun reopenPrintHistory(@Body req: ReopenPrintParam): Call<BaseModel<SZPrintSendModel>>

    /**
     * Submit questionnaire answers
     */
    @POST("/api/v3/model/profile/answers")
    fun uploadQuestionnaire(@Body req: UploadQuestionnaireParam): Call<BaseModel<Any>>

    /**
     * Get questionnaire
     */
    @GET("/api/v3/model/profile/questions")
    fun getQuestionnaire(): Call<BaseModel<SZQuestionnaireModel>>

    /**
     * Unread message count
     */
    @GET("/api/v3/message/unread/num")
    fun getUnreadNum(): Call<BaseModel<UnreadNumData>>

    /**
     * system message
     */
    @GET("/api/v3/message/system")
    fun getMessageSystem(
        @Query("targetPlatform") targetPlatform: String
    ): Call<BaseModel<MessageSystemModel>>

    /**
     * Report a user event on a message
     */
    @FormUrlEncoded
    @POST("/api/v3/message/user/event")
    fun getMessageUserEvent(
        @Field("id") id: Int,
        @Field("messageType") messageType: String,
        @Field("eventType") eventType: String
    ): Call<BaseModel<Any>>

    /**
     * Clear unread
     */
    @POST("/api/v3/message/unread/sweep")
    fun unreadSweep(@Body req: UnreadSweepParam): Call<BaseModel<Any>>

    /**
     * Binds push delivery by posting a PushBindParam; pushUnbind sends the same body type to the
     * unbind route.
     */
    @POST("/api/v3/message/push/bind")
    fun pushBind(@Body req: PushBindParam): Call<BaseModel<Any>>

    /**
     * Takes the same PushBindParam shape as pushBind and returns an untyped payload.
     */
    @POST("/api/v3/message/push/unbind")
    fun pushUnbind(@Body req: PushBindParam): Call<BaseModel<Any>>

    /**
     * Request encrypted parameters
     */
    @POST("/api/v3/model/upload/encryptConfig")
    fun encryptConfig(@Body param: LogEncryptCfgParam): Call<BaseModel<ModelUploadConfigRsp>>

    /**
     * Request encrypted parameters
     */
    @POST("/api/v3/model/upload/encryptConfig")
    fun uploadEncryptConfig(@Body param: LogEncryptCfgParam): Call<BaseModel<ModelUploadConfigRsp>>

    /**
     * Log upload
     */
    @POST("/api/v3/model/log/upload")
    fun uploadLog(@Body param: PrintFeedbackParam.ReportFileParam): Call<BaseModel<Any>>

    /**
     * Follow status
     */
    @GET("/api/v3/model/user/follow/status")
    fun getFollowStatus(@Query("followeeId") followeeId: String): Call<BaseModel<FollowStatusEntity>>

    /**
     * Satisfaction popup
     */
    @POST("/api/v3/model/satisfaction/popup")
    fun getReviewFeedbackPop(@Body param: FeedbackPopupParam): Call<BaseModel<SatisfactionPopupResp>>

    /**
     * Print feedback
     */
    @POST("/api/v3/model/print/feedback")
    fun submitPrintFeedback(@Body param: PrintFeedbackParam): Call<BaseModel<Any>>

    /**
     * Print feedback review score
     */
    @POST("/api/v3/model/satisfaction/rating")
    fun submitReviewRating(@Body param: FeedbackRatingParam): Call<BaseModel<Any>>

    /**
     * User configuration Settings
     */
    @GET("/api/v3/model/user/system/config")
    fun getUserConfig(@Query("countryCode") countryCode: String): Call<BaseModel<SystemConfigModel>>

    /**
     * User configuration Settings
     */
    @POST("/api/v3/model/user/system/config")
    fun updateUserConfig(@Body req: MutableMap<String,Boolean>): Call<BaseModel<Any>>

    /**
     * User configuration Settings
     */
    @POST("/api/v3/model/user/system/config")
    fun updateUserConfigMessage(@Body req: MutableMap<String,String>): Call<BaseModel<Any>>

    /**
     * Fetches the MQTT connection settings with a no-argument GET; the topics come separately from
     * getMqttTopics.
     */
    @GET("/api/v2/external/truck/device/mqtt/config")
    fun getMqttConfig(): Call<BaseModel<MqttConfigModel>>

    /**
     * Returns the MQTT topic list as MqttTopicsRsp, with no parameters.
     */
    @GET("/api/v2/external/truck/device/mqtt/topics")
    fun getMqttTopics(): Call<BaseModel<MqttTopicsRsp>>

    /**
     * The request body type is MqttCmdCreateResp and the payload type is MqttCmdCreateRep, exactly
     * as declared.
     */
    @POST("/api/v2/external/truck/cmd/create")
    fun mqttCmdCreate(@Body req: MqttCmdCreateResp): Call<BaseModel<MqttCmdCreateRep>>

    /***
     * reply the cmd message ack
     */
    @POST("/api/v2/external/truck/cmd/ack")
    fun replyCmdAck(@Body req: CmdAckResq): Call<BaseModel<Any>>

    /***
     * get cmd list
     */
    @GET("/api/v2/external/truck/cmd/list")
    fun getPendingCmdList(@Query("size") size: Int = 20): Call<BaseModel<CmdListResp>>

    /*** systemMessage read edit interface
     */
    @POST("/api/v3/message/system/read")
    fun systemMsgRead(@Body param: SystemMsgReadParam): Call<BaseModel<Any>>

    /**
     * System Notification List
     */
    @GET("/api/v3/message/system-notification/list")
    fun getSystemNotificationList(
        @Query("pageSize") pageSize: Int,
        @Query("lastId") lastId: String
    ): Call<BaseModel<MessageListRsp>>

    /**
     * System notification detail
     */
    @GET("/api/v3/message/system-notification/detail")
    fun getSystemMsgDetail(@Query("id") id: String): Call<BaseModel<MessageItem>>

    /**
     * Social notification comment list
     */
    @GET("/api/v3/message/social-notification/comment/list")
    fun getSystemNotificationCommentList(
        @Query("pageSize") pageSize: Int,
        @Query("lastId") lastId: String
    ): Call<BaseModel<MsgCommentRsp>>

    /**
     * Social notification like list
     */
    @GET("/api/v3/message/social-notification/like/list")
    fun getMsgAddLikeList(
        @Query("lastId") lastId: String,
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<MsgLikeListEntity>>

    /**
     * Social notification follow list
     */
    @GET("/api/v3/message/social-notification/follow/list")
    fun getMsgFollowList(
        @Query("lastId") lastId: String,
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<MsgFollowListEntity>>

    /**
     * 任务中心签到
     */
    @POST("/api/v2/external/shop-center/model-points/checkin")
    fun getPointSign(): Call<BaseModel<ScoreSignRsp>>

    /**
     * Lists followers of the given user, sending the userId argument as "followeeId".
     */
    @GET("/api/v3/creator/user/follower/list")
    fun getFollowList(
        @Query("followeeId") userId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<FollowRsp>>

    /**
     * Lists the accounts the given user follows, so the same userId argument is sent as
     * "followerId" instead.
     */
    @GET("/api/v3/creator/user/followee/list")
    fun getFolloweeList(
        @Query("followerId") userId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<FollowRsp>>

    @POST("/api/v3/creator/user/follow")
    @FormUrlEncoded
    fun userFollow(
        @Field("followeeId") id: String, @Field("follow") follow: Int
    ): Call<BaseModel<Any>>

    /**
     * Other peoples creative list
     */
    @GET("/api/v3/model/others/creator/model_list")
    fun getOtherModelList(
        @Query("userId") userId: String,
        @Query("status") status: String,
        @Query("sort") sort: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String
    ): Call<BaseModel<ModelListRsp>>

    /**
     * 获取打印配置的列表信息
     */
    @GET("/api/v3/model/others/creator/print_configs")
    fun getOtherPrintCfgList(
        @Query("userId") userId: String,
        @Query("sort") sort: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("keyword") keyword: String
    ): Call<BaseModel<ProfilePrintConfigEntity>>

    /**
     * Other user's top models
     */
    @GET("/api/v3/model/others/creator/top_model_list")
    fun getOtherTopModelList(
        @Query("userId") userId: String, @Query("sort") status: String
    ): Call<BaseModel<ModelListRsp>>

    /**
     * Other user's pin list
     */
    @GET("/api/v3/model/others/pin/list")
    fun getOtherPinList(@Query("userId") userId: String): Call<BaseModel<ProfilePrintConfigEntity>>

    /**
     * Pages the creator's liked models by pageNumber and pageSize; the result uses ModelListRsp.
     */
    @GET("/api/v3/model/creator/like_list")
    fun getCreatorLikeList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<BaseModel<ModelListRsp>>

    /**
     * Reads another user's profile by "userId" and returns the same CreatorInfo type as
     * getCreatorSelfProfile.
     */
    @GET("/api/v3/creator/others/profile")
    fun getCreatorOtherProfile(@Query("userId") userId: String): Call<BaseModel<CreatorInfo>>

    /**
     * Creator search reuses SearchModelParam, the body type that the model and collection searches
     * also use.
     */
    @POST("/api/v3/creator/search")
    fun getCreatorSearch(@Body param: SearchModelParam): Call<BaseModel<CreatorSearchRsp>>

    /**
     * Posts a RecommendFeedbackParam to the recommend feedback route; the payload is untyped.
     */
    @POST("/api/v3/model/recommend/feedback")
    fun recommendFeedback(@Body req: RecommendFeedbackParam): Call<BaseModel<Any>>

    @HTTP(method = "DELETE", path = "/api/v3/model/comment/print-config", hasBody = false)
    fun deletePrintCfgScore(@Query("id") id: String): Call<BaseModel<Any>>

    /**
     * All filter and paging keys for the print-config score list come from the map.
     */
    @GET("/api/v3/model/comment/print-config/list")
    fun getPrintCfgScoreList(@QueryMap params: Map<String, String>): Call<BaseModel<PrintCfgScoreRsp>>

    /**
     * Returns the print-config score statistics as PrintCfgScoreCountEntity, with no parameters.
     */
    @GET("/api/v3/model/comment/print-config/statistics")
    fun getPrintCfgScoreCount(): Call<BaseModel<PrintCfgScoreCountEntity>>

    /**
     * The payload is BaseModel<Any>, so the caller interprets the detail returned for the given
     * "id".
     */
    @GET("/api/v3/model/comment/print-config/detail")
    fun getPrintCfgScoreDetail(@Query("id") id: String): Call<BaseModel<Any>>
}
