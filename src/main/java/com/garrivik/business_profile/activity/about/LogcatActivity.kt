package com.garrivik.business_profile.activity.about

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.LogcatAdapter
import com.garrivik.business_profile.databinding.ActivityLogcatBinding
import com.garrivik.lib_common.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the app's log files (LogUtils writes them with the "log" prefix under filesDir), newest
 * first. Tapping one reads it off the main thread and sends its newest [SHARED_TEXT_MAX]
 * characters through the system share sheet.
 */
class LogcatActivity : BaseActivity<ActivityLogcatBinding>() {

    companion object {
        /** Keeps the shared text well inside the binder transaction limit of about 1 MB. */
        private const val SHARED_TEXT_MAX = 100_000
    }

    private val adapter by lazy {
        LogcatAdapter { file ->
            lifecycleScope.launch {
                val text = withContext(Dispatchers.IO) { file.readText().takeLast(SHARED_TEXT_MAX) }
                startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, file.name)
                            .putExtra(Intent.EXTRA_TEXT, text),
                        file.name
                    )
                )
            }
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
