/*
 * Carries progress updates for a slicing task. parse copies payload fields into this object and
 * posts the object on the default EventBus, and the status helpers map the raw status string onto
 * SliceStatus. A payload whose sliceTaskId equals the stored non-empty canceled id is dropped. A
 * percentage lower than the one this instance already holds returns without posting. That
 * comparison uses progressPercentage, so it only takes effect when the same instance parses more
 * than once.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.message.IMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.Serializable

/**
 * 切片状态更新推送消息
 */
class SliceStatusUpdateMessage : IMessage, Serializable {

    /**
     * 切片任务ID
     */
    var sliceTaskId: String? = null

    /**
     * 切片状态
     * INIT-初始化, QUEUE-排队中, SLICING-切片中, SENDING-发送中
     * COMPLETED-完成, FAILED-失败, CANCELED-已取消
     */
    var status: String? = null

    /**
     * 排队等待数量
     */
    var waitingCount: Int? = null

    /**
     * 切片进度百分比 (0-100)
     */
    var progressPercentage: Int? = null

    /**
     * 是否为真实进度
     */
    var isRealProgress: Boolean = false

    /**
     * 推送时间戳
     */
    var timestamp: Long? = null

    /**
     * 切片状态枚举
     */
    enum class SliceStatus(val value: String) {
        INIT("INIT"),           // 初始化
        QUEUE("QUEUE"),         // 排队中
        SLICING("SLICING"),     // 切片中
        SENDING("SENDING"),     // 发送中
        COMPLETED("COMPLETED"), // 完成
        FAILED("FAILED"),       // 失败
        CANCELED("CANCELED")    // 已取消
    }

    override fun parse(jsonObject: JSONObject) {
        try {
            // 解析 payload
            if (jsonObject.has("payload")) {
                val payload = jsonObject.getJSONObject("payload")

                // 解析 sliceTaskId
                if (payload.has("sliceTaskId")) {
                    // The canceled id is read from SpUtil on every parse, so a cancellation stored
                    // after earlier updates still suppresses later ones.
                    val canceledId = SpUtil.getString("kCanceledSliceTaskId", "")
                    sliceTaskId = payload.optString("sliceTaskId")
                    LogUtils.d(
                        "canceledId: ${canceledId}, sliceTaskId: ${sliceTaskId}"
                    )
                    if (sliceTaskId == canceledId && canceledId != "") {
                        return
                    }
                }

                // 解析 status
                if (payload.has("status")) {
                    status = payload.optString("status")
                }

                // 解析排队信息
                if (payload.has("queueInfo")) {
                    val queueInfo = payload.getJSONObject("queueInfo")
                    // optInt gives 0 when "waitingCount" is missing from queueInfo.
                    waitingCount = queueInfo.optInt("waitingCount")
                }

                // 解析 timestamp
                if (payload.has("timestamp")) {
                    timestamp = payload.optLong("timestamp")
                }

                // 解析 sliceProgress
                if (payload.has("sliceProgress")) {
                    val progress = payload.getJSONObject("sliceProgress")
                    val pct = progress.optInt("percentage", 0)

                    // 只有当新的百分比不小于当前百分比时才更新
                    if (pct >= (progressPercentage ?: 0)) {
                        progressPercentage = pct
                        // isRealProgress is updated only together with an accepted percentage.
                        isRealProgress = progress.optBoolean("isRealProgress", false)
                    } else {
                        // 如果新的进度值小于当前值，直接返回不发布事件
                        return
                    }
                }
                // This runs only when the payload exists and no early return fired; a payload
                // without "sliceProgress" is still posted with its other fields.
                EventBus.getDefault().post(this)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 获取切片状态枚举
     */
    fun getSliceStatusEnum(): SliceStatus? {
        // Matching is exact and case-sensitive, so "slicing" or an unknown status yields null, and
        // every is* helper then returns false.
        return status?.let { statusStr ->
            SliceStatus.values().find { it.value == statusStr }
        }
    }

    /**
     * 是否正在排队
     */
    fun isInQueue(): Boolean {
        return getSliceStatusEnum() == SliceStatus.QUEUE
    }

    /**
     * 是否正在切片
     */
    fun isSlicing(): Boolean {
        return getSliceStatusEnum() == SliceStatus.SLICING
    }

    /**
     * 是否正在发送
     */
    fun isSending(): Boolean {
        return getSliceStatusEnum() == SliceStatus.SENDING
    }

    /**
     * 是否完成
     */
    fun isCompleted(): Boolean {
        return getSliceStatusEnum() == SliceStatus.COMPLETED
    }

    /**
     * 是否失败
     */
    fun isFailed(): Boolean {
        return getSliceStatusEnum() == SliceStatus.FAILED
    }

    /**
     * 是否已取消
     */
    fun isCanceled(): Boolean {
        return getSliceStatusEnum() == SliceStatus.CANCELED
    }

    /**
     * 是否需要显示进度
     */
    fun shouldShowProgress(): Boolean {
        // Progress is meant for display only while slicing or sending; queued, completed, failed
        // and canceled states return false.
        return isSlicing() || isSending()
    }

}
