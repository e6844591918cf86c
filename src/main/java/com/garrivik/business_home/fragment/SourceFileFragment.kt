/*
 * Shows a model's source files as a checkable tree and lets the user pick which ones to open in
 * the model file viewer. totalSourceFiles is a flat list of the selectable tree nodes. It mirrors
 * the adapter's tree selection through syncSelectState and setFolderChildrenSelect, and
 * updateSelectAllUi reads it to draw the bottom bar. A node is selectable when it is type "2", its
 * name has no ".zip" and it is not a multi-color model file. When the top level is a single zip,
 * the bottom bar instead toggles the model's print-collection state. initView must fill the
 * adapter before initTotalSourceFiles runs, and that must run before updateSelectAllUi.
 */
package com.garrivik.business_home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.activity.CfgFileActivity
import com.garrivik.business_home.adapter.SourceFileAdapter
import com.garrivik.business_home.databinding.FragmentSourceFileLayoutBinding
import com.garrivik.business_home.stl.ModelViewerObjImportCoordinator
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SourceFileFragment : BaseFragment<FragmentSourceFileLayoutBinding>() {
    companion object {
        private val NODE_TYPES = setOf("1", "2")
    }
    /**
     * Supplies cfgFileRspLv for the file tree and modelDetailLiveData for the model id and the
     * printAdded flag.
     */
    private val detailVM : ModelDetailVM by viewModel()

    /**
     * These lateinit router services are set by the ARouter syringe class, which must run before
     * any click handler touches them.
     */
    lateinit var loginService: LoginVMService

    lateinit var deviceVM : DeviceVMService

    lateinit var profileService : ProfileService

    private fun getSourceFileExtension(file: SourceFile): String {
        // Lowercased text after the last dot, so "Part.STL" gives "stl" and a name with no dot
        // gives an empty extension.
        return file.name.substringAfterLast('.', "").lowercase()
    }

    private fun isMultiColorModelSourceFile(file: SourceFile): Boolean {
        val fileName = file.name.lowercase()
        // The whole name is lowercased and checked for a ".ext" suffix for each entry, so
        // "Body.3MF" matches if the set holds "3mf".
        return ModelViewerObjImportCoordinator.MULTI_COLOR_MODEL_EXTS.any { fileName.endsWith(".$it") }
    }

    /**
     * Holds the node objects collected from sourceFileAdapter.list, so setting select here acts on
     * the same objects the tree shows.
     */
    private val totalSourceFiles: MutableList<SourceFile> = mutableListOf()

    /**
     * Returns an error text or null. More than one multi-color file gives a fixed message.
     * Otherwise mixed extensions, e.g. "a.stl" with "b.obj", give the localized same-format toast,
     * while "a.obj" with "b.OBJ" both map to "obj" and give null.
     */
    private fun validateSelectedSourceFiles(selectFiles: List<SourceFile>): String? {
        if (selectFiles.count { isMultiColorModelSourceFile(it) } > 1) {
            return "多色模型文件只能选择一个"
        }
        val extensions = selectFiles.map(::getSourceFileExtension)
        return if (extensions.distinct().size > 1) {
            I18nTextFinder.findText(BaseApplication.instance!!, "app_import_multicolor_from_modeldetail_same_format_toast")
        } else {
            null
        }
    }

    internal fun navigateToModelFileViewer(selectFiles: List<SourceFile>) {
        // With nothing selected there is no navigation; modelId may be null if the detail has not
        // loaded.
        if (selectFiles.isEmpty()) return
        LogUtils.d("selectFiles : " + selectFiles.joinToString(",") { sourceFile -> sourceFile.name })

        BusinessRoute.routeWithBundle(
            "/home/modelFileViewer", bundleOf(
                "selectFiles" to selectFiles,
                "modelId" to detailVM.modelDetailLiveData.value?.modelId
            )
        )
    }

    private val sourceFileAdapter: SourceFileAdapter by lazy {
        // The first callback handles a single file toggle and the second a folder toggle. Each one
        // pushes the change into totalSourceFiles, refreshes the counter and redraws the whole
        // list.
        SourceFileAdapter(
            arrayListOf<SourceFile>(),
            { file, isSelected -> syncSelectState(file); updateSelectAllUi(); binding.recyclerView.adapter?.notifyDataSetChanged() },
            { folder, checked -> setFolderChildrenSelect(folder, checked); updateSelectAllUi(); binding.recyclerView.adapter?.notifyDataSetChanged() }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Falls back to an empty tree when the config response or its sourceFileRsp is absent.
        binding.recyclerView.adapter = sourceFileAdapter.apply { submitList(detailVM.cfgFileRspLv.value?.sourceFileRsp?.items ?: emptyList()) }
        binding.cbAll.setOnClickListener {
            // Select-all walks folders through setFolderChildrenSelect and sets plain files
            // directly. Zip and multi-color files stay excluded, matching the rule in
            // collectSelectableFiles.
            val isAll = binding.cbAll.isChecked
            sourceFileAdapter.list.forEach { file ->
                if (file.type == "1") setFolderChildrenSelect(file, isAll)
                else if (file.type == "2" && !file.name.contains(".zip", true) && !isMultiColorModelSourceFile(file)) file.select = isAll
            }
            // Also sets every flat entry so the counter matches even for nodes the tree walk did
            // not reach.
            totalSourceFiles.forEach { it.select = isAll }
            sourceFileAdapter.notifyDataSetChanged(); updateSelectAllUi()
        }
        // Everything selectable starts checked; updateSelectAllUi then recomputes the box from the
        // real count.
        initTotalSourceFiles(); binding.cbAll.isChecked = true; updateSelectAllUi()
    }

    private fun initTotalSourceFiles() {
        // Cleared first so a repeated call does not double-count files.
        totalSourceFiles.clear()
        sourceFileAdapter.list.forEach(::collectSelectableFiles)
        // Multi-color files are never collected, so they are forced off here to keep them out of
        // any selection.
        sourceFileAdapter.list.forEach(::clearMultiColorSelection)
        totalSourceFiles.forEach { it.select = true }
    }

    private fun collectSelectableFiles(file: SourceFile) {
        // A selectable file is added and not descended into. Zip files are neither added nor
        // searched, and only type "1" nodes are recursed into.
        if (file.type == "2" && !file.name.contains(".zip", true) && !isMultiColorModelSourceFile(file)) { totalSourceFiles.add(file); return }
        if (file.type == "1") file.children?.forEach(::collectSelectableFiles)
    }

    private fun clearMultiColorSelection(file: SourceFile) {
        // Recurses through children of every node type, so multi-color files inside zips are
        // cleared too.
        if (file.type == "2" && isMultiColorModelSourceFile(file)) file.select = false
        file.children?.forEach(::clearMultiColorSelection)
    }

    /**
     * Multi-color children are always forced to false, even when select is true. Zip files are
     * left as they are, and each changed file's flat entry is found by id and kept in step.
     */
    internal fun setFolderChildrenSelect(folder: SourceFile, select: Boolean) {
        folder.children?.forEach { file ->
            if (file.type == "2" && isMultiColorModelSourceFile(file)) { file.select = false; return@forEach }
            if (file.type == "2" && !file.name.contains(".zip", true)) {
                file.select = select; totalSourceFiles.firstOrNull { it.id == file.id }?.select = select; return@forEach
            }
            if (file.type == "1") setFolderChildrenSelect(file, select)
        }
    }

    internal fun syncSelectState(file: SourceFile) {
        // Matching by id means every tree node sharing that id is updated, not only the tapped
        // instance.
        totalSourceFiles.firstOrNull { it.id == file.id }?.select = file.select
        sourceFileAdapter.list.forEach { syncFileInTree(it, file) }
    }

    private fun syncFileInTree(node: SourceFile, target: SourceFile) {
        if (node.id == target.id) node.select = target.select
        node.children?.forEach { syncFileInTree(it, target) }
    }

    /**
     * Hides the select-all box, detaches its constraints and stretches tvNext across the parent.
     */
    private fun applyZipModeBottomBar() {
        binding.cbAll.visibility = View.GONE
        val cbAllLp = binding.cbAll.layoutParams as ConstraintLayout.LayoutParams
        cbAllLp.startToStart = ConstraintLayout.LayoutParams.UNSET; cbAllLp.endToStart = ConstraintLayout.LayoutParams.UNSET
        binding.cbAll.layoutParams = cbAllLp
        val tvNextLp = binding.tvNext.layoutParams as ConstraintLayout.LayoutParams
        tvNextLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID; tvNextLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        tvNextLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID; tvNextLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        tvNextLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.tvNext.layoutParams = tvNextLp
    }

    /**
     * Restores the box at the start and pins tvNext at the end with a fixed 120dp width.
     */
    private fun applyNormalModeBottomBar() {
        binding.cbAll.visibility = View.VISIBLE
        val cbAllLp = binding.cbAll.layoutParams as ConstraintLayout.LayoutParams
        cbAllLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID; cbAllLp.endToStart = ConstraintLayout.LayoutParams.UNSET
        cbAllLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID; cbAllLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.cbAll.layoutParams = cbAllLp
        val tvNextLp = binding.tvNext.layoutParams as ConstraintLayout.LayoutParams
        tvNextLp.startToStart = ConstraintLayout.LayoutParams.UNSET; tvNextLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvNextLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID; tvNextLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        tvNextLp.width = 120.getDp().toInt()
        binding.tvNext.layoutParams = tvNextLp
    }

    @SuppressLint("SetTextI18n")
    internal fun updateSelectAllUi() {
        // Zip mode needs exactly one top-level node whose name contains ".zip" in any case.
        // ["model.ZIP"] qualifies, but ["a.zip", "b.stl"] uses the normal bar.
        val isSingleZipMode = sourceFileAdapter.list.size == 1 && sourceFileAdapter.list.first().name.contains(".zip", true)
        if (isSingleZipMode) {
            applyZipModeBottomBar()
            binding.tvNext.isEnabled = true
            // The label, background and text color all follow printAdded, so the button shows
            // whether the model is already collected.
            binding.tvNext.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                if (detailVM.modelDetailLiveData.value?.printAdded == true) "app_model_detail_collected_btn"
                else "app_web_model_detail_collection_add_page_title"
            )
            binding.tvNext.setBackgroundResource(
                if (detailVM.modelDetailLiveData.value?.printAdded == true) R.drawable.shape_rectangle_solid_white_stroke_328_corner36
                else R.drawable.shape_rectangle_solid_328d_corner36
            )
            binding.tvNext.setTextColor(
                AppGlobals.getApplication().getColor(
                    if (detailVM.modelDetailLiveData.value?.printAdded == true) R.color.colorPrimary else R.color.white
                )
            )
            binding.tvNext.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    // A guest is sent to login instead of calling addCollection.
                    if (loginService.isLogin()) {
                        profileService.addCollection(requireActivity() as AppCompatActivity, listOf(detailVM.modelDetailLiveData.value?.modelId ?: ""), "", { collections ->
                            val modelDetail = detailVM.modelDetailLiveData.value
                            // printAdded becomes true when the returned collections list is
                            // non-empty. Because the object is changed in place, updateSelectAllUi
                            // sees the new flag before the posted value is delivered.
                            modelDetail?.printAdded = collections.isNotEmpty()
                            detailVM.modelDetailLiveData.postValue(modelDetail)
                            updateSelectAllUi()
                            SZTrackManager.instance.trackAction(
                                if (modelDetail?.printAdded == true) TrackEventName.EVENT_NAME_ADD_PRINT else TrackEventName.EVENT_NAME_DEL_PRINT,
                                "model_detail", "model_interaction", "model",
                                detailVM.modelDetailLiveData.value?.modelId ?: "", mapOf("" to "")
                            )
                        })
                        return
                    }
                    loginService.toLogin()
                }
            })
            return
        }

        applyNormalModeBottomBar()
        val selectCount = totalSourceFiles.count(SourceFile::select)
        // The box is checked only when every entry is selected and the list is non-empty. For
        // example, 3 of 3 gives a checked box labelled "(3/3)", and 0 of 0 stays unchecked.
        binding.cbAll.isChecked = selectCount == totalSourceFiles.size && totalSourceFiles.isNotEmpty()
        binding.cbAll.text = I18nTextFinder.findText(BaseApplication.instance!!, "select_all") + "(" + selectCount + "/" + totalSourceFiles.size + ")"
        binding.tvNext.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_model_detail_printprofile_next_btn")
        // Next is disabled until at least one file is selected.
        binding.tvNext.isEnabled = selectCount > 0
        binding.tvNext.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                lifecycleScope.launch {
                    if (!loginService.isLogin()) { loginService.toLogin(); return@launch }
                    // Suspends on the first emission of the device list while the loading view is
                    // shown.
                    showLoading(); val devicesAndFileInfo = detailVM.getDeviceAllList(emptyMap()).first(); hideLoading()
                    // If at least one device detail is returned, the user goes to the viewer.
                    // Otherwise the user is sent to the QR scan page, and camera permission is
                    // requested first if needed.
                    val entity = devicesAndFileInfo?.detail?.firstOrNull()
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "model_file", widgetName = "next")
                    // Takes a snapshot of the selection at tap time.
                    val selectFiles = totalSourceFiles.filter(SourceFile::select)
                    if (entity != null) {
                        navigateToModelFileViewer(selectFiles)
                    } else {
                        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
                            deviceVM.fromOneKeyPrint(requireActivity() as AppCompatActivity, true)
                            BusinessRoute.route("/device/qrcodeScan")
                        } else { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
                    }
                }
            }
        })
    }

    /**
     * Created as a property initializer so it is registered before the fragment starts, as the
     * Activity Result API requires. If permission is refused, the settings alert is shown.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) { deviceVM.fromOneKeyPrint(requireActivity() as AppCompatActivity, true); BusinessRoute.route("/device/qrcodeScan") }
        else { showNoPermissionAlert() }
    }

    /**
     * Marks sourceFileFinish on the host before finishing it; the host must be a CfgFileActivity
     * or the cast throws.
     */
    fun back() {
        (requireActivity() as CfgFileActivity).sourceFileFinish = true
        (requireActivity() as CfgFileActivity).finish()
    }

    private fun showNoPermissionAlert() {
        // The alert's confirm action opens this app's system details page so the user can grant
        // the camera there.
        AlertViewUtil.createAlertView(requireContext(), I18nTextFinder.findText(BaseApplication.instance!!, "permissionTip0"),
            I18nTextFinder.findText(BaseApplication.instance!!, "permissionTip3"), null, null, true,
            { val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri; startActivity(intent) }).show()
    }

    /**
     * Runs on the main thread and reopens the viewer with the current selection, but only while
     * this fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindDeviceSuccess(event: BindSuccessEvent) {
        if (isVisible) navigateToModelFileViewer(totalSourceFiles.filter(SourceFile::select))
    }
}
