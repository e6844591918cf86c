/*
 * Shows a bottom sheet listing source files with their download state, where the user picks
 * downloaded or local files and confirms the choice. The list passed to the constructor is shared
 * with SourceFileDownloadAdapter and changed in place by the select-all box, addLocalFile and
 * removeLocalFilesIf. After each change the code notifies the adapter, refreshes the failure
 * banner through showErrorView and recounts the select-all label. Row retries reach retryCallback
 * together with this popup, so the caller can update it afterwards.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.SourceFileDownloadAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

/**
 * 源文件列表
 */
class SourceFileListPopup(
    context: Context,
    private val list: MutableList<SourceFile> = mutableListOf(),
    private val retryCallback: (SourceFile, Int, SourceFileDownloadAdapter, SourceFileListPopup) -> Unit,
    private val addFileCallback: () -> Unit,
    private val sureCallback: (List<SourceFile>) -> Unit,
) : BottomPopupView(context){

    override fun getPopupHeight(): Int {
        return 571.dp.toInt()
    }

    /**
     * Lazy, so it is first built when onCreate attaches it. Row retries pass through to
     * retryCallback with this popup added. The adapter's second callback ignores its arguments and
     * only refreshes the failure banner from the shared list.
     */
    private val listAdapter by lazy {
        SourceFileDownloadAdapter(list, { file, position, listAdapter ->
            retryCallback.invoke(file, position, listAdapter, this)
        }) { _, _, _ ->
            showErrorView(list)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_source_file_list
    }

    /**
     * These views are assigned in onCreate, so showErrorView, addLocalFile and removeLocalFilesIf
     * must not run before the popup has been created.
     */
    lateinit var cbAll: CheckBox
    lateinit var tvSure: TextView
    private lateinit var rlError: View
    private lateinit var tvError: TextView

    // downloadState: 0 = failed, 2 / 3 = selectable (downloaded or local)
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvAddFile).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_add_btn")
        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_btn")
        findViewById<View>(R.id.tvAddFile).setOnClickListener {
            addFileCallback.invoke()
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        rlError = findViewById(R.id.rlError)
        tvError = findViewById(R.id.tvError)
        // Runs once at creation so that failures already in the initial list show in the banner.
        showErrorView(list)

        val rv: RecyclerView = findViewById(R.id.recyclerView)
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = 10.dp.toInt()
            }
        })
        rv.layoutManager = LinearLayoutManager(context)
        rv.itemAnimator = null
        rv.adapter = listAdapter
        cbAll = findViewById(R.id.cbAll)
        tvSure = findViewById(R.id.tvSure)
        tvSure.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        val selectAll = I18nTextFinder.findText(BaseApplication.instance!!, "select_all")
        // all() is true for an empty list, so the box starts checked when there are no files. Any
        // failed row keeps it unchecked. For example, 3 files with 2 selectable and selected and 1
        // failed leave the box unchecked with the label (2/3).
        cbAll.isChecked = list.all { (it.downloadState == 2 || it.downloadState == 3) && it.select }
        val selectCount = list.count { (it.downloadState == 2 || it.downloadState == 3) && it.select }
        cbAll.text = "$selectAll (${selectCount}/${list.size})"
        // Enabled by any selected file, even one that is not selectable. The confirm filter below
        // still drops such files.
        tvSure.isEnabled = list.any { it.select }
        cbAll.setOnClickListener {
            // Only selectable rows follow the box. Failed rows and rows in other states keep their
            // own select flag.
            list.forEach {
                if (it.downloadState == 2 || it.downloadState == 3) {
                    it.select = cbAll.isChecked
                }
            }
            listAdapter.notifyDataSetChanged()
            tvSure.isEnabled = cbAll.isChecked
            val selectAll = I18nTextFinder.findText(BaseApplication.instance!!, "select_all")
            val selectCount = list.count { (it.downloadState == 2 || it.downloadState == 3) && it.select }
            cbAll.text = "$selectAll (${selectCount}/${list.size})"
        }
        tvSure.setOnClickListener {
            val result = list.filter { (it.downloadState == 2 || it.downloadState == 3)  && it.select }
            sureCallback.invoke(result)
            dismiss()
        }
    }

    // 部分下载失败提示
    fun showErrorView(list: List<SourceFile>){
        rlError.visibility = if (list.any { it.downloadState == 0 }) View.VISIBLE else View.GONE
        val strTemp = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_download_fail_guide")
        val errorFileCount = list.filter { it.downloadState == 0 }.count()
        // Fills {failed_number} and {total_number} in the translated template. For example, 1
        // failed file out of 4 gives 1 and 4. The text is set even while the banner is hidden.
        tvError.text = strTemp.replace("{failed_number}", errorFileCount.toString()).replace("{total_number}", list.size.toString())
    }

    /**
     * 非重复才允许新增
     */
    fun addLocalFile(file: SourceFile){
        var canAdd = true
        // Duplicates are checked only among entries whose id starts with local_, by name. A file
        // with a null id or an id without that prefix is always added.
        if (file.id?.startsWith("local_") == true) {
            canAdd = !list.any { it.id?.startsWith("local_") == true && it.name == file.name }
        }
        if (canAdd) {
            list.add(file)
            // The file is appended at the end, so the inserted position is the new last index.
            listAdapter.notifyItemInserted(list.size - 1)
            showErrorView(list)
            cbAll.isChecked = list.all { (it.downloadState == 2 || it.downloadState == 3) && it.select }
            tvSure.isEnabled = list.any { it.select }
            val selectAll = I18nTextFinder.findText(BaseApplication.instance!!, "select_all")
            val selectCount = list.count { (it.downloadState == 2 || it.downloadState == 3) && it.select }
            cbAll.text = "${selectAll} (${selectCount}/${list.size})"
        }
    }

    /**
     * 删除本地文件
     */
    fun removeLocalFilesIf(predicate: (SourceFile) -> Boolean) {
        // removeAll returns false when nothing matched, and then no refresh happens. Removed rows
        // can sit anywhere in the list, so the whole adapter is notified rather than single
        // positions.
        val removed = list.removeAll(predicate)
        if (removed) {
            listAdapter.notifyDataSetChanged()
            showErrorView(list)
            cbAll.isChecked = list.all { (it.downloadState == 2 || it.downloadState == 3) && it.select }
            tvSure.isEnabled = list.any { it.select }
            val selectAll = I18nTextFinder.findText(BaseApplication.instance!!, "select_all")
            val selectCount = list.count { (it.downloadState == 2 || it.downloadState == 3) && it.select }
            cbAll.text = "${selectAll} (${selectCount}/${list.size})"
        }
    }

    /**
     * Returns the popup's own list rather than a copy, so later additions and removals here are
     * visible to the caller.
     */
    fun currentFiles(): List<SourceFile> = list
}
