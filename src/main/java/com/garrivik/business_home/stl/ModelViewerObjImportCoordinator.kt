/*
 * Imports OBJ models the user picked into private app storage, together with the .mtl and image
 * files they reference. partitionPickedUris splits a picked batch into OBJ entries and other
 * files. beginImportWithCompanions copies each OBJ and any matching batch files on the IO
 * dispatcher. If names are still missing, pendingObjImport holds the state and
 * promptNextObjCompanion asks for them one at a time. The Activity must answer each
 * onRequestCompanionFile call by passing the picker result to onCompanionFilePicked.
 * finalizeObjImport then builds a SourceFile and hands it to Host.
 */
package com.garrivik.business_home.stl

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.FileInfo
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 3D画面：本地 OBJ 关联文件补充、从选图拆出 OBJ 一组、多色模型张数统计等。
 * 加载态由 Activity 传入的回调驱动。
 */
class ModelViewerObjImportCoordinator(
    private val activity: ComponentActivity,
    private val onShowLoading: () -> Unit,
    private val onHideLoading: () -> Unit,
    private val onRequestCompanionFile: () -> Unit,
    private val host: Host,
) {
    /**
     * Host is called only from finalizeObjImport: removeStaleLocalObjImports runs first, and
     * onObjImportFinished runs only after a SourceFile was built.
     */
    interface Host {
        fun onObjImportFinished(sourceFile: SourceFile, objPath: String)
        fun removeStaleLocalObjImports(displayName: String)
    }

    /**
     * Set when the user taps add and cleared in onCompanionFilePicked, so isBusy stays true while
     * the system picker is open.
     */
    private var isObjCompanionPicking = false
    /**
     * Non-null only while companion names are outstanding; beginImportWithCompanions ignores new
     * requests until it is cleared.
     */
    private var pendingObjImport: PendingObjImport? = null

    /**
     * Every entry from partitionPickedUris carries the whole batch's companion list;
     * prepareObjImportDirectory later copies only the names each OBJ needs.
     */
    data class ObjUriEntry(
        val objUri: Uri,
        val batchCompanionUris: List<Uri>,
    )

    data class PickedUriPartition(
        val objEntries: List<ObjUriEntry>,
        val otherUris: List<Uri>,
    )

    /**
     * missingCompanions is rebuilt from disk after each copy; skippedCompanions keeps declined
     * names out of those rebuilds.
     */
    private data class PendingObjImport(
        val objFile: File,
        val objDir: File,
        val displayName: String,
        val missingCompanions: MutableList<String>,
        var currentPickingFor: String? = null,
        val skippedCompanions: MutableSet<String> = mutableSetOf(),
    )

    companion object {
        private val COMPANION_EXTS = setOf("mtl", "jpg", "jpeg", "png", "webp", "bmp", "tga")

        /** OBJ/GLB 各算一张多色模型 */
        val MULTI_COLOR_MODEL_EXTS: Set<String> = setOf("obj", "glb")
    }

    /**
     * Lets callers refuse a new import while a companion dialog or picker is in progress.
     */
    val isBusy: Boolean
        get() = pendingObjImport != null || isObjCompanionPicking

    /**
     * Example: [a.obj, a.mtl, t.png, b.glb] gives one entry for a.obj with [a.mtl, t.png] and
     * otherUris [b.glb]. Files with companion extensions never reach otherUris, even when no OBJ
     * was picked.
     */
    fun partitionPickedUris(uris: List<Uri>): PickedUriPartition {
        // Each Uri is queried once; a missing name becomes empty, has no extension and so lands in
        // otherUris.
        val displayNames = uris.associateWith { queryUriDisplayName(it).orEmpty() }
        val objUris = uris.filter { displayNames.getValue(it).substringAfterLast('.', "").lowercase() == "obj" }
        val companionUris = uris.filter { uri ->
            uri !in objUris && isObjCompanionExtension(displayNames.getValue(uri))
        }
        val otherUris = uris.filter { uri -> uri !in objUris && uri !in companionUris }
        val objEntries = objUris.map { objUri ->
            ObjUriEntry(objUri, companionUris)
        }
        return PickedUriPartition(objEntries, otherUris)
    }

    /**
     * 计入多色总数上限的文件数量：含 OBJ 时，.mtl/图片随附属拷贝，不单独计数。
     */
    fun countModelFilesTowardLimit(uris: List<Uri>): Int {
        // Example: [a.obj, a.mtl, t.png, b.glb] counts 1 + 1 = 2; without an OBJ, [t.png, b.glb]
        // counts 2.
        val displayNames = uris.associateWith { queryUriDisplayName(it).orEmpty() }
        val objCount = uris.count { displayNames.getValue(it).substringAfterLast('.', "").lowercase() == "obj" }
        if (objCount == 0) return uris.size
        val otherCount = uris.count { uri ->
            val ext = displayNames.getValue(uri).substringAfterLast('.', "").lowercase()
            ext != "obj" && ext !in COMPANION_EXTS
        }
        return objCount + otherCount
    }

    /**
     * otherUris never holds an OBJ, so only GLB files add to the entry count; [a.obj, b.glb,
     * c.stl] gives 1 + 1 = 2.
     */
    fun countMultiColorModelsInPickedUris(uris: List<Uri>): Int {
        val partition = partitionPickedUris(uris)
        return partition.objEntries.size + partition.otherUris.count { uri ->
            val ext = queryUriDisplayName(uri).orEmpty().substringAfterLast('.', "").lowercase()
            ext in MULTI_COLOR_MODEL_EXTS
        }
    }

    fun beginImportWithCompanions(objUri: Uri, batchCompanionUris: List<Uri>) {
        if (pendingObjImport != null) return
        activity.lifecycleScope.launch {
            onShowLoading()
            // File copying and provider queries run on the IO dispatcher while the loading
            // callback covers them.
            val prepared = withContext(Dispatchers.IO) {
                prepareObjImportDirectory(objUri, batchCompanionUris)
            }
            // Any preparation failure ends silently after hiding the loading state.
            if (prepared == null) {
                onHideLoading()
                return@launch
            }
            onHideLoading()
            val pending = PendingObjImport(
                objFile = prepared.first,
                objDir = prepared.first.parentFile ?: activity.filesDir,
                displayName = prepared.second,
                missingCompanions = prepared.third.toMutableList(),
            )
            // With nothing missing, the import finishes without ever setting pendingObjImport.
            if (pending.missingCompanions.isEmpty()) {
                finalizeObjImport(pending.objFile, pending.displayName)
            } else {
                pendingObjImport = pending
                promptNextObjCompanion()
            }
        }
    }

    /** @return Triple(objFile, displayName, missingCompanionNames) */
    private fun prepareObjImportDirectory(
        objUri: Uri,
        batchCompanionUris: List<Uri>,
    ): Triple<File, String, List<String>>? {
        val objName = queryUriDisplayName(objUri) ?: return null
        // The folder name mixes the current time with the name's hash; mkdirs returns false if the
        // folder already exists, which aborts the import.
        val objDir = File(activity.filesDir, "obj_${System.currentTimeMillis()}_${objName.hashCode()}")
        if (!objDir.mkdirs()) return null

        val objFile = copyUriToDirectory(objUri, objDir, objName) ?: return null
        // Names are lowercased so batch files match without regard to case; a failed copy is not
        // checked here because the second scan reports it.
        val required = ObjImportHelper.collectMissingCompanionNames(objFile, objDir)
            .map { it.lowercase() }
            .toSet()

        for (uri in batchCompanionUris) {
            val name = queryUriDisplayName(uri) ?: continue
            if (name.lowercase() in required) {
                copyUriToDirectory(uri, objDir, name)
            }
        }

        // The second scan drops the names that batch copies just supplied.
        val missing = ObjImportHelper.collectMissingCompanionNames(objFile, objDir)
        return Triple(objFile, objName, missing)
    }

    private fun refreshPendingObjMissingCompanions(pending: PendingObjImport) {
        val missing = ObjImportHelper.collectMissingCompanionNames(pending.objFile, pending.objDir)
        pending.missingCompanions.clear()
        // Skipped names are compared exactly as stored, so the filter depends on the helper
        // returning the same spelling as before.
        pending.missingCompanions.addAll(missing.filter { it !in pending.skippedCompanions })
    }

    private fun promptNextObjCompanion() {
        val pending = pendingObjImport ?: return
        // pendingObjImport is cleared before finalizing so isBusy turns false.
        if (pending.missingCompanions.isEmpty()) {
            val objFile = pending.objFile
            val displayName = pending.displayName
            pendingObjImport = null
            finalizeObjImport(objFile, displayName)
            return
        }

        // The first missing name is always requested; recording it lets
        // handlePickedObjCompanionFile check the picked file against it.
        val missingName = pending.missingCompanions.first()
        pending.currentPickingFor = missingName
        // Names ending in .mtl get the material prompt; every other name gets the image prompt.
        val need = if (missingName.endsWith(".mtl", ignoreCase = true)) {
            I18nTextFinder.findText(BaseApplication.instance!!, "app_import_multicolor_obj_need_more_mtl_file_popup_tips")
        } else {
            I18nTextFinder.findText(BaseApplication.instance!!, "app_import_multicolor_obj_need_more_image_file_popup_tips")
        }
        AlertViewUtil.createAlertView(
            activity,
            I18nTextFinder.findText(BaseApplication.instance!!, "app_import_multicolor_obj_need_more_file_popup_title"),
            need,
            I18nTextFinder.findText(BaseApplication.instance!!, "app_import_multicolor_obj_need_more_file_popup_add"),
            I18nTextFinder.findText(BaseApplication.instance!!, "app_import_multicolor_obj_need_more_file_popup_skip"),
            false,
            {
                isObjCompanionPicking = true
                onRequestCompanionFile()
            },
            {
                // Declining counts as a skip, so the next missing name is asked for at once.
                skipCurrentObjCompanionPrompt()
            },
        ).show()
    }

    private fun skipCurrentObjCompanionPrompt() {
        val pending = pendingObjImport ?: return
        if (pending.missingCompanions.isNotEmpty()) {
            // Skipping drops only the first name. The import continues without that file, and a
            // later rebuild of the list leaves it out.
            pending.skippedCompanions.add(pending.missingCompanions.removeAt(0))
        }
        promptNextObjCompanion()
    }

    /**
     * A null Uri, which comes from a cancelled picker, is treated like tapping skip.
     */
    fun onCompanionFilePicked(uri: Uri?) {
        isObjCompanionPicking = false
        if (uri == null) {
            skipCurrentObjCompanionPrompt()
            return
        }
        handlePickedObjCompanionFile(uri)
    }

    private fun handlePickedObjCompanionFile(uri: Uri) {
        activity.lifecycleScope.launch {
            val pending = pendingObjImport ?: return@launch
            // Falls back to the first missing name when no prompt recorded one.
            val expected = pending.currentPickingFor ?: pending.missingCompanions.firstOrNull() ?: return@launch
            val pickedName = withContext(Dispatchers.IO) { queryUriDisplayName(uri) }
            if (pickedName == null) {
                skipCurrentObjCompanionPrompt()
                return@launch
            }
            // A wrong name is not skipped; a toast names the expected file and the same prompt
            // opens again.
            if (!pickedName.equals(expected, ignoreCase = true)) {
                ToastUtil.show(activity.getString(R.string.app_3dpreview_page_obj_companion_wrong_file_toast, expected))
                promptNextObjCompanion()
                return@launch
            }

            onShowLoading()
            val copied = withContext(Dispatchers.IO) {
                copyUriToDirectory(uri, pending.objDir, pickedName) != null
            }
            onHideLoading()

            // A failed copy skips that name rather than asking again.
            if (!copied) {
                skipCurrentObjCompanionPrompt()
                return@launch
            }

            // The list is rebuilt from disk rather than shrunk by one entry; skipped names stay out.
            refreshPendingObjMissingCompanions(pending)
            // Cleared so the next prompt records its own expected name.
            pending.currentPickingFor = null
            promptNextObjCompanion()
        }
    }

    private fun finalizeObjImport(objFile: File, displayName: String) {
        activity.lifecycleScope.launch {
            // Earlier imports with the same display name are removed before the new SourceFile is
            // built.
            host.removeStaleLocalObjImports(displayName)
            onShowLoading()
            val sourceFile = withContext(Dispatchers.IO) {
                createSourceFileFromLocal(objFile, displayName)
            }
            onHideLoading()
            // If building fails, the copied folder stays on disk and no callback runs.
            if (sourceFile == null) return@launch
            host.onObjImportFinished(sourceFile, objFile.absolutePath)
            ToastUtil.show(
                I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_add_tips")
            )
        }
    }

    private fun copyUriToDirectory(uri: Uri, destDir: File, displayName: String): File? {
        // Providers that grant no persistable permission throw here; the error is ignored and the
        // copy relies on the current read grant.
        try {
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (_: Exception) {
        }
        val destFile = File(destDir, displayName)
        return try {
            // Rejects display names that resolve outside destDir, such as "../x".
            if (!isInsideDirectory(destDir, destFile)) {
                LogUtils.e("关联文件名无效: $displayName")
                return null
            }
            // A null stream makes the method return null; an existing file with the same name is
            // overwritten.
            activity.contentResolver.openInputStream(uri)?.use { input ->
                destFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            destFile
        } catch (e: Exception) {
            LogUtils.e("关联文件拷贝失败", e)
            null
        }
    }

    private fun createSourceFileFromLocal(dest: File, displayName: String): SourceFile? {
        return try {
            val ext = displayName.substringAfterLast('.', "").lowercase()
            SourceFile().apply {
                // The id mixes the current time with the file name's hash.
                id = "local_${System.currentTimeMillis()}_${dest.name.hashCode()}"
                name = displayName
                type = ext
                downloadState = 3
                select = true
                fileInfo = FileInfo(dest.absolutePath, ext, dest.length().toFloat())
                val thumbSize = DisplayUtil.dp2px(56f)
                // The model is loaded here only for its thumbnail; thumb stays null when the model
                // has no instances.
                val model = AssimpThreeMfModelLoader.importLocalObjSmart(dest)
                MeshInstanceThumbnails.attach(model, thumbSize)
                val inst = model.instances.firstOrNull()
                thumb = inst?.thumbnail
            }
        } catch (e: Exception) {
            LogUtils.e("本地 OBJ 源文件创建失败", e)
            null
        }
    }

    private fun queryUriDisplayName(uri: Uri): String? {
        // Falls back to the Uri's last path segment when the query returns nothing, has no rows or
        // has no display name column.
        val cursor = activity.contentResolver.query(uri, null, null, null, null) ?: return uri.lastPathSegment
        cursor.use { c ->
            val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (c.moveToFirst() && idx >= 0) return c.getString(idx)
        }
        return uri.lastPathSegment
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        // The trailing separator stops "/a/obj_1" from matching a file under "/a/obj_10".
        val basePath = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    private fun isObjCompanionExtension(displayName: String): Boolean {
        // A name without a dot gives an empty extension, which is never a companion.
        val ext = displayName.substringAfterLast('.', "").lowercase()
        return ext in COMPANION_EXTS
    }
}
