/*
 * Collects analytics events through a builder and either sends each one at once or stores it in a
 * local database for batched upload. A Builder started with track() fills one event and the common
 * parameters, and emit() hands the event to uploadTrack(). When the event is delayed, or when its
 * upload fails, emit() hands it to saveToDatabase() instead, which raises a shared count. When
 * that count reaches the configured limit, or when the alarm calls trackAlarm(), stored rows are
 * read back and rebuilt by trunk() into one batch. The batch is sent through the track model, and
 * the rows are cleared only on success. init() must run first to supply the context and the IO
 * scope, and destroy() cancels the alarm and the scope.
 */
package com.garrivik.track

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_room.database.TrackDatabaseHelper
import com.garrivik.lib_room.entity.TrackEntity
import com.garrivik.track.util.SZTrackUtil
import com.garrivik.track.util.SpUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 埋点 SDK
 */
class SZTrack private constructor() {

    /**
     * Job behind trackScope; set by init() and replaced, without cancelling the old one, if init()
     * runs again.
     */
    private var trackJob: Job? = null

    // 协程作用域
    private var trackScope: CoroutineScope? = null

    // 闹钟管理
    private var alarmManager: TrackAlarmManager? = null

    // model 接口
    private var trackModel: ITrackModel? = null

    // 应用上下文
    private var context: Context? = null

    // 任务列表
    val jobs: MutableList<Job> = mutableListOf()

    // 计数
    @Volatile
    private var count: Int = 0

    // 锁
    private val mutex = Mutex()

    // 定时上报锁
    private val alarmMutex = Mutex()

    // 埋点事件建造者
    inner class Builder {
        // 公共参数
        private var commonParam :SZTrackParam.CommonParam ?= null

        // 单次上报数据
        private var event: SZTrackParam? = null

        // 事件对象
        private var trackEvent: SZTrackParam.EventParam? = null

        // 开始 建造者模式
        fun track() = apply {
            // Resets all builder state, so track() must be called before the setters. Until it
            // runs, the setters do nothing through the safe calls, and emit() returns at once.
            event = SZTrackParam()
            trackEvent = SZTrackParam.EventParam()
            commonParam = SZTrackUtil.getCommonParam(context)
            // 设置时间戳
            trackEvent!!.ts = System.currentTimeMillis().toString()
        }

        // 链式调用
        fun with(event: SZTrackParam.EventParam) = apply {
            // Adds the event only when the events list exists and is empty, so at most one extra
            // event can be added this way.
            if (this.event?.events?.isEmpty() == true) this.event?.events?.add(event)
        }

        // 扩展参数
        fun extend(extend: Map<String, Any>?) = apply {
            // Replaces extend only when the current map is non-null and empty. A null extend stays
            // null, and a map set by lastPageId() is not overwritten.
            if (trackEvent?.extend?.isEmpty() == true) {
                this@Builder.trackEvent?.extend = extend
            }
        }

        // 设置事件类型
        fun eventType(type: TrackEventType) = apply {
            // 事件类型为空时设置
            if (!trackEvent?.event_type.isNullOrEmpty()) return@apply
            // The first call wins, because later calls return early once event_type is non-empty.
            trackEvent?.event_type = type.value
        }

        // 设置事件名称
        fun eventName(name: TrackEventName) = apply {
            // 事件名字为空时设置
            if (!trackEvent?.event_name.isNullOrEmpty()) return@apply
            trackEvent?.event_name = name.value
            // Builds a unique id as "<name>_<ts>_<uuid>". ts is already set by track(), so the
            // current time is used only if it is missing.
            trackEvent?.event_id =
                "${name.value}_${trackEvent?.ts ?: System.currentTimeMillis()}_${UUID.randomUUID()}"
        }

        // 请求 ID
        fun reqId(reqId:String) = apply {
            trackEvent?.req_id = reqId
        }
        // 实验 ID
        fun expIds(expIds:String) = apply {
            // Wraps the single id in a one-element list, replacing any earlier list.
            trackEvent?.exp_ids = listOf(expIds)
        }

        fun expIds(expIds: List<String>) = apply {
            trackEvent?.exp_ids = expIds
        }

        // 页面 ID
        fun pageId(pageId:String) = apply {
            trackEvent?.page_id = pageId
        }

        // Overwrites extend with a map holding only lastPageId, which drops keys set earlier. A
        // later extend() call then has no effect because this map is not empty.
        fun lastPageId(pageId:String) = apply {
            // 上一页面
            trackEvent?.extend = mapOf("lastPageId" to pageId)
        }

        // 模块 ID
        fun moduleId(moduleId:String) = apply {
            trackEvent?.module_id = moduleId
        }

        // 设置数据指定类型
        fun objectType(objectType:String) = apply {
            trackEvent?.object_type = objectType
        }

        // 对象 ID
        fun objectId(objectId:String) = apply {
            trackEvent?.object_id = listOf(objectId)
        }

        fun objectId(objectId:List<String>) = apply {
            trackEvent?.object_id = objectId
        }

        // 发射事件
        fun emit(isDelay:Boolean ?= false) {
            // Nothing is sent, and nothing is cached, unless track() ran first and the tracking
            // switch is on.
            event ?: return
            if (!SZTrackUtil.getTrackSwitch()) return
            // Only an explicit false uploads at once. Passing null takes the delayed branch,
            // because null == false is false.
            if (isDelay == false) {
                // 不缓存数据直接上报线上
                event!!.events = mutableListOf(trackEvent!!)
                event!!.common = commonParam!!
                event?.let { param ->
                    uploadTrack(param, onSuccess = {

                    }, onFailure = {
                        // 如果请求失败，则存入数据库等待定时上报
                        trackScope?.launch {
                            // A failed direct upload is stored under the same mutex as delayed
                            // events, so writes and the count update never interleave.
                            mutex.withLock { saveToDatabase(param) }
                        }
                    })
                }
            } else {
                // 缓存数据到本地
                event!!.events = mutableListOf(trackEvent!!)
                event!!.common = commonParam!!

                trackScope?.launch {
                    // Saving and the threshold check share one lock, so two emits cannot both see
                    // the count reach the limit. Example: with a limit of 20, the twentieth save
                    // makes count 20, which triggers one flush.
                    mutex.withLock {
                        val trackEvent = event ?: return@launch
                        try {
                            // 保存数据进入数据库
                            saveToDatabase(trackEvent)
                            if (count >= SZTrackUtil.getTrackCount()) {
                                trackEvent.common?.uid?.let {
                                    // Takes the alarm lock inside the save lock. trackAlarm()
                                    // takes only the alarm lock, so the locks are always acquired
                                    // in the same order.
                                    alarmMutex.withLock {
                                        val cache =
                                            TrackDatabaseHelper.getTracks(context, it)
                                        if (cache.isNotEmpty()) {
                                            trunk(cache)
                                        }
                                    }
                                }
                                // Reset even when uid is null and nothing was flushed, so the next
                                // flush waits for another full count of saves.
                                count = 0
                            }
                        } catch (e: Exception) {
                            LogUtils.e(e.message)
                        }
                    }
                }
            }
        }


    }

    companion object {
        @Volatile
        private var sztrack: SZTrack? = null

        @get:JvmName("instance")
        val instance: SZTrack get() = getInstance()

        fun getInstance(): SZTrack {
            // Locks on the companion object before every check, so exactly one instance is created
            // across threads.
            return synchronized(this) {
                sztrack ?: synchronized(this) {
                    sztrack ?: SZTrack().also { sztrack = it }
                }
            }
        }
    }

    // 初始化 SDK
    fun init(context: Context) {
        this.context = context
        val job = SupervisorJob()
        trackJob = job
        // Uses a SupervisorJob, so a failing upload or save coroutine does not cancel its
        // siblings. All of them run on the IO dispatcher.
        trackScope = CoroutineScope(Dispatchers.IO + job)
        alarmManager = TrackAlarmManager()
        alarmManager!!.startTrackAlarm(context)
    }

    // 设置上报 model
    fun setTackModel(trackModel: ITrackModel) {
        // The first model set is kept, and later calls are ignored.
        if (this.trackModel == null) {
            this.trackModel = trackModel
        }
    }

    // 重新启动闹钟
    fun resetTrackAlarm() {
        context?.let { alarmManager?.resetTrackAlarm(it) }
    }

    // 主动存储数据到本地数据库
    private fun saveToDatabase(event: SZTrackParam) {
        try {
            // Stores only the first event of the param, because emit() always puts exactly one
            // event there.
            if (event.events.isNotEmpty()){
                val eventParam = event.events.first()
                val extend = Gson().toJson(eventParam.extend)
                // Missing common fields are stored as empty strings. Lists and maps are stored as
                // Gson JSON, and trunk() parses them back.
                val uid = event.common?.uid ?: ""
                val did = event.common?.did ?: ""
                val sid = event.common?.sid ?: ""
                val net_type = event.common?.net_type ?: ""
                val oper = event.common?.oper ?: ""
                val release = event.common?.release ?: ""
                val ext = event.common?.ext ?: ""
                val event_id = eventParam.event_id
                val event_type = eventParam.event_type
                val event_name = eventParam.event_name
                val page_id = eventParam.page_id
                val module_id = eventParam.module_id
                val object_type = eventParam.object_type
                val object_id = Gson().toJson(eventParam.object_id)
                val req_id = eventParam.req_id
                val exp_ids = Gson().toJson(eventParam.exp_ids)
                val ts = eventParam.ts
                val extend_data = extend
                val entity = TrackEntity(
                    uid, did, sid, net_type, oper, release, ext,
                    event_id, event_type, event_name, page_id, module_id,
                    object_type, object_id, req_id,
                    exp_ids,ts, extend_data
                )
                TrackDatabaseHelper.addTrack(context, entity)
                // Raised only after addTrack() returns without throwing, so a failed insert does
                // not count toward the flush limit.
                count += 1
            }
        } catch (e:Exception){
            LogUtils.e(e)
        }
    }

    // 添加协程任务
    private fun addTo(job: Job, jobs: MutableList<Job>) {
        // Guarded by the list itself, because jobs add and remove themselves from different
        // threads.
        synchronized(jobs) { jobs.add(job) }
    }

    // 定时器被调用
    fun trackAlarm() {
        trackScope?.launch {
            val context = context ?: return@launch
            alarmMutex.withLock {
                try {
                    // 限制最大上传的行数
                    val limit: Int = SZTrackUtil.getTrackCount()
                    // Flushes only the rows of the uid currently saved in preferences. An empty
                    // string is used when none is stored.
                    val uid = SpUtil.getString("kUid", "") ?: ""  // 当前用户
                    val cache = TrackDatabaseHelper.getTracks(context, uid)
                    if (cache.isNotEmpty()) {
                        // Example: with a limit of 50, 30 rows go in one batch, while 120 rows go
                        // in batches of 50, 50 and 20.
                        if (cache.count() < limit) {
                            trunk(cache)
                        } else {
                            cache.chunked(limit).forEach {
                                trunk(it)
                            }
                        }
                    }
                    LogUtils.d("TrackWork ${cache.count()}")
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }

    // 合并上传
    private suspend fun trunk(tracks: List<TrackEntity>) {
        // A single TypeToken for the flattened extend JSON, reused for every row.
        val listType = object : TypeToken<Map<String, Any>>() {}.type
        val batchParam = SZTrackBatchParam(mutableListOf())
        tracks.forEach {
            try {
                // 扁平化的 extend 转换为 Map
                val extend: Map<String, Any>? = Gson().fromJson(it.extend, listType)
                    val events = mutableListOf<SZTrackParam.EventParam>()
                    events.add(
                        SZTrackParam.EventParam(
                            event_id = it.event_id,
                            event_type =  it.event_type,
                            event_name = it.event_name,
                            page_id = it.page_id,
                            module_id = it.module_id,
                            object_type = it.object_type,
                            object_id = Gson().fromJson(it.object_id, object :  TypeToken<List<String>>() {}.type) ,
                            req_id = it.req_id,
                            exp_ids = Gson().fromJson(it.exp_ids, object :  TypeToken<List<String>>() {}.type),
                            ts = it.ts,
                            extend = extend
                        )
                    )
                // Each row becomes its own SZTrackParam holding one event and that row's common
                // fields, so rows from different sessions keep their own parameters.
                val batch = SZTrackParam(
                    common = SZTrackParam.CommonParam(
                        uid = it.uid,
                        did = it.did,
                        sid = it.sid,
                        net_type = it.net_type,
                        release = it.release,
                        oper = it.oper,
                        ext = it.ext
                    ),
                    events = events
                )

                batchParam.tracking_data.add(batch)

            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

        // Rows are deleted only on success. On failure they stay in the database and are sent
        // again by a later flush.
        trackModel?.trackBatchEvent(batchParam, onSuccess = {
            TrackDatabaseHelper.clearTracks(context, tracks)
        }, onFailure = {
            // 上报中断, 等待下次上报
        })
    }

    // 单次上传
    private fun uploadTrack(event: SZTrackParam, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // No coroutine is launched, and neither callback runs, while trackScope is null before
        // init().
        trackScope?.launch {
            trackModel?.trackEvent(event, onSuccess, onFailure)
        }?.let { job ->
            addTo(job, jobs)
            // Removes the job from jobs when it finishes, whether it completed or was cancelled,
            // so the list holds only running uploads.
            job.invokeOnCompletion { synchronized(jobs) { jobs.remove(job) } }
        }
    }

    // 销毁生命周期
    fun destroy() {
        context?.let { alarmManager?.cancelTrackAlarm(it) }
        // Cancelling the scope cancels every pending upload and save. Later launches in this scope
        // start already cancelled until init() creates a new scope.
        trackScope?.cancel()
        synchronized(jobs) { this.jobs.clear() }
    }


}
