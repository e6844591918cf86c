/*
 * Shows a bottom sheet with exactly two checkbox rows, the inner loop at position 0 and the outer
 * loop at position 1, whose checked states are read from DeviceDetailFilterVM at bind time.
 * Toggling a row calls innerAction or outAction with no argument, so those callbacks have to work
 * out the new state themselves. The sure button runs sureAction and then dismisses, while close
 * dismisses without calling it.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.R
import com.garrivik.business_device.databinding.ItemSzDeviceDetailFilterBinding
import com.garrivik.business_device.viewmodel.DeviceDetailFilterVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class SZDeviceDetailFilterPopup(
    context: Context,
    private val viewModel: DeviceDetailFilterVM,
    private val innerAction: () -> Unit,
    private val outAction: () -> Unit,
    private val sureAction: () -> Unit,
) : BottomPopupView(context) {

    private val adapter by lazy { Adapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_device_detail_filter
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle4")
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.ivSure).setOnClickListener {
            sureAction.invoke()
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.Vh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(ItemSzDeviceDetailFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val showText = I18nTextFinder.findText(
                BaseApplication.instance!!,
                if(position == 0) "deviceDetailTitle5" else "deviceDetailTitle6"
            )
            // The state is read from the view model on every bind, so a rebound row shows whatever
            // the callbacks have stored there rather than the last tap.
            holder.binding.cb.isChecked = if(position == 0) viewModel.innerLoopStatus else viewModel.outLoopStatus
            holder.binding.cb.text = showText
            // isChecked is not passed on; the row is told apart only by the position captured in
            // this bind.
            holder.binding.cb.setOnCheckedChangeListener { _, isChecked ->
                if(position == 0) innerAction.invoke() else outAction.invoke()
            }
        }

        override fun getItemCount(): Int {
            // Fixed at two because both the label key and the state are picked by position 0
            // versus any other position.
            return 2
        }

        inner class Vh(val binding: ItemSzDeviceDetailFilterBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
