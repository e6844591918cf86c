/*
 * Shows a paged list of past print jobs, lets the user reprint or delete one entry through a
 * popup, and offers a selection mode for deleting several jobs at once. Refresh and load-more
 * gestures both call the view model's history request. The isLoadMore flag, set just before each
 * call, decides whether the observed result replaces or extends the adapter's list. Topic models
 * fetched once in initData are copied onto every item, shown or arriving later, so a reprint
 * request can carry them. Delete results return through separate LiveData streams, and each
 * handler hides the menu icon once the list is empty.
 */
package com.garrivik.business_profile.activity.historyprint

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.garrivik.business_profile.adapter.HistoryPrintAdapter
import com.garrivik.business_profile.databinding.ActivityPrintHistoryBinding
import com.garrivik.business_profile.viewModel.PrintHistoryVM
import com.garrivik.business_profile.xpopup.HistoryPrintActionPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.ReopenPrintParam
import com.garrivik.lib_service.http.resp.DeviceTopicModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryPrintActivity : BaseActivity<ActivityPrintHistoryBinding>() {

    private lateinit var ivRight: ImageView

    private val historyViewModel: PrintHistoryVM by viewModel()

    /**
     * Toggled by the menu icon; true shows selection marks on items and the bottom bar with
     * select-all and delete.
     */
    private var isEdit = false

    /**
     * Written by refreshAction and loadMoreAction and read by the history observer to choose
     * between replacing and appending.
     */
    private var isLoadMore = false

    private var selectAll = false

    /**
     * Becomes null when the topics stream emits null, because toMutableList is called through a
     * safe call.
     */
    private var topicList: MutableList<DeviceTopicModel>? = mutableListOf()

    /**
     * Holds the selected job ids between the delete tap and the dialog's confirm, and is emptied
     * whenever a batch-delete result arrives.
     */
    private var delIds: List<String> = listOf()

    /**
     * Three callbacks are passed: reprint an item, react to a change in the selected count, and
     * open the per-item action popup.
     */
    private val adapter by lazy {
        HistoryPrintAdapter(mutableListOf(), {
            printReopen(it)
        }, {
            // With 0 selected, the delete label is dimmed, unnumbered and not clickable; with 3
            // selected it reads "delete(3)" in full colour.
            binding.tvDelete.setTextColor(if (it == 0) getColor(R.color.color_FF4D4D_alpha60) else getColor(R.color.color_FF4D4D))
            binding.tvDelete.text = if (it == 0) "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "delete")}"
            else "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "delete")}($it)"
            binding.tvDelete.isClickable = it != 0
        }, {
            // The popup offers reprint and delete for the tapped item, and each choice also
            // reports a widget click event sent immediately.
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(HistoryPrintActionPopup(
                    this@HistoryPrintActivity,
                    {
                        printReopen(it)
                        SZTrackManager.instance.trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "print_history",
                            "print_his_print",
                            immediately = true
                        )
                    },
                    {
                        deleteItem(it)
                        SZTrackManager.instance.trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "print_history",
                            "del_his_print",
                            immediately = true
                        )
                    }
                ))
                .show()
        })
    }

    companion object {
        fun start (context: Context) {
            context.startActivity(Intent(context, HistoryPrintActivity::class.java))
        }
    }

    /**
     * Built once on first use; the confirm action reads delIds when it runs, so it deletes
     * whatever ids were stored at the last delete tap.
     */
    private val deleteDialog by lazy {
        AlertViewUtil.createAlertView(
            this@HistoryPrintActivity,
            "",
            ContextCompat.getString(AppGlobals.getApplication().applicationContext, R.string.historyPrintTitle8),
            ContextCompat.getString(AppGlobals.getApplication().applicationContext, R.string.sure),
            hideCancel = false,
            sureAction = {
                historyViewModel.deleteBatchHistory(delIds)
            }
        )
    }

    private var currentPage = 1

    private var lastId = ""

    override fun initView() {
        super.initView()
        setTitleName(R.string.mineTitle5)
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        // The menu icon lives in the shared title layout from lib_common, so it is looked up by id
        // rather than through the binding.
        ivRight = findViewById(com.garrivik.lib_common.R.id.iv_right)
        Glide.with(ivRight)
            .load(
                ContextCompat.getDrawable(
                    ivRight.context,
                    R.mipmap.icon_menu_black
                )
            )
            .override(18.dp.toInt(), 18.dp.toInt())
            .into(ivRight)
        binding.tvAll.text = "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "select_all")}"
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this@HistoryPrintActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding. refreshLayout.setOnRefreshListener {
            refreshAction()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreAction()
        }
        // Clicks within 300 ms are debounced; each accepted click flips edit mode and shows or
        // hides the selection UI together.
        ivRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                isEdit = !isEdit
                adapter.showSelectItem(isEdit)
                binding.clBottom.visibility = if (isEdit) View.VISIBLE else View.GONE
            }
        })
        binding.tvAll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                selectAll = !selectAll
                adapter.selectAllItem(selectAll)
                // While everything is selected, the label switches to the cancel text so the next
                // tap clears the selection.
                binding.tvAll.text = if (selectAll) "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_collect_page_manage_cancel")}"
                else "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "select_all")}"
            }
        })
        // 删除任务
        binding.tvDelete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // Collects the jobId of every selected item; with nothing selected no dialog
                // opens.
                val ids = adapter.list.filter { it.isSelect }.map { it.jobId }
                if (ids.isNotEmpty()) {
                    delIds = ids
                    // The isShow check keeps a second tap from opening the dialog again while it
                    // is already visible.
                    if (!deleteDialog.isShow) deleteDialog.show()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Reading deleteDialog here builds it if it was never shown; an open confirmation is
        // closed when the screen pauses.
        if (deleteDialog.isShow) {
            deleteDialog.dismiss()
        }
    }

    override fun initConfig() {
        super.initConfig ()
        historyViewModel.isLoading.observe(this@HistoryPrintActivity) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        historyViewModel.hasNextPageLiveData.observe(this@HistoryPrintActivity) {
            // The enable flag is the negation of the emitted value, with null counted as true:
            // false enables load-more, while true or null disables it.
            binding.refreshLayout.setEnableLoadMore(!(it ?: true))
        }
        historyViewModel.historyLiveData.observe(this@HistoryPrintActivity) {
            // Refresh path: the list is replaced; an empty result hides the menu icon and marks
            // the refresh as having no more data.
            if (!isLoadMore) {
                if (!topicList.isNullOrEmpty()) {
                    it.forEach { item ->
                        item.topicList = topicList
                    }
                }
                adapter.setList(it)
                if (it.isEmpty()) {
                    ivRight.visibility = View.GONE
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    ivRight.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                }
            } else {
                // Load-more path: items are appended; an empty page ends paging and keeps the menu
                // icon only if earlier items remain.
                if (!topicList.isNullOrEmpty()) {
                    it.forEach { item ->
                        item.topicList = topicList
                    }
                }
                adapter.addList(it)
                if (it.isEmpty()) {
                    ivRight.visibility = if (adapter.list.isEmpty()) View.GONE else View.VISIBLE
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    ivRight.visibility = View.VISIBLE
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        historyViewModel.deleteAllLiveData.observe(this@HistoryPrintActivity) {
            // False leaves the list untouched, but the emptiness check still runs.
            if (it) adapter.clerAllList()
            if (adapter.list.isEmpty()) ivRight.visibility = View.GONE
        }
        historyViewModel.deleteLiveData.observe(this@HistoryPrintActivity) {
            // After a removal the value is reset to an empty string; that reset re-triggers this
            // observer, which returns here, and a re-delivered value cannot delete twice.
            if (TextUtils.isEmpty(it)) return@observe
            adapter.deleteItem(it)
            historyViewModel.deleteLiveData.value = ""
            if (adapter.list.isEmpty()) ivRight.visibility = View.GONE
        }
        historyViewModel.deleteBatchLiveData.observe(this@HistoryPrintActivity) {
            if (!it.isNullOrEmpty()) {
                adapter.deleteItems(it)
                if (adapter.list.isEmpty()) ivRight.visibility = View.GONE
            }
            // Cleared whether or not any ids came back, so a later confirm cannot resend stale
            // ids.
            delIds = listOf()
        }
        historyViewModel.printResultLiveData.observe(this@HistoryPrintActivity) {
            // The reprint result is passed to the result screen with leveling set to false.
            BusinessRoute.routeWithBundle(
                "/profile/HistoryPrintResult",
                bundleOf(
                    "result_model" to it,
                    "leveling" to false
                )
            )
        }

        historyViewModel.topicsLiveData.observe(this@HistoryPrintActivity) {
            // Stored for items from later pages and copied onto the items already shown, because
            // topics and history may arrive in either order.
            topicList = it?.toMutableList()
            if (!topicList.isNullOrEmpty()) {
                adapter.list.forEach { item ->
                    item.topicList = topicList
                }
            }
        }
    }

    override fun initData() {
        super.initData ()
        // Topics are requested before the first page; whichever response comes second, its
        // observer still applies the topics to the items.
        historyViewModel.getMqttTopics()
        refreshAction()
    }

    private fun loadMoreAction() {
        isLoadMore = true
        // Uses the view model's last id as a cursor; without one it sends the same empty cursor as
        // a refresh, but the result is appended.
        historyViewModel.getPrintHistoryList(historyViewModel.historyLastIdLiveData.value?:"")
    }

    private fun refreshAction() {
        isLoadMore = false
        historyViewModel.getPrintHistoryList("")
    }

    /**
     * Builds a reprint request for the job's single printer serial number; useMs becomes true for
     * any nonzero value, and null lists become empty ones.
     */
    private fun printReopen(historyModel: SZPrintHistoryResultModel) {
        val mSnList = mutableListOf<String>()
        mSnList.add(historyModel.sn)
        val param = ReopenPrintParam(
            historyModel.jobId,
            mSnList,
            "close",
            historyModel.useMs != 0,
            historyModel.flowCalibration,
            historyModel.firstLayerInspection,
            historyModel.timeLapseVideo,
            historyModel.ifs,
            historyModel.tCount,
            historyModel.ms?: arrayListOf(),
            historyModel.fileCfg?: arrayListOf(),
            historyModel.topicList?: arrayListOf()
        )
        historyViewModel.reopenPrint(param)
    }

    private fun deleteItem(model: SZPrintHistoryResultModel) {
        // Only sends the request; the item leaves the adapter when deleteLiveData emits its id.
        historyViewModel.deleteHistory(model.jobId)
    }
}
