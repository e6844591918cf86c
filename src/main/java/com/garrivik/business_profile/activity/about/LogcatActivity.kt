package com.garrivik.business_profile.activity.about

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.LogcatAdapter
import com.garrivik.business_profile.databinding.ActivityLogcatBinding
import com.garrivik.lib_common.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import java.io.File

/**
 * Lists the app's log files (LogUtils writes them with the "log" prefix under filesDir), newest
 * first. Tapping one sends its text through the system share sheet.
 */
class LogcatActivity : BaseActivity<ActivityLogcatBinding>() {

    private val adapter by lazy {
        LogcatAdapter { file ->
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, file.name)
                        .putExtra(Intent.EXTRA_TEXT, file.readText()),
                    file.name
                )
            )
        }
    }

    override fun initView() {
        super.initView()
        setTitleName("Logcat")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        val dir = File(LogUtils.getConfig().dir)
        adapter.list = dir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: emptyList()
        adapter.notifyDataSetChanged()
    }
}
