/*
 * Holds the state that a 3D model viewer shares with the code that opens it, and runs the file I/O
 * the viewer needs. restoreModel parks a parsed 3MF model and a filament map for the viewer to
 * read later. resolvePartInstancesForViewer merges that model's mesh instances into the cached
 * part list in allPartInstances, and clearPendingViewerHandoff resets all three handoff fields
 * together. Two download paths fetch remote files into the app files directory through a temporary
 * ".download" file, which must pass a content check before it replaces the target. uploadFile asks
 * the backend for upload slots, pushes each file, resolves an access URL for it, and emits the
 * collected URL and path pairs as one list.
 */
package com.garrivik.business_home.model

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.ThreeMfParser
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.UploadAccessParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.UploadAccessRsp
import com.luck.picture.lib.thread.PictureThreadUtils
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.serverData
import unnamed.serverRsp

/**
 * Instances keep mutable handoff state, so the code that stores a model and the viewer that reads
 * it must use the same instance for the handoff to work.
 */
class ModelViewerModel(
    private val commonService: CommonService,
    private val fileUploadHelper: FileUploadHelper,
) {
    /**
     * Scope that uploadFile uses to send its result on the config-error paths; it is separate from
     * the callbackFlow's own scope, so work launched here is not cancelled with the flow.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Part list owned by resolvePartInstancesForViewer, which later edits it in place; null means
     * the next call rebuilds it from the incoming model. Volatile makes each new reference visible
     * across threads.
     */
    @Volatile
    var allPartInstances: MutableList<MeshInstance>? = null
    // Model and filament colors handed over to the viewer screen.
    @Volatile
    var pendingRestoredModel: ThreeMfModel? = null

    /**
     * Filament map keyed by Int. restoreModel sets it together with pendingRestoredModel, and
     * clearPendingViewerHandoff clears them together.
     */
    var pendingRestoredFilamentColor: ConcurrentHashMap<Int, Filament>? = null

    fun clearAllPartInstances() {
        allPartInstances = null
    }

    /**
     * Both assignments are unconditional, so passing null for either argument clears that slot.
     */
    fun restoreModel(model: ThreeMfModel?, filamentColor: ConcurrentHashMap<Int, Filament>? = null) {
        pendingRestoredModel = model
        pendingRestoredFilamentColor = filamentColor
    }

    /**
     * Returns the parked model without clearing it, so repeated calls see the same value until
     * restoreModel or clearPendingViewerHandoff runs.
     */
    fun consumePendingRestoredModel(): ThreeMfModel? {
        return pendingRestoredModel
    }

    fun consumePendingRestoredFilamentColor(): ConcurrentHashMap<Int, Filament>? {
        return pendingRestoredFilamentColor
    }

    /**
     * After this reset, the next resolvePartInstancesForViewer call builds its list from the
     * incoming model alone.
     */
    fun clearPendingViewerHandoff() {
        pendingRestoredModel = null
        pendingRestoredFilamentColor = null
        allPartInstances = null
    }

    /**
     * First case: when there is more than one instance and all share one buildRootObjectId, for
     * example three parts of object 7, the cache is replaced with fresh copies. Second case: when
     * there is no cache, or shouldReplaceAllPartInstances says so, the cache is also replaced.
     * Otherwise the cache is updated in place and the same list object is returned again.
     */
    fun resolvePartInstancesForViewer(incoming: ThreeMfModel): MutableList<MeshInstance> {
        val merged = incoming.instances
        if (merged.size > 1 && merged.map { it.buildRootObjectId }.toSet().size == 1) {
            return merged.map { instance -> copyForViewer(instance) }.toMutableList().also {
                allPartInstances = it
            }
        }
        val cached = allPartInstances
        if (cached == null || shouldReplaceAllPartInstances(merged, cached)) {
            return merged.map { instance -> copyForViewer(instance) }.toMutableList().also {
                allPartInstances = it
            }
        }

        // On this path every incoming key is already cached. keepSelectedSubset is true when the
        // incoming model has fewer parts than the cache, for example 2 incoming against 5 cached.
        val mergedByKey = merged.associateBy { it.key }
        val keepSelectedSubset = merged.size < cached.size
        for (index in cached.indices) {
            val current = cached[index]
            // A cached part found in the incoming model takes the incoming copy. A part that is
            // absent keeps its old selection when the incoming list is smaller, and is deselected
            // when the incoming list is the same size. Every slot gets a new copy, so no
            // MeshInstance is shared with the model.
            cached[index] = when (val merge = mergedByKey[current.key]) {
                null -> if (keepSelectedSubset) {
                    copyForViewer(current)
                } else {
                    copyForViewer(current).apply { select = false }
                }
                else -> copyForViewer(merge)
            }
        }
        merged.forEach { instance ->
            if (cached.none { it.key == instance.key }) {
                cached += copyForViewer(instance)
            }
        }
        return cached
    }

    /**
     * Returns true when the incoming list has a key the cache lacks, or has more entries than the
     * cache. For incoming keys {a,b} against cached {a,b,c}, it returns false and the caller
     * merges.
     */
    private fun shouldReplaceAllPartInstances(
        incoming: List<MeshInstance>,
        existing: List<MeshInstance>
    ): Boolean {
        val incomingKeys = incoming.map { it.key }.toSet()
        val existingKeys = existing.map { it.key }.toSet()
        if (incomingKeys.any { it !in existingKeys }) {
            return true
        }
        return incoming.size > existing.size
    }

    /**
     * The array fields (modelMatrix and the three optional transforms) are copied, so edits to
     * these matrices never reach the source instance. Name, thumbnail and filament are passed on
     * as the same references.
     */
    private fun copyForViewer(instance: MeshInstance): MeshInstance {
        return MeshInstance(
            key = instance.key,
            buildRootObjectId = instance.buildRootObjectId,
            modelMatrix = instance.modelMatrix.copyOf(),
            name = instance.name,
            select = instance.select,
            tintR = instance.tintR,
            tintG = instance.tintG,
            tintB = instance.tintB,
            thumbnail = instance.thumbnail,
            filament = instance.filament,
            buildTransform = instance.buildTransform?.copyOf(),
            parsedComposedMatrix = instance.parsedComposedMatrix?.copyOf(),
            componentTransform = instance.componentTransform?.copyOf(),
        )
    }

    /**
     * Emits the local path of a 3MF file named after the URL's last path segment, or an empty
     * string on failure. An existing file that passes the zip check is emitted at once. Otherwise
     * the download runs on PictureThreadUtils' IO executor, and onSuccess sends the result.
     * awaitClose keeps the flow open until the collector cancels it.
     */
    fun downloadModelFile(context: Context, path: String): Flow<String> = callbackFlow {
        val name = Uri.parse(path).lastPathSegment.orEmpty()
        val file = File(context.filesDir, name)
        if (file.exists() && ThreeMfParser.looksLikeZipArchive(file)) {
            trySend(file.absolutePath)
            awaitClose()
            return@callbackFlow
        }
        // A file that exists but fails the zip check is deleted, so the download starts from
        // nothing.
        if (file.exists()) file.delete()
        PictureThreadUtils.executeByIo(object : PictureThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                // A URL without a usable last segment, or a blank path, gives an empty result
                // instead of a file.
                if (name.isEmpty() || path.isBlank()) return ""

                val target = File(context.filesDir, name)
                // The transfer goes into a sibling temp file, so the target appears only after a
                // complete download that passes the zip check. Any temp file left by an earlier
                // attempt is removed first.
                val tempFile = File(context.filesDir, "$name.download")
                tempFile.delete()

                return try {
                    URL(path).openStream().use { input ->
                        FileOutputStream(tempFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                    if (!ThreeMfParser.looksLikeZipArchive(tempFile)) {
                        tempFile.delete()
                        return ""
                    }
                    if (target.exists()) target.delete()
                    // renameTo returns false when the move fails. In that case the bytes are
                    // copied into the target and the temp file is then deleted.
                    if (!tempFile.renameTo(target)) {
                        tempFile.inputStream().use { input ->
                            target.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        tempFile.delete()
                    }
                    target.absolutePath
                } catch (e: Exception) {
                    tempFile.delete()
                    target.delete()
                    ""
                }
            }
            override fun onSuccess(result: String) {
                trySend(result)
            }
        })
        awaitClose()
    }

    // Downloads a remote source model into the app files dir, reusing a cached copy that still validates.
    fun downloadSourceFile(context: Context, path: String): Flow<String> = flow {
        // flowOn runs the blocking download on Dispatchers.IO. The flow emits exactly one value: a
        // path, or an empty string.
        emit(downloadSourceFileSync(context, path))
    }.flowOn(Dispatchers.IO)

    private fun downloadSourceFileSync(context: Context, path: String): String {
        // The query string is cut off before the name is taken, so ".../model.glb?token=1" is
        // saved as model.glb; the request itself still uses the full path with its query.
        val name = Uri.parse(path.substringBefore('?')).lastPathSegment
            ?.takeIf { it.isNotBlank() }
            .orEmpty()
        if (name.isEmpty() || path.isBlank()) return ""

        val target = File(context.filesDir, name)
        // A cached target is reused only if it passes the same content check that new downloads
        // must pass.
        if (target.isFile && isValidDownloadedSourceFile(target)) {
            return target.absolutePath
        }
        if (target.exists()) {
            target.delete()
        }

        val tempFile = File(context.filesDir, "$name.download")
        tempFile.delete()

        return try {
            URL(path).openStream().use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            // The temp file is checked before it replaces the target. The target is checked again
            // after the rename or copy, so a path is returned only for a file that passes at its
            // final location.
            if (!isValidDownloadedSourceFile(tempFile)) {
                tempFile.delete()
                return ""
            }
            if (target.exists()) target.delete()
            if (!tempFile.renameTo(target)) {
                tempFile.inputStream().use { input ->
                    target.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                tempFile.delete()
            }
            if (!isValidDownloadedSourceFile(target)) {
                target.delete()
                return ""
            }
            target.absolutePath
        } catch (e: Exception) {
            // Logs the failure and deletes both files, then returns an empty path like every other
            // failure branch.
            LogUtils.e("downloadSourceFile failed: $name", e)
            tempFile.delete()
            target.delete()
            ""
        }
    }

    /**
     * Missing or empty files fail. .glb and .gltf files (extension matched in any case) get a
     * content check; any other extension passes on a non-zero size alone.
     */
    private fun isValidDownloadedSourceFile(file: File): Boolean {
        if (!file.isFile || file.length() <= 0L) return false
        return when (file.extension.lowercase()) {
            "glb" -> looksLikeGlb(file)
            "gltf" -> looksLikeGltf(file)
            else -> true
        }
    }

    /**
     * A binary glTF file starts with a 12-byte header whose first four bytes are the ASCII magic
     * "glTF". Shorter files fail, and only the magic bytes are compared.
     */
    private fun looksLikeGlb(file: File): Boolean {
        if (file.length() < 12L) return false
        return try {
            file.inputStream().use { input ->
                val header = ByteArray(4)
                // A short read makes looksLikeGlb return false, through a non-local return out of
                // the use block.
                if (input.read(header) != header.size) return false
                header[0] == 'g'.code.toByte() &&
                    header[1] == 'l'.code.toByte() &&
                    header[2] == 'T'.code.toByte() &&
                    header[3] == 'F'.code.toByte()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A .gltf file is JSON. The check reads up to 32 bytes, decodes them as UTF-8, drops leading
     * whitespace and expects an opening brace. Files under 2 bytes fail before any read.
     */
    private fun looksLikeGltf(file: File): Boolean {
        if (file.length() < 2L) return false
        return try {
            file.inputStream().use { input ->
                val header = ByteArray(32)
                val read = input.read(header)
                if (read <= 0) return false
                header.copyOf(read)
                    .decodeToString()
                    .trimStart()
                    .startsWith("{")
            }
        } catch (e: Exception) {
            false
        }
    }

    /*  选择机器相关  */
    var nowDevice: DeviceEntity? = null

    var slotId = -1

    fun restoreNowDevice(nowDevice: DeviceEntity) {
        this.nowDevice = nowDevice
    }


    /**
     * Emits one list of (access URL, local path) pairs for the files that were both uploaded and
     * resolved. Config item i is matched with files[i]. Failures are logged and passed to
     * showUploadToast. On config failure an empty list is sent, except when the error is a
     * CancellationException. Nothing closes the flow, so the collector must cancel it.
     */
    fun uploadFile(
        req: ModelUploadConfigParam,
        files: List<File>
    ): Flow<List<Pair<String, String>>> = callbackFlow {
        val tag = "ModelViewerModel.uploadFile"
        val successFiles = mutableListOf<Pair<String, String>>()
        // A succeeded result with code 0 goes on to the uploads. A succeeded result with any other
        // code goes to the message branch. A DataResult.Error is handled after this block.
        val useConfig = commonService.getUploadConfig(req).serverData()
        if (useConfig.succeeded) {
            useConfig as DataResult.Success
            if (useConfig.data.code == 0) {
                val data = useConfig.data.data
                val code = useConfig.data.code
                val message = useConfig.data.msg
                // Uploads run one after another in a child coroutine on IO, so cancelling the flow
                // also cancels them.
                launch(Dispatchers.IO) {
                    val items = data?.items
                    if (items.isNullOrEmpty()) {
                        LogUtils.e(tag, "getUploadConfig items empty, code=$code, message=$message")
                        showUploadToast("获取上传配置失败")
                        trySend(successFiles)
                        return@launch
                    }

                    // A size mismatch is only logged. Extra config items become missing-file
                    // failures, and extra files are never uploaded.
                    if (items.size != files.size) {
                        LogUtils.w(tag, "items size mismatch: items=${items.size}, files=${files.size}")
                    }

                    val failedMessages = mutableListOf<String>()
                    items.forEachIndexed { index, item ->
                        val file = files.getOrNull(index)
                        if (file == null) {
                            failedMessages += "缺少待上传文件"
                            LogUtils.e(tag, "missing file at index=$index")
                            return@forEachIndexed
                        }

                        // Each file is checked before the network call. A missing or empty file
                        // records a failure message, and the loop goes on to the next item.
                        if (!file.isFile || file.length() <= 0L) {
                            failedMessages += "文件不存在或为空: ${file.name}"
                            LogUtils.e(tag, "invalid file: ${file.absolutePath}, exists=${file.exists()}, length=${file.length()}")
                            return@forEachIndexed
                        }

                        val requestBody = file.asRequestBody("application/octet-stream".toMediaType())

                        // Any response other than ApiErrorResponse counts as a finished upload to
                        // item.url. The backend is then asked for an access URL for the object
                        // named by bucket and key.
                        when (val uploadResponse = fileUploadHelper.upload(item.url, requestBody)) {
                            is ApiErrorResponse -> {
                                failedMessages += "上传失败: ${file.name}"
                                LogUtils.e(
                                    tag,
                                    "COS upload failed: file=${file.name}, code=${uploadResponse.errorCode}, message=${uploadResponse.message}"
                                )
                            }
                            else -> {
                                val accessUploadReq = UploadAccessParam(
                                    opType = req.opType,
                                    bucket = item.bucket,
                                    key = item.key,
                                    source = item.source
                                )

                                when (val accessUploadRsp = commonService.getUploadAccess(accessUploadReq).serverRsp()) {
                                    is ApiErrorResponse -> {
                                        failedMessages += "获取访问地址失败: ${file.name}"
                                        LogUtils.e(
                                            tag,
                                            "getUploadAccess failed: file=${file.name}, key=${item.key}, code=${accessUploadRsp.errorCode}, message=${accessUploadRsp.message}"
                                        )
                                    }
                                    else -> {
                                        // The non-error branch casts to ApiSuccessResponse to read
                                        // the body. Each pair holds the access URL first and the
                                        // absolute local path second.
                                        val accessBody =
                                            (accessUploadRsp as ApiSuccessResponse<BaseModel<UploadAccessRsp>>).body
                                        successFiles.add(accessBody.data.accessUrl to file.absolutePath)
                                        LogUtils.d(tag, "upload success: file=${file.name}, url=${accessBody.data.accessUrl}")
                                    }
                                }
                            }
                        }
                    }

                    // If every file failed with a single message, that message is shown. If every
                    // file failed with several messages, a generic retry text is shown. If only
                    // some succeeded, a count is shown: with 3 files and 2 successes it reads 2/3,
                    // and with 3 successes nothing is shown.
                    if (successFiles.isEmpty() && failedMessages.isNotEmpty()) {
                        val finalToast = if (failedMessages.size == 1) failedMessages.first() else "文件上传失败，请稍后重试"
                        showUploadToast(finalToast)
                    } else if (successFiles.isNotEmpty() && successFiles.size < files.size) {
                        LogUtils.w(tag, "partial upload success: ${successFiles.size}/${files.size}")
                        showUploadToast("部分文件上传失败 (${successFiles.size}/${files.size})")
                    }
                    trySend(successFiles)
                }
            } else {
                // Picks a message for a non-zero code. When errors is a map, the first key found
                // among captcha, mobile, username and email supplies the first entry of its list;
                // if none of these keys is present, msg is cleared. Otherwise error_description is
                // used, and if it is null, message is used, each only when not null.
                try {
                    if (useConfig.data.errors is Map<*, *>) {
                        val errorsMap = useConfig.data.errors as Map<String, Any>
                        val errorKey = listOf("captcha", "mobile", "username", "email")
                            .firstOrNull { errorsMap.containsKey(it) }
                        if (errorKey != null) {
                            val errorList = errorsMap[errorKey] as? List<*>
                            if (errorList != null) {
                                useConfig.data.msg = errorList.first() as String? ?: ""
                            }
                        } else {
                            useConfig.data.msg = ""
                        }
                    } else {
                        useConfig.data.error_description?.let {
                            useConfig.data.msg = it
                        } ?: run {
                            useConfig.data.message?.let {
                                useConfig.data.msg = it
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while reading these fields, such as a failed cast or an empty
                    // error list, sets msg to the text that DynamicI18n resolves for key apiTip5
                    // with the R.string.apiTip5 resource.
                    useConfig.data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }

                // 提供默认消息
                if (useConfig.data.msg.isEmpty()) {
                    useConfig.data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }

                LogUtils.e(tag, "getUploadConfig biz error: code=${useConfig.data.code}, message=${useConfig.data.msg}")
                val errorMsg = useConfig.data.msg
                // The empty list is sent from ioScope after the message is reported; a fixed
                // fallback text replaces a blank message.
                ioScope.launch {
                    val finalErrorMsg = if (errorMsg.isBlank()) "获取上传配置失败" else errorMsg
                    showUploadToast(finalErrorMsg)
                    trySend(successFiles)
                }
            }
        }
        // A CancellationException is neither logged nor reported, and no list is sent for it. Any
        // other error reports the exception message, or a fixed text when that is blank, and sends
        // the empty list.
        if (useConfig is DataResult.Error) {
            if (useConfig.exception !is CancellationException) {
                val throwable = useConfig.exception
                LogUtils.e(tag, "getUploadConfig failed: ${throwable.message}", throwable)
                ioScope.launch {
                    val finalErrorMsg = if (throwable.message.isNullOrBlank()) "获取上传配置失败" else throwable.message
                    showUploadToast(finalErrorMsg!!)
                    trySend(successFiles)
                }
            }
        }

        // Keeps the channel open for the coroutines launched above.
        awaitClose()
    }

    /**
     * Switches to the main dispatcher and logs the message through LogUtils; this logging is the
     * only reporting the upload path does.
     */
    private suspend fun showUploadToast(message: String) {
        withContext(Dispatchers.Main) {
            LogUtils.e(message)
        }
    }
}
