/*
 * Shows the print-send results handed over by start() and lets the user return to the main screen.
 * start() packs the result list and a leveling flag into intent extras. initView reads them back
 * and wires up the list and the confirm button. initData then hands the stored results to the
 * adapter, which is created lazily and starts empty.
 */
package com.garrivik.business_profile.activity.historyprint

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.HistoryPrintResultAdapter
import com.garrivik.business_profile.databinding.ActivityPrintHistoryResultBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZPrintSendResultModel
import java.io.Serializable

class HistoryPrintResultActivity: BaseActivity<ActivityPrintHistoryResultBinding>() {
    private lateinit var resultModel: MutableList<SZPrintSendResultModel>
    private val adapter by lazy { HistoryPrintResultAdapter(mutableListOf()) }
    private var isLeveling: Boolean = false

    companion object {
        val RESULT_MODEL = "result_model"
        val LEVELING = "leveling"
        /**
         * The cast to Serializable succeeds only when the class of the passed list implements it,
         * as ArrayList does; otherwise it throws before the activity starts.
         */
        fun start(context: Context, resultModel: MutableList<SZPrintSendResultModel>, isLeveling: Boolean) {
            context.startActivity(Intent(context, HistoryPrintResultActivity::class.java)
                .putExtra(RESULT_MODEL, resultModel as Serializable)
                .putExtra(LEVELING, isLeveling))
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(R.string.historyPrintTitle16)
        // initData passes resultModel to the adapter, so it must be assigned here; if the extra is
        // missing, this cast to a non-null list throws.
        resultModel = intent.extras?.getSerializable(RESULT_MODEL) as MutableList<SZPrintSendResultModel>
        isLeveling = intent.extras?.getBoolean(LEVELING, false) ?: false
        // Taps within 300 ms of the previous one are ignored, so one press runs the close only
        // once.
        binding.tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                // Close everything above the main screen
                ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        adapter.setList(resultModel)
    }

    override fun initConfig() {
        super.initConfig()
    }
}
