/*
 * Screen with a vertical list of version entries, filled from VersionInfoUtil.getVersionList().
 * initView sets the title and attaches a lazily created adapter, which starts empty; initData then
 * gives it its rows. Nothing is observed, and initConfig only calls the base class.
 */
package com.garrivik.business_profile.activity.about

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.AboutFunctionAdapter
import com.garrivik.business_profile.databinding.ActivityAboutFunctionBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.util.VersionInfoUtil

class AboutFunctionActivity : BaseActivity<ActivityAboutFunctionBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutFunctionActivity::class.java))
        }
    }

    private val adapter: AboutFunctionAdapter by lazy {
        AboutFunctionAdapter(mutableListOf())
    }

    override fun initView() {
        super.initView()
        setTitleName(R.string.aboutTitle2)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Turns off the RecyclerView's own nested-scroll dispatch.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun initData() {
        super.initData()
        // setList replaces the adapter's initial empty list.
        adapter.setList(VersionInfoUtil.getVersionList())
    }

}
