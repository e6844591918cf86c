/*
 * Builds a printer's device-detail screen as a RecyclerView adapter. It picks a layout family from
 * modelType and a view holder from each item's type, then fills that holder from detailModel,
 * model and the temperature and info lists the host keeps up to date. The status card changes
 * panels according to the device's real status code, and it also holds a live-stream player. Each
 * player view has its own start, prepare-timeout and retry tasks, kept in three runnable maps, but
 * all players share one retryCount. User actions reach the host through the constructor lambdas,
 * and the host must call a notify method before changes to items, flags or lists appear.
 */
package com.garrivik.business_device.adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_device.adapter.viewholder.DeviceInfoOf5M1Vh
import com.garrivik.business_device.adapter.viewholder.DeviceInfoOfC5Vh
import com.garrivik.business_device.adapter.viewholder.DeviceInfoVh
import com.garrivik.business_device.adapter.viewholder.MaterialVh
import com.garrivik.business_device.adapter.viewholder.NozzleUVh
import com.garrivik.business_device.adapter.viewholder.StatusVh
import com.garrivik.business_device.adapter.viewholder.TabVh
import com.garrivik.business_device.adapter.viewholder.TemperatureOf5M1Vh
import com.garrivik.business_device.adapter.viewholder.TemperatureUVh
import com.garrivik.business_device.adapter.viewholder.TemperatureVh
import com.garrivik.business_device.adapter.viewholder.VideoVh
import com.garrivik.business_device.databinding.ItemDetailInfoOf5m1LayoutBinding
import com.garrivik.business_device.databinding.ItemDetailInfoOfc5LayoutBinding
import com.garrivik.business_device.databinding.ItemDetailMaterialLayoutBinding
import com.garrivik.business_device.databinding.ItemDetailMaterialSeriesULayoutBinding
import com.garrivik.business_device.databinding.ItemDetailStatusLayoutBinding
import com.garrivik.business_device.databinding.ItemDetailTabLayoutBinding
import com.garrivik.business_device.databinding.ItemDetailTemperatureLayoutBinding
import com.garrivik.business_device.databinding.ItemDetailTemperatureOf5m1LayoutBinding
import com.garrivik.business_device.databinding.ItemDetailTemperatureSeriesULayoutBinding
import com.garrivik.business_device.databinding.ItemDetailVideoLayoutBinding
import com.garrivik.business_device.view.DeviceDetailVideoPlayer
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceDetailItem
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.InfoItem
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.TemperatureItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.util.DeviceUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * detailModel, model and items are public vars, so the host can replace them before calling a
 * notify method. Every click handler reads detailModel when it is clicked, not when it is bound,
 * so it sees the latest replacement. cancelAction gets two flags: the first is true when the
 * slicing card sent the cancel, and the second is true when that slice was queued. controlStream
 * gets 1 on each stream start attempt and 0 when playback ends, is closed or runs out of retries.
 */
class DeviceDetailAdapter(
    var detailModel: SZSingleDeviceModel,
    var model: DeviceEntity,
    var items: MutableList<DeviceDetailItem>,
    private val pauseAction: () -> Unit,
    private val cancelAction: (isSlice: Boolean, isQueue: Boolean) -> Unit,
    private val fourColorAction: () -> Unit,
    private val slotAction: () -> Unit,
    private val changeTemperatureAction: (Int) -> Unit,
    private val deviceInfoAlertAction: () -> Unit,
    private val openLightAction: () -> Unit,
    private val filterAlertAction: () -> Unit,//滤芯弹窗
    private val tabIndexCallback: (Int) -> Unit,
    private val controlStream: (Int) -> Unit,
    private val enterFullScreen: (StandardGSYVideoPlayer) -> Unit,
    private val exitFullScreen: () -> Unit,
    private val changeTemperaturesAction: (Int, Boolean, Boolean) -> Unit,
    private val seriesUAction: () -> Unit,
    private val retryAction: () -> Unit,
    /* 详情卡片点击「跳过」：storageUrl 来自 detail.resolvedFileDetail().storageUrl；excludeObjects 为当前已排除 id。 */
    private val skipAction: (storageUrl: String, excludeObjects: List<String>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var is5M1 = false

    /**
     * These flags are read only when onCreateViewHolder builds a TemperatureOf5M1Vh or
     * TemperatureUVh, so set them before the list is first laid out. A later change reaches only
     * holders created after it.
     */
    var isU1Pro = false
    var isU2Pro = false

    /**
     * Copied into TemperatureUVh when the holder is built, together with isU2Pro.
     */
    var isU2 = false

    /**
     * Chooses the layout family in onCreateViewHolder. Values 0 and 1 each build a set that
     * includes a tab and a material row. Any other value builds a set without them, where view
     * types 3 and 4 fall through to DeviceInfoVh.
     */
    var modelType = 0

    /**
     * The selected tab. TabVh shows it as the current tab, a tab click rewrites items[2].type from
     * it, and the C5 and 5M1 info rows hide themselves while it is 1.
     */
    var currentIndex = 0

    /**
     * Read on each bind by TemperatureOf5M1Vh and TemperatureVh. The adapter does not watch this
     * list, so after changing it the host must notify before the rows update.
     */
    var temperatureList: MutableList<TemperatureItem> = mutableListOf()

    /**
     * Read on each bind by TemperatureUVh only. Like the single-temperature list, changes show
     * only after a notify.
     */
    var temperaturesList: MutableList<TemperatureItem> = mutableListOf()

    /**
     * Passed unchanged to all three device info holders together with the status code and the tvoc
     * and light fields.
     */
    var infoList: MutableList<InfoItem> = mutableListOf()

    /**
     * 播放失败的重试次数
     */
    var retryCount = 0

    /** 每个播放器的独立重试 Runnable，支持精准取消 */
    private val retryRunnables = mutableMapOf<View, Runnable>()

    /** 每个播放器的独立播放准备超时 Runnable，支持精准取消 */
    private val prepareTimeoutRunnables = mutableMapOf<View, Runnable>()

    /** 每个播放器的独立延迟开始播放 Runnable，支持精准取消 */
    private val startPlayRunnables = mutableMapOf<View, Runnable>()

    /** 播放准备超时时长 (毫秒) */
    private val prepareTimeoutMs = 15000L

    /** 开始播放延迟 (毫秒) */
    private val startPlayDelayMs = 1200L

    private val TAG = "DeviceDetailAdapter"

    /**
     * 延迟开始播放直播流
     * 每个播放器独立缓存 Runnable，支持指定播放器精准取消，避免销毁时误杀其他播放器的任务
     */
    private fun startLivePlay(player: View, streamUrl: String) {
        // An empty URL returns before any UI change, controlStream call or queued task. A retry
        // that reaches this point with an empty stream therefore stops without counting more
        // failures and without a toast.
        if (streamUrl.isEmpty()) return
        if (player is DeviceDetailVideoPlayer) {
            player.enterLoadingUi()
        }
        // Sent on every attempt, retries included. The host can receive 1 several times in a row
        // before it gets a single 0.
        controlStream(1)
        // 只取消当前播放器的任务，不影响其他播放器
        cancelStartPlayTask(player)
        // Pending start and timeout tasks for this player are cancelled first. A repeated call,
        // such as a second play tap within the 1200 ms delay, then leaves only one start task and
        // at most one timeout queued for this player.
        cancelPrepareTimeout(player)
        val runnable = Runnable {
            // This check runs when the task runs, not when it is posted. A session stopped during
            // the 1200 ms delay never reaches setUp.
            if (player is DeviceDetailVideoPlayer && player.isPlaySessionStopped) return@Runnable
            // Only DeviceDetailVideoPlayer has a branch. For any other View the posted task does
            // nothing and no timeout is set.
            when (player) {
                is DeviceDetailVideoPlayer -> {
                    player.setUp(streamUrl, false, null)
                    player.startPlayLogic()
                    // 播放启动后设置独立的超时兜底
                    schedulePrepareTimeout(player, streamUrl)
                }
            }
        }
        // Stored before posting so cancelStartPlayTask can find it. The entry stays in the map
        // after the task has run until a cancel removes it, and removing a callback that has
        // already run has no effect.
        startPlayRunnables[player] = runnable
        // 延迟播放
        player.postDelayed(runnable, startPlayDelayMs)

    }

    /**
     * 播放准备超时兜底，超时仍未播放则按播放失败处理
     */
    private fun schedulePrepareTimeout(player: View, streamUrl: String) {
        // Replaces any earlier timeout for this player, so each player has at most one 15 s watch
        // pending. Worked timing: a play tap at t=0 calls setUp at 1.2 s, and if nothing is
        // playing this timeout fires at 16.2 s.
        cancelPrepareTimeout(player)
        val runnable = Runnable {
            if (player is DeviceDetailVideoPlayer && player.isPlaySessionStopped) return@Runnable
            // isPlaying is read from the GSYVideoManager singleton, not from this player. Any
            // video playing through the manager counts as a success, and the timeout ends without
            // counting a failure.
            val vp = GSYVideoManager.instance()
            if (vp.isPlaying) return@Runnable
            LogUtils.dTag(TAG, "播放准备超时，触发重试...")
            // Uses the same failure path as onPlayError. onPlayError cancels this timeout before
            // calling handlePlayFailure, so a single failed attempt is counted once.
            handlePlayFailure(player, streamUrl)
        }
        prepareTimeoutRunnables[player] = runnable
        player.postDelayed(runnable, prepareTimeoutMs)
    }

    /**
     * 播放失败重试，超过最大次数后停止并提示
     */
    private fun handlePlayFailure(player: View, streamUrl: String) {
        // retryCount is one counter for the whole adapter, not one per player. Trace from 0:
        // failures one, two and three raise it to 1, 2 and 3, and each schedules a retry after
        // 3000 ms. The fourth failure finds 3, takes the else branch, resets the counter and shows
        // the toast. A stream therefore gets a first attempt plus three retries.
        if (player is DeviceDetailVideoPlayer && player.isPlaySessionStopped) return
        if (retryCount < 3) {
            retryCount++
            LogUtils.dTag(TAG, "播放失败，第${retryCount}次重试...")
            if (player is DeviceDetailVideoPlayer) {
                player.enterLoadingUi()
                player.setLoadingTipReconnecting()
            }

            cancelRetryTask(player)
            // All videos are released before the retry is queued, so the next startLivePlay begins
            // from a released manager. This also stops any other player using the same manager.
            GSYVideoManager.releaseAllVideos()
            val runnable = Runnable {
                startLivePlay(player, streamUrl)
            }
            // Stored so the close, back-to-initial and play-end handlers can drop a retry that has
            // not run yet. The retry goes through startLivePlay, so each cycle is 3000 ms here
            // plus another 1200 ms before setUp.
            retryRunnables[player] = runnable
            player.postDelayed(runnable, 3000)
        } else {
            // Giving up removes every pending task for this player and sends controlStream(0). No
            // later timeout or start can then revive the stream after the toast.
            cancelRetryTask(player)
            cancelPrepareTimeout(player)
            cancelStartPlayTask(player)
            controlStream(0)
            GSYVideoManager.releaseAllVideos()
            if (player is DeviceDetailVideoPlayer) {
                player.setShowCloseButton(false)
            }
            LogUtils.dTag(TAG, "播放失败，已达最大重试次数$retryCount")
            // Reset so the next play tap starts with a fresh set of three retries. Play taps,
            // onPrepared, replay and every stop handler also reset it.
            retryCount = 0
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip10"))
        }
    }

    /** 仅取消指定播放器的延迟开始播放任务（不碰其他播放器） */
    private fun cancelStartPlayTask(player: View) {
        // remove returns the stored task or null, so calling this when nothing is pending does
        // nothing. The other two cancel helpers follow the same pattern.
        startPlayRunnables.remove(player)?.let { player.removeCallbacks(it) }
    }

    /** 仅取消指定播放器的重试任务（不碰其他播放器） */
    private fun cancelRetryTask(player: View) {
        // Cancels the 3000 ms retry for one player. onPrepared, play end, back-to-initial, close
        // and both branches of handlePlayFailure call it.
        retryRunnables.remove(player)?.let { player.removeCallbacks(it) }
    }

    /** 仅取消指定播放器的准备超时任务（不碰其他播放器） */
    private fun cancelPrepareTimeout(player: View) {
        // Cancels the 15 s watch for one player. startLivePlay, schedulePrepareTimeout,
        // onPrepared, onPlayError and every stop path call it.
        prepareTimeoutRunnables.remove(player)?.let { player.removeCallbacks(it) }
    }

    /** 取消所有播放相关延迟任务 */
    fun cancelRetryTasks() {
        // The only public cancel. It walks all three maps, removes every player's callbacks and
        // then clears the maps. It does not reset retryCount, send controlStream(0) or release
        // videos, so the caller must handle those if needed.
        retryRunnables.forEach { (player, runnable) -> player.removeCallbacks(runnable) }
        retryRunnables.clear()
        prepareTimeoutRunnables.forEach { (player, runnable) -> player.removeCallbacks(runnable) }
        prepareTimeoutRunnables.clear()
        startPlayRunnables.forEach { (player, runnable) -> player.removeCallbacks(runnable) }
        startPlayRunnables.clear()
    }

    /**
     * Each binding is inflated without a parent, so the layout root's own size attributes are not
     * turned into layout params. This is why each bind branch sets itemView.layoutParams
     * explicitly. The holder is chosen first by modelType and then by viewType, which is the type
     * stored on items[position].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (modelType) {
            0 -> {
                when (viewType) {
                    // modelType 0 map: 0 is VideoVh, 1 the status card, 2 the tabs, 3 the 5M1
                    // temperature row and 4 the material row. Any other value, negative ones
                    // included, builds DeviceInfoOf5M1Vh. VideoVh has no branch in
                    // onBindViewHolder, so it keeps its inflated state.
                    0 -> {
                        val binding = ItemDetailVideoLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        VideoVh(binding)
                    }

                    1 -> {
                        val binding = ItemDetailStatusLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        StatusVh(binding)
                    }

                    2 -> {
                        val binding = ItemDetailTabLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        TabVh(binding)
                    }

                    3 -> {
                        val binding = ItemDetailTemperatureOf5m1LayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        // Gets only the single-temperature callback. The modelType 1 branch also
                        // passes true and the U1 Pro or U2 Pro flag.
                        TemperatureOf5M1Vh(binding, changeTemperatureAction)
                    }

                    4 -> {
                        val binding = ItemDetailMaterialLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        MaterialVh(binding)
                    }

                    else -> {
                        val binding = ItemDetailInfoOf5m1LayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        DeviceInfoOf5M1Vh(binding, deviceInfoAlertAction, openLightAction, filterAlertAction)
                    }
                }
            }

            1 -> {
                when (viewType) {
                    // modelType 1 map: 0 to 4 are the same as in modelType 0, 5 is the series U
                    // temperature row and 6 the nozzle row. Any other value builds
                    // DeviceInfoOfC5Vh.
                    0 -> {
                        val binding = ItemDetailVideoLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        VideoVh(binding)
                    }

                    1 -> {
                        val binding = ItemDetailStatusLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        StatusVh(binding)
                    }

                    2 -> {
                        val binding = ItemDetailTabLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        TabVh(binding)
                    }

                    3 -> {
                        val binding = ItemDetailTemperatureOf5m1LayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        // isU1Pro || isU2Pro is evaluated here, when the holder is created, not
                        // when it is bound.
                        TemperatureOf5M1Vh(binding, changeTemperatureAction, true, isU1Pro || isU2Pro)
                    }

                    4 -> {
                        val binding = ItemDetailMaterialLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        MaterialVh(binding)
                    }

                    5 -> {
                        val binding = ItemDetailTemperatureSeriesULayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        // The U2 Pro and U2 flags are copied into the holder when it is built.
                        TemperatureUVh(binding, changeTemperaturesAction, isU2Pro, isU2)
                    }

                    6 -> {
                        val binding = ItemDetailMaterialSeriesULayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        NozzleUVh(binding)
                    }

                    else -> {
                        val binding = ItemDetailInfoOfc5LayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        DeviceInfoOfC5Vh(binding, deviceInfoAlertAction, openLightAction, filterAlertAction)
                    }
                }
            }

            else -> {
                // In this family viewType 2 is a temperature row, not a tab. Types 3 and 4 have no
                // branch and become DeviceInfoVh. No TabVh exists here, so no tab click ever
                // rewrites items[2].type.
                when (viewType) {
                    0 -> {
                        val binding = ItemDetailVideoLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        VideoVh(binding)
                    }

                    1 -> {
                        val binding = ItemDetailStatusLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        StatusVh(binding)
                    }

                    2 -> {
                        val binding = ItemDetailTemperatureLayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        TemperatureVh(binding, changeTemperatureAction)
                    }

                    5 -> {
                        val binding = ItemDetailTemperatureSeriesULayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        TemperatureUVh(binding, changeTemperaturesAction, isU2Pro, isU2)
                    }

                    6 -> {
                        val binding = ItemDetailMaterialSeriesULayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        NozzleUVh(binding)
                    }

                    else -> {
                        val binding = ItemDetailInfoOf5m1LayoutBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                        // DeviceInfoVh reuses the 5M1 info layout binding but is its own holder
                        // type. Unlike the other two info rows, it ignores currentIndex.
                        DeviceInfoVh(binding, deviceInfoAlertAction, openLightAction, filterAlertAction)
                    }
                }
            }
        }
    }

    /**
     * Only items decides the row count. The temperature, info and slot lists fill rows but never
     * add any.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Keeps the holder out of the recycled-view pool. Views keep whatever an earlier bind of
        // the same holder set, and the slicing and download progress checks below rely on that.
        holder.setIsRecyclable(false)
        // A null detail is passed as an empty string. The branches below cover codes 1 to 16. A
        // code outside that range matches no branch and changes no panel's visibility, so the card
        // keeps its earlier panels.
        val realStatus = DeviceUtil.transformRealStatus(detailModel.detail?.status ?: "") //1 空闲 2 繁忙 3 离线
        // model.model is compared with SZDeviceType values below to decide the video button and
        // the material rows.
        val type = model.model // 设备型号
        val context = holder.itemView.context

        context.apply {

            when (holder) {
                is StatusVh -> {

                    // Conditions are tested in order. Status 6 with a non-empty jobID is taken by
                    // the printing branch, so the later status 6 branch sees only an empty jobID.
                    // Each branch sets the card height, 260 dp for printing and slicing and 200 dp
                    // for the others, and shows one top-level panel.
                    when {
                        // 空闲
                        realStatus == 1 -> {
                            holder.binding.clFree.visibility = View.VISIBLE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.GONE
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                200.dp.toInt()
                            )
                            holder.binding.ivDeviceFree.load(detailModel.modelImage ?: "")
                            holder.binding.tvStatusFree.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle2")
                            holder.binding.tvDescFree.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle3")
                        }
                        // 离线
                        realStatus == 3 -> {
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.VISIBLE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.GONE
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                200.dp.toInt()
                            )
                            holder.binding.ivDeviceOffline.load(detailModel.modelImage ?: "")
                            holder.binding.tvStatusOffline.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle32")
                            holder.binding.tvDescOffline.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle3")
                        }
                        // 打印中（带任务 ID 的打印错误也按打印中展示）
                        realStatus == 4 || realStatus == 7
                                || (realStatus == 6 && (detailModel.detail?.jobID ?: "").isNotEmpty()) -> {
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 260.dp.toInt()
                            )
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.VISIBLE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.GONE
                            LogUtils.d("time==" + detailModel.detail?.estimateTime.toString())
                            LogUtils.d("progress==" + detailModel.detail?.progress.toString())
                            LogUtils.d("时间==" + detailModel.detail?.estimateTime.let {
                                SZDateUtils.second2HMS(
                                    it ?: 0
                                )
                            })
                            (detailModel.detail?.fileName ?: "").ifEmpty {
                                // A missing or empty file name falls back to the messageTitle9
                                // text, which then fills {filename} in the deviceDetailTitle25
                                // template. The completed branch does the same.
                                I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle9")
                            }.let {
                                holder.binding.tvFileNamePrinting.text =
                                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle25").replace("{filename}", it)
                            }
                            // A modelWeight of exactly 0.0 prints 0g. Null is not equal to 0.0, so
                            // it is formatted as 0.0 and prints 0.0g. A weight of 12.345 prints
                            // 12.3g. String.format uses the default locale, so the decimal mark
                            // can be a comma.
                            holder.binding.tvWeightPrinting.text =
                                if (detailModel.detail?.modelWeight == 0.0) "0g" else ("${String.format("%.1f", detailModel.detail?.modelWeight ?: 0.0)}g")
                            // When estimateTime is 0 or null, duration is shown under the
                            // deviceDetailTitle39 title. Otherwise estimateTime is shown under
                            // deviceDetailTitle27. The completed branch repeats this choice for
                            // statuses 8 and 11.
                            val time: Int
                            var timeText = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle27")
                            if ((detailModel.detail?.estimateTime ?: 0) == 0) {
                                time = detailModel.detail?.duration ?: 0
                                timeText = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle39")
                            } else {
                                time = detailModel.detail?.estimateTime ?: 0
                            }
                            // progress is a fraction. For 0.456, percent is 45.6, the bar gets 45
                            // because toInt truncates, and the label reads 45.6%. A null progress
                            // shows 0 and 0.0%.
                            val percent = (detailModel.detail?.progress ?: 0.0) * 100.0
                            holder.binding.tvSecondPrinting.text = SZDateUtils.second2HM(time)
                            holder.binding.tvTitlePrinting.text = timeText
                            holder.binding.pbPrinting.progress = percent.toInt()
                            holder.binding.tvProgressPrinting.text = ("${String.format("%.1f", percent)}%")
                            holder.binding.sivPrinting.load(detailModel.detail?.thumbnailPath ?: "")

                            // 暂停
                            val status = DeviceUtil.transformStatus(detailModel.detail?.status ?: "")
                            // The pause button reads transformStatus, not transformRealStatus. A
                            // value of 7 shows the start icon with deviceDetailTitle24. A value of
                            // 4, or any other value, shows the pause icon with
                            // deviceDetailTitle23. The click always calls pauseAction, so the host
                            // chooses between pause and resume.
                            val img: Int
                            val text = when (status) {
                                4 -> {
                                    img = R.mipmap.icon_device_pause
                                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle23")
                                }

                                7 -> {
                                    img = R.mipmap.icon_device_start
                                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle24")
                                }

                                else -> {
                                    img = R.mipmap.icon_device_pause
                                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle23")
                                }
                            }
                            holder.binding.tvPrintPause.setCompoundDrawablesWithIntrinsicBounds(
                                img, 0, 0, 0
                            )
                            holder.binding.tvPrintPause.text = text
                            // The 300 ms debouncing listener drops repeated taps within that
                            // window. The cancel, skip and slicing buttons use the same guard.
                            holder.binding.tvPrintPause.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                                override fun onDebouncingClick(v: View) {
                                    pauseAction()
                                }
                            })
                            // 取消打印事件
                            holder.binding.tvPrintCancel.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.icon_device_cancel, 0, 0, 0
                            )
                            holder.binding.tvPrintCancel.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle22")
                            holder.binding.tvPrintCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                                override fun onDebouncingClick(v: View) {
                                    // false, false marks the cancel of a running print, not of a
                                    // slice or a queued slice.
                                    cancelAction(false, false)
                                }
                            })

                            // 可否跳过控制
                            var skipEnable = detailModel.detail?.excludeObjectEnable == true
                                    && (detailModel.detail?.excludeGcodeEnable == true && detailModel.detail?.resolvedFileDetail()?.storageUrl?.isNotEmpty() == true)
                            LogUtils.d("excludeObjectEnable = ${detailModel.detail?.excludeObjectEnable}, excludeGcodeEnable = ${detailModel.detail?.excludeGcodeEnable},  storageUrl = ${detailModel.detail?.resolvedFileDetail()?.storageUrl}")

                            // Skip is shown only when excludeObjectEnable and excludeGcodeEnable
                            // are both true and the resolved file detail has a non-empty
                            // storageUrl. A null in any of them hides the button.
                            holder.binding.llSkipPrinting.visibility = if (skipEnable) View.VISIBLE else View.GONE
                            // 判断是否已跳过对象
                            var isEmpty = (detailModel.detail?.excludeObjects).isNullOrEmpty() //true 为未跳过，false 为已跳过
                            // 从资源文件获取drawable
                            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_instance_skip)
                            // 设置颜色过滤器
                            val drawableMutable = drawable?.mutate()
                            // mutate gives this drawable its own state, so the tint does not
                            // change other users of the same icon resource. The icon takes
                            // colorPrimary once excludeObjects holds any id and has its filter
                            // cleared otherwise. getColor comes from the Context receiver of
                            // apply.
                            drawableMutable?.apply {
                                if (!isEmpty) {
                                    val color = getColor(R.color.colorPrimary)
                                    DrawableCompat.setTint(drawableMutable, color)
                                } else {
                                    DrawableCompat.clearColorFilter(this)
                                }
                            }
                            holder.binding.tvPrintSkip.setCompoundDrawablesWithIntrinsicBounds(drawableMutable, null, null, null)
                            holder.binding.tvPrintSkip.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                                override fun onDebouncingClick(v: View) {
                                    // Both values are read when tapped. A null URL becomes an
                                    // empty string, a null list becomes an empty list, and the
                                    // host receives the ids already excluded.
                                    skipAction(
                                        detailModel.detail?.resolvedFileDetail()?.storageUrl ?: "",
                                        detailModel.detail?.excludeObjects ?: emptyList()
                                    )
                                }
                            })

                        }
                        // 打印完成
                        realStatus == 5 || realStatus == 12 || realStatus == 8 || realStatus == 11 -> {
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                200.dp.toInt()
                            )
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.VISIBLE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.GONE
                            // Computed the same way as in the printing branch. The bar truncates
                            // and the label keeps one decimal.
                            val percent = (detailModel.detail?.progress ?: 0.0) * 100.0
                            (detailModel.detail?.fileName ?: "").ifEmpty {
                                I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle9")
                            }.let {
                                holder.binding.tvFileNameCompleted.text =
                                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle25").replace("{filename}", it)
                            }
                            holder.binding.tvWeightCompleted.text =
                                if (detailModel.detail?.modelWeight == 0.0) "0g" else ("${
                                    String.format(
                                        "%.1f", detailModel.detail?.modelWeight ?: 0.0
                                    )
                                }g")
                            // Statuses 5 and 12 show duration under the string resource
                            // deviceDetailTitle33, which comes from context resources instead of
                            // I18nTextFinder, and load the thumbnail without a placeholder.
                            // Statuses 8 and 11 use the printing branch's estimate-or-duration
                            // choice and the collection placeholder.
                            if (realStatus == 5 || realStatus == 12) {
                                holder.binding.tvSecondCompleted.text =
                                    SZDateUtils.second2HM(detailModel.detail?.duration ?: 0)
                                holder.binding.tvTitleCompleted.text =
                                    context.getText(R.string.deviceDetailTitle33)
                                holder.binding.sivCompleted.load(detailModel.detail?.thumbnailPath ?: "")
                            } else {
                                val time: Int
                                var timeText = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle27")
                                if ((detailModel.detail?.estimateTime ?: 0) == 0) {
                                    time = detailModel.detail?.duration ?: 0
                                    timeText = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle39")
                                } else {
                                    time = detailModel.detail?.estimateTime ?: 0
                                }
                                holder.binding.tvSecondCompleted.text = SZDateUtils.second2HM(time)
                                holder.binding.tvTitleCompleted.text = timeText
                                holder.binding.sivCompleted.load(detailModel.detail?.thumbnailPath ?: "", R.mipmap.icon_placeholder_collection)
                            }

                            holder.binding.pbCompleted.progress = percent.toInt()
                            holder.binding.tvProgressCompleted.text = "${
                                String.format(
                                    "%.1f", percent
                                )
                            }%"
                        }
                        // 繁忙
                        realStatus == 2 || realStatus == 9 || realStatus == 10 -> {
                            // Busy covers statuses 2, 9 and 10. It shows clBusy with the model
                            // image and uses the deviceDetailTitle3 text as its status line.
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                200.dp.toInt()
                            )
                            holder.binding.clBusy.visibility = View.VISIBLE
                            holder.binding.llSlicing.visibility = View.GONE
                            holder.binding.ivDeviceBusy.load(
                                detailModel.modelImage ?: "", R.mipmap.icon_placeholder_collection
                            )
                            holder.binding.tvStatusBusy.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle3")
                        }
                        // 打印错误
                        realStatus == 6 -> {
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                200.dp.toInt()
                            )
                            // Only an empty jobID can reach this point, because status 6 with a
                            // jobID matched the printing branch earlier. If the check failed, the
                            // branch would set only the height.
                            if ((detailModel.detail?.jobID ?: "").isEmpty()) {
                                holder.binding.clFree.visibility = View.GONE
                                holder.binding.clBusy.visibility = View.GONE
                                holder.binding.clOffline.visibility = View.GONE
                                holder.binding.llPrinting.visibility = View.GONE
                                holder.binding.clCompleted.visibility = View.GONE
                                holder.binding.clPrintError.visibility = View.VISIBLE
                                holder.binding.tvPrintError.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle42")
                                holder.binding.llSlicing.visibility = View.GONE
                                holder.binding.ivPrintError.load(
                                    detailModel.modelImage ?: ""
                                )
                            }
                        }

                        // 切片
                        realStatus == 13 -> {
                            // 设置高度
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 260.dp.toInt()
                            )
                            // The slicing, download, unzip and sending states share the llSlicing
                            // panel. These branches hide every other top-level panel and show
                            // llSlicing.
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.VISIBLE
                            // The cancel listener below captures this local. A tap sends whatever
                            // value this bind ended with, which is true only after a QUEUE
                            // message.
                            var isQueue = false

                            holder.binding.tvFileNameSlicing.text =
                                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle25").replace(
                                    "{filename}",
                                    (detailModel.sliceTask?.fileMeta?.fileName ?: "")
                                )
                            // A weight of 0 or null shows the fourColorTitle8 text. Any other
                            // float is printed as it is, so 12.5 shows 12.5g and 12 shows 12.0g.
                            // The download, unzip and sending branches skip this zero check and
                            // print the raw value with g.
                            if ((detailModel.sliceTask?.fileMeta?.modelWeight ?: 0.0f) == 0.0f) {
                                holder.binding.tvWeightSlicing.text = I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle8")
                            } else {
                                holder.binding.tvWeightSlicing.text =
                                    ("${(detailModel.sliceTask?.fileMeta?.modelWeight ?: 0.0f)}g")
                            }
                            holder.binding.sivSlicing.load(
                                detailModel.sliceTask?.fileMeta?.thumbnailPath,
                                R.mipmap.icon_placeholder_collection
                            )
                            // Without a sliceMessage, the panel shows the file name, weight and
                            // thumbnail but keeps its queue, status and progress views from the
                            // layout or an earlier bind. A status outside the five known values
                            // swaps the card back to clBusy.
                            detailModel.detail?.sliceMessage?.apply {
                                if (status == SliceStatusUpdateMessage.SliceStatus.QUEUE.value) {
                                    holder.binding.tvQueueSlicing.visibility = View.VISIBLE
                                    holder.binding.tvCountSlicing.visibility = View.VISIBLE
                                    holder.binding.tvTitleSlicing.visibility = View.VISIBLE
                                    holder.binding.tvSlicingStatus.visibility = View.GONE
                                    // 排队中
                                    isQueue = true
                                    holder.binding.tvQueueSlicing.text =                            I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_queue_auto_slicing_tips")
                                    // {number} is replaced with nothing. The waiting count appears
                                    // in tvCountSlicing instead, and 0 is shown when it is null.
                                    holder.binding.tvTitleSlicing.text =                             I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_queue_tips").replace("{number}", "")
                                    holder.binding.tvCountSlicing.text = (waitingCount ?: 0).toString()
                                    holder.binding.tvProgressSlicing.text = "0%"
                                    holder.binding.pbSlicing.progress = 0
                                    holder.binding.llRetrySlicing.visibility = View.GONE
                                    holder.binding.spaceSlicing.visibility = View.GONE
                                    holder.binding.tvCancelSlicing.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_queue_slicing_cancel_btn")
                                } else if (status == SliceStatusUpdateMessage.SliceStatus.SLICING.value) {
                                    // Applied only when the new percentage is not below what the
                                    // bar already shows from an earlier bind of this holder, so a
                                    // late, lower update leaves the panel as it was. Example: with
                                    // the bar at 40, a message of 35 changes nothing, while 55
                                    // sets the bar and the label to 55%.
                                    if ((progressPercentage ?: 0) >= holder.binding.pbSlicing.progress) {
                                        holder.binding.tvQueueSlicing.visibility = View.GONE
                                        holder.binding.tvCountSlicing.visibility = View.GONE
                                        holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                                        // 切片中
                                        isQueue = false
                                        holder.binding.tvTitleSlicing.visibility = View.GONE
                                        holder.binding.tvCountSlicing.visibility = View.GONE
                                        holder.binding.tvSlicingStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_slicing_tips")
                                        holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_328DFB))
                                        holder.binding.tvCountSlicing.text = (waitingCount ?: 0).toString()
                                        holder.binding.pbSlicing.progress = progressPercentage ?: 0
                                        holder.binding.tvProgressSlicing.text = "${progressPercentage ?: 0}%"
                                        holder.binding.llRetrySlicing.visibility = View.GONE
                                        holder.binding.spaceSlicing.visibility = View.GONE
                                        holder.binding.tvCancelSlicing.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_slicing_cancel_btn")
                                    }
                                } else if (status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.value) {
                                    //切片完成
                                    holder.binding.tvQueueSlicing.visibility = View.GONE
                                    holder.binding.tvCountSlicing.visibility = View.GONE
                                    holder.binding.tvTitleSlicing.visibility = View.GONE
                                    holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                                    holder.binding.tvProgressSlicing.text = ""
                                    holder.binding.pbSlicing.progress = 0

                                    // printTaskStatus 0 shows the sending tip in blue, and 2 shows
                                    // the failure tip in red. Any other value, null included,
                                    // keeps the earlier text and colour of tvSlicingStatus.
                                    if (detailModel.sliceTask?.printTaskStatus == 0) {
                                        holder.binding.tvSlicingStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_device_orca_monitoring_sending_tips")
                                        holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_328DFB))
                                    } else if (detailModel.sliceTask?.printTaskStatus == 2) {
                                        holder.binding.tvSlicingStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_queue_slicing_fail_tips")
                                        holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_FD4A29))
                                    }

                                    holder.binding.llRetrySlicing.visibility = View.GONE
                                    holder.binding.spaceSlicing.visibility = View.GONE
                                    holder.binding.tvCancelSlicing.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_print_not_updated_popup_cancel_btn")
                                } else if (status == SliceStatusUpdateMessage.SliceStatus.CANCELED.value) {
                                    holder.binding.tvQueueSlicing.visibility = View.GONE
                                    holder.binding.tvCountSlicing.visibility = View.GONE
                                    holder.binding.tvTitleSlicing.visibility = View.GONE
                                    holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                                    holder.binding.tvProgressSlicing.text = ""
                                    holder.binding.pbSlicing.progress = 0
                                    // The cancelled state shows an empty status line and keeps the
                                    // cancel button text set by an earlier bind.
                                    holder.binding.tvSlicingStatus.text = ""
                                    holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_328DFB))
                                    holder.binding.llRetrySlicing.visibility = View.GONE
                                    holder.binding.spaceSlicing.visibility = View.GONE
                                } else if (status == SliceStatusUpdateMessage.SliceStatus.FAILED.value) {
                                    holder.binding.tvQueueSlicing.visibility = View.GONE
                                    holder.binding.tvCountSlicing.visibility = View.GONE
                                    holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                                    holder.binding.tvTitleSlicing.visibility = View.GONE
                                    holder.binding.tvCountSlicing.visibility = View.GONE
                                    holder.binding.tvProgressSlicing.text = "0%"
                                    holder.binding.pbSlicing.progress = 0
                                    // 切片失败
                                    holder.binding.tvSlicingStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_device_monitoring_queue_slicing_fail_tips")
                                    holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_FD4A29))
                                    // Only the failed state shows the retry button and its spacer.
                                    // Every known slice state before this one hides both.
                                    holder.binding.llRetrySlicing.visibility = View.VISIBLE
                                    holder.binding.spaceSlicing.visibility = View.VISIBLE
                                    holder.binding.tvCancelSlicing.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_print_not_updated_popup_cancel_btn")
                                } else {
                                    holder.binding.clBusy.visibility = View.VISIBLE
                                    holder.binding.llSlicing.visibility = View.GONE
                                }
                            }
                            // Both listeners are set even without a sliceMessage. Cancel always
                            // reports isSlice true.
                            holder.binding.llCancelSlicing.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                                override fun onDebouncingClick(v: View) {
                                    cancelAction(true, isQueue)
                                }
                            })
                            holder.binding.llRetrySlicing.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                                override fun onDebouncingClick(v: View) {
                                    retryAction()
                                }
                            })
                        }

                        // 文件下载
                        realStatus == 14 -> {
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 200.dp.toInt()
                            )
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.VISIBLE
                            holder.binding.tvFileNameSlicing.text =
                                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle25").replace(
                                    "{filename}", (detailModel.sliceTask?.fileMeta?.fileName ?: "")
                                )
                            holder.binding.tvWeightSlicing.text =
                                ("${(detailModel.sliceTask?.fileMeta?.modelWeight ?: 0.0F)}g")
                            holder.binding.sivSlicing.load(
                                detailModel.sliceTask?.fileMeta?.thumbnailPath,
                                R.mipmap.icon_placeholder_collection
                            )

                            detailModel.detail?.apply {
                                // With no downloadMessage the panel keeps its sub-views from
                                // before. Otherwise llCancel is hidden and the status string
                                // chooses the update. An unknown string changes only the
                                // visibilities set just above.
                                if (downloadMessage != null) {
                                    holder.binding.tvQueueSlicing.visibility = View.GONE
                                    holder.binding.tvCountSlicing.visibility = View.GONE
                                    holder.binding.tvTitleSlicing.visibility = View.GONE
                                    holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                                    holder.binding.llCancel.visibility = View.GONE
                                    when (downloadMessage!!.status) {
                                        "downloading" -> {
                                            // Uses the same no-going-back rule as slicing. It also
                                            // makes the progress text and bar visible again,
                                            // because an unzip bind on this holder hides them.
                                            // failed and success set only the number and bar and
                                            // keep the earlier status text.
                                            if (downloadMessage!!.percentage >= holder.binding.pbSlicing.progress) {
                                                holder.binding.tvProgressSlicing.visibility = View.VISIBLE
                                                holder.binding.pbSlicing.visibility = View.VISIBLE
                                                holder.binding.tvProgressSlicing.text =
                                                    "${downloadMessage!!.percentage}%"
                                                holder.binding.pbSlicing.progress = downloadMessage!!.percentage
                                                holder.binding.tvSlicingStatus.text =                            I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_device_monitoring_downloading_tips")
                                                holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_328DFB))
                                                holder.binding.llCancel.visibility = View.GONE
                                            }
                                        }

                                        "failed" -> {
                                            holder.binding.tvProgressSlicing.text = "0%"
                                            holder.binding.pbSlicing.progress = 0
                                        }

                                        "success" -> {
                                            holder.binding.tvProgressSlicing.text = "100%"
                                            holder.binding.pbSlicing.progress = 100
                                        }
                                    }
                                }
                            }
                        }
                        // 解压中
                        realStatus == 15 -> {
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 200.dp.toInt()
                            )
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.VISIBLE
                            holder.binding.tvFileNameSlicing.text =
                                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle25").replace(
                                    "{filename}", (detailModel.sliceTask?.fileMeta?.fileName ?: "")
                                )
                            holder.binding.tvWeightSlicing.text =
                                ("${(detailModel.sliceTask?.fileMeta?.modelWeight ?: 0.0F)}g")
                            holder.binding.sivSlicing.load(
                                detailModel.sliceTask?.fileMeta?.thumbnailPath,
                                R.mipmap.icon_placeholder_collection
                            )

                            detailModel.detail?.apply {
                                if (unzipMessage != null) {
                                    holder.binding.tvQueueSlicing.visibility = View.GONE
                                    holder.binding.tvCountSlicing.visibility = View.GONE
                                    holder.binding.tvTitleSlicing.visibility = View.GONE
                                    holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                                    // Unzipping has no progress number, so the text and bar are
                                    // hidden. Only the unzipping string sets a status line;
                                    // success and failed keep the line from before.
                                    holder.binding.tvProgressSlicing.visibility = View.GONE
                                    holder.binding.pbSlicing.visibility = View.GONE
                                    holder.binding.llCancel.visibility = View.GONE

                                    when (unzipMessage!!.status) {
                                        "unzipping" -> {
                                            holder.binding.tvSlicingStatus.text =                            I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_monitoring_unzip_tips")
                                            holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_328DFB))
                                        }

                                        "success" -> {

                                        }

                                        "failed" -> {

                                        }
                                    }

                                }
                            }
                        }

                        // 发送中
                        realStatus == 16 -> {
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 200.dp.toInt()
                            )
                            holder.binding.clFree.visibility = View.GONE
                            holder.binding.clOffline.visibility = View.GONE
                            holder.binding.clCompleted.visibility = View.GONE
                            holder.binding.clPrintError.visibility = View.GONE
                            holder.binding.clBusy.visibility = View.GONE
                            holder.binding.llSlicing.visibility = View.VISIBLE

                            holder.binding.tvFileNameSlicing.text =
                                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle25").replace(
                                    "{filename}", (detailModel.sliceTask?.fileMeta?.fileName ?: "")
                                )
                            holder.binding.tvWeightSlicing.text =
                                ("${(detailModel.sliceTask?.fileMeta?.modelWeight ?: 0.0F)}g")
                            holder.binding.sivSlicing.load(
                                detailModel.sliceTask?.fileMeta?.thumbnailPath,
                                R.mipmap.icon_placeholder_collection
                            )

                            // Needs no message; the sending tip is shown directly. The progress
                            // text is emptied and the bar zeroed without changing their
                            // visibility, so if an unzip bind hid them they stay hidden.
                            holder.binding.tvQueueSlicing.visibility = View.GONE
                            holder.binding.tvCountSlicing.visibility = View.GONE
                            holder.binding.tvTitleSlicing.visibility = View.GONE
                            holder.binding.tvSlicingStatus.visibility = View.VISIBLE
                            holder.binding.tvProgressSlicing.text = ""
                            holder.binding.pbSlicing.progress = 0
                            holder.binding.llPrinting.visibility = View.GONE
                            holder.binding.tvSlicingStatus.text =                            I18nTextFinder.findText(BaseApplication.instance!!, "app_device_orca_monitoring_sending_tips")
                            holder.binding.tvSlicingStatus.setTextColor(context.getColor(R.color.color_328DFB))
                            holder.binding.llRetrySlicing.visibility = View.GONE
                            holder.binding.spaceSlicing.visibility = View.GONE
                        }
                    }
                    // U1, U1 Pro, U2, U2 Pro and 5M Pro always show the video button. Other models
                    // hide it only when camera equals 2, so a null camera still shows it.
                    if (type == SZDeviceType.device_U1.value || type == SZDeviceType.device_U1Pro.value || type == SZDeviceType.device_U2.value || type == SZDeviceType.device_U2Pro.value || type == SZDeviceType.device_5MPro.value) {
                        holder.binding.ivVideo.visibility = View.VISIBLE
                    } else {
                        holder.binding.ivVideo.visibility =
                            if (detailModel.detail?.camera == 2) View.GONE else View.VISIBLE
                    }
                    // The first tap only reveals the player and sets the URL. Streaming starts
                    // from the play button on the thumbnail, and that button gets its listener
                    // only here, after this tap.
                    holder.binding.ivVideo.setOnClickListener {
                        holder.binding.clVideo.visibility = View.VISIBLE
                        holder.binding.stdPlayer.setUp(detailModel.detail?.stream ?: "", false, null)
                        holder.binding.stdPlayer.thumbImageView
                            .findViewById<View>(com.garrivik.business_device.R.id.ivPlay)
                            .setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                                override fun onDebouncingClick(v: View) {
                                    // 点击播放，开始拉流
                                    retryCount = 0
                                    holder.binding.stdPlayer.preparePlayCountdown()
                                    startLivePlay(
                                        holder.binding.stdPlayer, detailModel.detail?.stream ?: ""
                                    )
                                }
                            })
                    }
                    // 监听播放状态
                    holder.binding.stdPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {

                        // Marks success: it resets the retry budget, drops any pending retry and
                        // the 15 s timeout, and then starts the countdown. After this, the timeout
                        // cannot count a failure for this player.
                        override fun onPrepared(url: String?, vararg objects: Any?) {
                            super.onPrepared(url, *objects)
                            // 播放准备好，停止倒计时的逻辑
                            retryCount = 0
                            cancelRetryTask(holder.binding.stdPlayer)
                            cancelPrepareTimeout(holder.binding.stdPlayer)
                            holder.binding.stdPlayer.startPlayCountdown(false)
                        }

                        override fun onPlayError(url: String?, vararg objects: Any?) {
                            super.onPlayError(url, *objects)
                            // Errors that arrive after the session was stopped are ignored.
                            // Otherwise the timeout is cancelled before handlePlayFailure, so this
                            // attempt is not counted a second time when the timeout would have
                            // fired.
                            if (holder.binding.stdPlayer.isPlaySessionStopped) return
                            cancelPrepareTimeout(holder.binding.stdPlayer)
                            holder.binding.stdPlayer.cancelPlayCountdown()
                            // 播放失败 处理
                            handlePlayFailure(holder.binding.stdPlayer, detailModel.detail?.stream ?: "")
                        }
                    })
                    // 进入全屏
                    holder.binding.stdPlayer.setOnFullScreenListener(object : DeviceDetailVideoPlayer.OnFullScreenListener {
                        override fun onEnterFullScreen() {
                            // Full-screen changes are handled by the host, which receives this
                            // player so it can move it.
                            enterFullScreen(holder.binding.stdPlayer)
                        }

                        override fun onExitFullScreen() {
                            exitFullScreen()
                        }
                    })
                    holder.binding.stdPlayer.setOnPlayEndListener(object : DeviceDetailVideoPlayer.OnPlayEndListener {
                        // When play time ends, pending tasks are stopped and the host gets 0.
                        // Unlike back-to-initial and close, it neither releases videos nor resets
                        // the player UI.
                        override fun onPlayTimeEnded() {
                            // 到达播放结束时停止倒计时并释放资源
                            retryCount = 0
                            cancelRetryTask(holder.binding.stdPlayer)
                            cancelPrepareTimeout(holder.binding.stdPlayer)
                            cancelStartPlayTask(holder.binding.stdPlayer)
                            controlStream(0)
                        }

                        override fun onReplay() {
                            // 重新播放时重置倒计时并重新播放
                            retryCount = 0
                            // Releases first, then restarts through the normal start path with its
                            // 1200 ms delay and a fresh retry budget.
                            GSYVideoManager.releaseAllVideos()
                            holder.binding.stdPlayer.preparePlayCountdown()
                            startLivePlay(
                                holder.binding.stdPlayer, detailModel.detail?.stream ?: ""
                            )
                        }

                        override fun onBackToInitial() {
                            // 返回初始ui，隐藏倒计时并释放资源
                            retryCount = 0
                            // Back-to-initial tears down like close does, except that it neither
                            // cancels the countdown nor hides clVideo.
                            cancelRetryTask(holder.binding.stdPlayer)
                            cancelPrepareTimeout(holder.binding.stdPlayer)
                            cancelStartPlayTask(holder.binding.stdPlayer)
                            controlStream(0)
                            holder.binding.stdPlayer.setShowCloseButton(false)
                            GSYVideoManager.releaseAllVideos()
                            holder.binding.stdPlayer.resetToInitialUi()
                        }
                    })
                    // These GSY player options are set again on every bind of the status card.
                    holder.binding.stdPlayer.setShowFullAnimation(true)
                    holder.binding.stdPlayer.setAutoFullWithSize(true)
                    holder.binding.stdPlayer.setRotateViewAuto(true)
                    // 关闭视频
                    holder.binding.stdPlayer.closeVideo {
                        // Close is the full teardown. It cancels every pending task for this
                        // player and the countdown, sends 0, hides clVideo, releases all videos
                        // and resets the UI. cancelRetryTasks, by contrast, covers every player
                        // but releases nothing.
                        retryCount = 0
                        cancelRetryTask(holder.binding.stdPlayer)
                        cancelPrepareTimeout(holder.binding.stdPlayer)
                        cancelStartPlayTask(holder.binding.stdPlayer)
                        holder.binding.stdPlayer.cancelPlayCountdown()  // 取消倒计时播放
                        controlStream(0)
                        holder.binding.clVideo.visibility = View.GONE
                        holder.binding.stdPlayer.setShowCloseButton(false)
                        GSYVideoManager.releaseAllVideos()
                        holder.binding.stdPlayer.resetToInitialUi()
                    }


                }

                is TabVh -> {
                    holder.itemView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            52.dp.toInt()
                        )
                    // Tab 0 makes position 2 a temperature row (type 3), and any other tab makes
                    // it a material row (type 4), so items must hold at least three entries. The
                    // host callback runs before notifyDataSetChanged, which rebuilds every row and
                    // reapplies currentIndex to the info rows.
                    holder.bind(currentIndex) {
                        if (it == 0) {
                            items[2].type = 3
                        } else {
                            items[2].type = 4
                        }
                        currentIndex = it
                        tabIndexCallback(it)
                        notifyDataSetChanged()
                    }
                }

                is TemperatureOf5M1Vh -> {
                    // Fixed height of 88 dp for the 5M1 temperature row. It is set on each bind
                    // because the binding was inflated without a parent.
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 88.dp.toInt())
                    holder.bind(temperatureList)
                }

                is MaterialVh -> {
                    // hasMs decides whether the multi-colour station row is shown. Null counts as
                    // false.
                    var hasMat = detailModel.detail?.hasMs ?: false
                    // 判断是否是G4p、M1
                    if (type == SZDeviceType.device_G4P.value || type == SZDeviceType.device_M1.value) {
                        // G4P and M1 show exactly one row at 68 dp: the colour row when hasMat is
                        // true, and the single slot row otherwise. Other models show both rows at
                        // twice 68 dp when hasMat is true, and otherwise only the single slot row
                        // at 68 dp.
                        if (hasMat) {
                            holder.binding.llColorsPrint.visibility = View.VISIBLE
                            holder.binding.llDashItem.visibility = View.GONE
                        } else {
                            holder.binding.llColorsPrint.visibility = View.GONE
                            holder.binding.llDashItem.visibility = View.VISIBLE
                        }
                        holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 68.dp.toInt())

                    } else {
                        if (hasMat) {
                            holder.binding.llColorsPrint.visibility = View.VISIBLE
                            holder.binding.llDashItem.visibility = View.VISIBLE
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 68.dp.toInt() * 2)
                        } else {
                            holder.binding.llColorsPrint.visibility = View.GONE
                            holder.binding.llDashItem.visibility = View.VISIBLE
                            holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 68.dp.toInt())
                        }
                    }
                    // 彩色耗材展示
                    if (realStatus != 3) {
                        // 可以切换
                        holder.binding.ivColorsPrint.setImageResource(R.mipmap.icon_materials_colors)
                    } else {
                        // 不能切换
                        holder.binding.ivColorsPrint.setImageResource(R.mipmap.icon_materials_disable)
                    }
                    // Chips are removed first because the row is rebuilt from slotInfos on every
                    // bind. Without this, each bind would append another full set. A null station
                    // list leaves the row empty.
                    holder.binding.llColorsList.removeAllViews()
                    val slotInfos = detailModel.detail?.matlStationInfo?.slotInfos
                    // materialName has three cases. With filament and a non-empty name, it is the
                    // name. With filament but a null or empty name, it is null and shows ? on the
                    // mask. Without filament, whether false or null, it is the empty string and
                    // shows / on the dot.
                    slotInfos?.forEachIndexed { index, value ->

                        // 是否插好耗材：未插为 ""，已插但无名称为 null
                        var materialName =
                            if (value.hasFilament == true) (value.materialName ?: "")
                                .ifEmpty { null } else ""
                        // Inflated without a parent, then given 34 by 34 dp LinearLayout params
                        // with a 20 dp left margin. The cast works because
                        // LinearLayout.LayoutParams extends MarginLayoutParams.
                        var view = LayoutInflater.from(this@apply)
                            .inflate(com.garrivik.business_device.R.layout.item_devicedetail_materials_layout, null, false)
                        view.layoutParams = LinearLayout.LayoutParams(34.dp.toInt(), 34.dp.toInt())
                        val pdLayout = view.layoutParams as ViewGroup.MarginLayoutParams
                        pdLayout.leftMargin = 20.dp.toInt()

                        val tvMaterial = view.findViewById<TextView>(com.garrivik.business_device.R.id.tv)
                        val flMaterial = view.findViewById<FrameLayout>(com.garrivik.business_device.R.id.fl)
                        if (materialName == null) {
                            // 未知耗材
                            tvMaterial.text = "?"
                            tvMaterial.setTextColor(getColor(R.color.black))
                            flMaterial.setBackgroundResource(R.mipmap.icon_mask)
                        } else if (materialName != "") {
                            // A null or empty colour falls back to white. Any other value goes to
                            // Color.parseColor, with a leading "#" added when it is missing.
                            val materialColor =
                                if (value.materialColor == null || value.materialColor == "") getColor(
                                    R.color.white
                                ) else Color.parseColor(
                                    value.materialColor.let { if (it?.startsWith("#") == true) it else "#$it" }
                                )
                            // A colour without # gets one added: FF8800 becomes #FF8800 before
                            // parsing. Color.parseColor throws IllegalArgumentException for text
                            // it cannot parse. The text is white only when the colour is 161616,
                            // with or without #, and black otherwise.
                            tvMaterial.text = materialName
                            tvMaterial.setTextColor(
                                if (value.materialColor == "#161616" || value.materialColor == "161616") getColor(
                                    R.color.white
                                ) else getColor(R.color.black)
                            )
                            flMaterial.setBackgroundColor(materialColor)
                            // A round rect with radius 0 plus setClipToOutline(true) clips the
                            // coloured chip to its own bounds.
                            flMaterial.setOutlineProvider(object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    outline.setRoundRect(
                                        0,
                                        0,
                                        view.width,
                                        view.height,
                                        0f
                                    )
                                }
                            })
                            flMaterial.setClipToOutline(true)
                        } else {
                            // 未插耗材提示
                            tvMaterial.text = "/"
                            flMaterial.setBackgroundResource(R.mipmap.icon_dot)
                            tvMaterial.setTextColor(getColor(R.color.color_C4C4C4))
                        }

                        view.setOutlineProvider(object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(0, 0, view.width, view.height, 0f)
                            }
                        })
                        holder.binding.llColorsList.addView(view)
                    }

                    //点击进入切换
                    holder.binding.llColorsPrint.setOnClickListener {
                        // Calls fourColorAction in every status, even when the disabled icon is
                        // shown for offline.
                        fourColorAction()
                    }
                    // 单色耗材展示
                    val list = arrayListOf<SZMaterial>()

                    // The single slot row always gets exactly one SZMaterial, slot 0, copied from
                    // indepMatlInfo. A null indepMatlInfo gives a null name and a null colour,
                    // which then show as ?.
                    var indepMatlInfo = detailModel.detail?.indepMatlInfo

                    var materialName =
                        if ((indepMatlInfo?.materialName ?: "").isNotEmpty()) (indepMatlInfo?.materialName
                            ?: "") else (indepMatlInfo?.materialName ?: "")


                    var sZMaterial = SZMaterial()
                    sZMaterial.slotId = 0
                    sZMaterial.materialName = indepMatlInfo?.materialName
                    sZMaterial.materialColor = indepMatlInfo?.materialColor
                    list.add(sZMaterial)
                    // ad5m2暂时不让操作
                    var jumpEnable = !(type == SZDeviceType.device_AD5M2.value && hasMat)
                    holder.itemView.setOnClickListener {
                        if (jumpEnable) slotAction()
                    }

                    if (jumpEnable) {
                        // 可以切换
                        if (realStatus == 3) holder.binding.ivDashItem.setImageResource(R.mipmap.icon_materials_dish_disable)
                        else holder.binding.ivDashItem.setImageResource(R.mipmap.icon_materials_dish)
                    } else {
                        // 不能切换
                        holder.binding.ivDashItem.setImageResource(R.mipmap.icon_materials_dish_disable)
                    }
                    // Cleared first, like the colour row, so each bind shows only the one chip
                    // built below.
                    holder.binding.llDashItemList.removeAllViews()
                    list?.forEachIndexed { index, value ->
                        // 是否插好耗材
                        val hasMaterial = value.hasFilament ?: false
                        // These naming rules differ from the station row. When hasMat is true,
                        // this SZMaterial's hasFilament (null counts as false) decides between the
                        // name-or-null case and the empty string. Without a station, the name
                        // alone decides, and a null or empty name becomes ?.
                        var materialName =
                            if (hasMat) {
                                if (hasMaterial) {
                                    (value.materialName ?: "").ifEmpty { null }
                                } else ""
                            } else {
                                (value.materialName ?: "").ifEmpty { null }
                            }
                        // 初始化布局
                        var view = LayoutInflater.from(this@apply)
                            .inflate(com.garrivik.business_device.R.layout.item_devicedetail_materials_layout, null, false)

                        view.layoutParams = LinearLayout.LayoutParams(34.dp.toInt(), 34.dp.toInt())
                        val pdLayout = view.layoutParams as ViewGroup.MarginLayoutParams
                        pdLayout.leftMargin = 20.dp.toInt()
                        val tvMaterial = view.findViewById<TextView>(com.garrivik.business_device.R.id.tv)
                        val flMaterial = view.findViewById<FrameLayout>(com.garrivik.business_device.R.id.fl)
                        if (materialName == null) {
                            // 未知耗材
                            tvMaterial.text = "?"
                            flMaterial.setBackgroundResource(R.mipmap.icon_mask)
                            tvMaterial.setTextColor(getColor(R.color.color_000000))
                        } else if (materialName == "") {
                            // 未插耗材提示
                            tvMaterial.text = "/"
                            flMaterial.setBackgroundResource(R.mipmap.icon_dot)
                            tvMaterial.setTextColor(getColor(R.color.color_C4C4C4))
                        } else {
                            val materialColor =
                                if (value.materialColor == null || value.materialColor == "") getColor(
                                    R.color.white
                                ) else Color.parseColor(
                                    value.materialColor.let { if (it?.startsWith("#") == true) it else "#$it" }
                                )
                            tvMaterial.text = materialName
                            tvMaterial.setTextColor(
                                if (value.materialColor == "#161616" || value.materialColor == "161616") getColor(
                                    R.color.white
                                ) else getColor(R.color.black)
                            )
                            tvMaterial.text = materialName

                            flMaterial.setOutlineProvider(object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    outline.setRoundRect(0, 0, view.width, view.height, 0f)
                                }
                            })
                            flMaterial.setClipToOutline(true)
                            // 有耗材展示
                            flMaterial.setBackgroundColor(materialColor)
                        }
                        holder.binding.llDashItemList.addView(view)
                    }
                }

                is TemperatureVh -> {
                    // Fixed height of 80 dp for the temperature row of the other model family.
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        80.dp.toInt()
                    )
                    holder.bind(temperatureList)
                }

                is DeviceInfoOfC5Vh -> {
                    // Hidden while the second tab is selected, and the item keeps its 68 dp params
                    // while hidden. DeviceInfoOf5M1Vh below follows the same rule.
                    if (currentIndex == 1) {
                        holder.itemView.visibility = View.GONE
                    } else holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        68.dp.toInt()
                    )
                    // tvoc defaults to 0. The internal and external fields count as on only when
                    // they equal the string open.
                    holder.bind(
                        realStatus,
                        infoList,
                        detailModel.detail?.tvoc ?: 0,
                        detailModel.detail?.internal == "open",
                        detailModel.detail?.external == "open",
                        model.model
                    )
                }

                is DeviceInfoOf5M1Vh -> {
                    if (currentIndex == 1) {
                        holder.itemView.visibility = View.GONE
                    } else holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        68.dp.toInt()
                    )
                    holder.bind(
                        realStatus,
                        infoList,
                        detailModel.detail?.tvoc ?: 0,
                        detailModel.detail?.internal == "open",
                        detailModel.detail?.external == "open",
                        model.model
                    )
                }

                is DeviceInfoVh -> {
                    // Unlike the C5 and 5M1 info rows, this one stays visible on every tab.
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        68.dp.toInt()
                    )
                    holder.bind(
                        realStatus,
                        infoList,
                        detailModel.detail?.tvoc ?: 0,
                        detailModel.detail?.internal == "open",
                        detailModel.detail?.external == "open",
                        model.model
                    )
                }

                is TemperatureUVh -> {
                    // WRAP_CONTENT lets the series U temperature row grow with the content the
                    // holder builds from temperaturesList.
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    holder.bind(temperaturesList)
                }

                is NozzleUVh -> {
                    // toMutableList gives the holder its own copy of slotInfos, so changes it
                    // makes to the list do not reach detailModel. A null anywhere in the chain
                    // gives an empty list.
                    val list = detailModel.detail?.matlStationInfo?.slotInfos?.toMutableList() ?: mutableListOf()
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    holder.bind(list) { seriesUAction() }
                }
            }
        }
    }

    /**
     * The type stored on each item is the view type and is read again on every layout, so a
     * changed type takes effect after a notify. The tab click changes items[2].type this way.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

}
