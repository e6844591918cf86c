/*
 * Shows a vertical list of positions from DeviceVM. initData asks for all positions, and the
 * observer set up in initConfig rewrites the first entry's total before handing the list to a
 * lazily built adapter, which initView attaches to the RecyclerView.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_device.adapter.LocationOverviewAdapter
import com.garrivik.business_device.databinding.ActivityLocationOverviewBinding
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_resource.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationOverviewActivity : BaseActivity<ActivityLocationOverviewBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LocationOverviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created empty on first access; initView binds this same instance, so later setList calls
     * update what is shown.
     */
    private val adapter by lazy { LocationOverviewAdapter(arrayListOf()) }
    private val devViewModel by viewModel<DeviceVM>()

    override fun initView() {
        super.initView()
        setTitleName(R.string.managePosition)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@LocationOverviewActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@LocationOverviewActivity.adapter
        }
    }

    override fun initConfig() {
        super.initConfig()
        // Lists with zero or one entry are ignored entirely, so the adapter keeps whatever it
        // showed before.
        devViewModel.allPositionLiveData.observe(this, { list ->
            if (list.size > 1) {
                // The first entry shows the sum of all other positions
                var total = 0
                list.forEachIndexed { index, positionModel ->
                    if (index != 0) {
                        total += positionModel.total
                    }
                }
                // Overwrites the first entry's own value in place; with totals 0, 3 and 5 in the
                // list it becomes 8.
                list[0].total = total

                adapter.setList(list)
            }
        })
    }

    override fun initData() {
        super.initData()
        devViewModel.getAllPosition()
    }

}
