package com.garrivik.router

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.SlicerCloudJobParam
import com.garrivik.lib_service.http.resp.CloudJobRsp
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import com.garrivik.lib_service.http.resp.SliceResult

/**
 * 首页模块Service服务接口
 * 暴露给外部使用的首页相关方法
 */
interface HomeService : IProvider {
    /**
     * 获取首页 Fragment 实例
     */
    fun getHomeFragment(): Fragment

    /**
     * 预加载跳转页需要的数据
     * @param activity 上下文
     * @param url 跳转链接
     * @param callback 回调
     */
    fun preloadSkipData(activity: AppCompatActivity, url: String, callback: (Boolean) -> Unit)

    /**
     * 上报用户浏览数据
     * @param activity 上下文
     * @param modelId 模型Id
     */
    fun reportBrowsing(activity: AppCompatActivity, modelId: String)

    /**
     * 获取调查问卷
     */
    fun getQuestionList(activity: AppCompatActivity, callback: (SZQuestionnaireModel?) -> Unit)

    /**
     * 回复评论
     * @param activity 上下文
     * @param commentId 评论Id
     * @param callback 回调
     */
    fun addCommentReply(activity: AppCompatActivity, commentId: String, callback: () -> Unit)

    /**
     * 回复评论下的回复
     * @param activity 上下文
     * @param commentId 评论Id
     * @param replyId 回复Id
     * @param callback 回调
     */
    fun addReplyReply(activity: AppCompatActivity, commentId: String, replyId: String, callback: () -> Unit)

    /**
     * 创建切片任务
     * @param activity 上下文
     * @param param 任务参数
     * @param callback 回调
     */
    fun createJob(activity: AppCompatActivity, param: JobCreateParam, callback: (JobCreateRsp) -> Unit)

    /**
     * 重试切片任务
     * @param activity 上下文
     * @param sliceTaskId 切片任务Id
     * @param callback 回调
     */
    fun retryJob(activity: AppCompatActivity, sliceTaskId: String, callback: (RetrySliceJobRsp) -> Unit)

    /**
     * 取消切片任务
     * @param activity 上下文
     * @param sliceTaskId 切片任务Id
     * @param callback 回调
     */
    fun cancelJob(activity: AppCompatActivity, sliceTaskId: String, callback: (Boolean) -> Unit)

    /**
     * 云端切片
     * @param activity 上下文
     * @param param 任务参数
     * @param callback 回调
     */
    fun slicerCloudJob(activity: AppCompatActivity, param: SlicerCloudJobParam, callback: (CloudJobRsp) -> Unit)

    /**
     * 查询切片任务状态
     * @param activity 上下文
     * @param sliceTaskId 切片任务Id
     * @param callback 回调
     */
    fun getOrcJobStatus(activity: AppCompatActivity, sliceTaskId: String, callback: (OrcJobStatus) -> Unit)

    /**
     * 获取切片任务结果
     * @param activity 上下文
     * @param sliceTaskId 切片任务Id
     * @param callback 回调
     */
    fun getOrcaJobResult(activity: AppCompatActivity, sliceTaskId: String, callback: (SliceResult) -> Unit)

    /**
     * 加入或移出打印清单
     * @param activity 上下文
     * @param modelId 模型Id
     * @param isAdd 是否加入
     * @param callback 回调
     */
    fun addPrintList(activity: AppCompatActivity, modelId: String, isAdd: Boolean, callback: (Boolean) -> Unit)
}
