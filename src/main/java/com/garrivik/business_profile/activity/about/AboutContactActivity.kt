/*
 * Screen with a vertical list of contact entries, filled from VersionInfoUtil.getContactList().
 * initView sets the title and wires the layout manager and adapter; initData then hands the
 * adapter its rows. The adapter starts with an empty mutable list and is created lazily on first
 * access.
 */
package com.garrivik.business_profile.activity.about

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.AboutContactAdapter
import com.garrivik.business_profile.databinding.ActivityAboutContactBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.util.VersionInfoUtil

class AboutContactActivity : BaseActivity<ActivityAboutContactBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutContactActivity::class.java))
        }
    }

    private val adapter: AboutContactAdapter by lazy {
        AboutContactAdapter(mutableListOf())
    }

    override fun initView() {
        super.initView()
        setTitleName(R.string.aboutTitle5)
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
        adapter.setList(VersionInfoUtil.getContactList())
    }


}
