/*
 * Shows a bottom popup that reduces a 3MF model's face colors to a chosen count, previews the
 * result, and maps each reduced color to a printer filament. onCreate binds the views, wires the
 * controls and launches loadInitialQuantization on a lifecycle scope; that prepares a session off
 * the main thread and keeps its preview model and quantizer for later runs. The quick buttons,
 * slider, text field, Custom and Auto change colorCount, while Apply or Auto rerun
 * applyQuantization with the stored quantizer. Every run replaces result and rebuilds the UI
 * through reloadUi. Confirm hands result to onConfirm, Skip or Close call onSkip, and onDismiss
 * cancels work and releases the quantizer.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.plusAssign
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.stl.ModelColorQuantizationHelper
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.modelcolorquant.ModelColorQuantizer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * deviceSlots is empty by default, and a non-empty list together with the AD5M2 device model
 * routes the filament picker to the slot-aware popup. onSkip and onConfirm run only after the
 * dismiss animation, because each is passed to dismissWith.
 */
class ModelMultiColorQuantizationPopup(
    context: Context,
    private val filePath: String,
    private val fileName: String,
    private val deviceModel: String,
    private val deviceFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>,
    private val deviceSlots: List<SZMaterial> = listOf(),
    private val onSkip: () -> Unit,
    private val onConfirm: (ModelColorQuantizationHelper.Result) -> Unit
) : BottomPopupView(context) {

    /**
     * All view references are bound in onCreate, and reading any of them before that throws,
     * because they are lateinit.
     */
    private lateinit var llQuickColors: LinearLayout
    private lateinit var llCustomPanel: View
    private lateinit var tvCustom: TextView
    private lateinit var tvSettingsChangedTips: TextView
    private lateinit var tvApply: TextView
    private lateinit var seekColorCount: SeekBar
    private lateinit var etColorCount: EditText
    private lateinit var ivQuantizedPreview: ImageView
    private lateinit var ivDeviceMatchedPreview: ImageView
    private lateinit var llMappingRows: LinearLayout
    private lateinit var flLoading: View
    private lateinit var contentRoot: View

    /**
     * Holds the four quick-count buttons in order, so the button at index i stands for a count of
     * i + 1.
     */
    private val quickColorButtons = arrayListOf<TextView>()
    /**
     * Runs parallel to result.colors by index, so the filament picker can rebind the one row whose
     * material changed.
     */
    private val mappingRowViews = arrayListOf<View>()

    /**
     * Holds the latest finished quantization and stays null until the first run succeeds. Confirm
     * does nothing, and its button stays disabled, while this is null.
     */
    private var result: ModelColorQuantizationHelper.Result? = null
    /**
     * previewModel and quantizer come from the prepared session and are cleared after a failed
     * first load or on dismiss, which turns Auto and Apply into no-ops.
     */
    private var previewModel: ThreeMfModel? = null
    private var quantizer: ModelColorQuantizer? = null
    /**
     * Kept in 1..16 by the clamps below, with the slider progress always set to colorCount - 1.
     */
    private var colorCount = 4
    private var isCustomMode = false
    /**
     * Set by any user change to the count and cleared only after a successful applyQuantization,
     * and Apply ignores clicks while it is false.
     */
    private var settingsChanged = false
    /**
     * The current quantization coroutine, which a new run cancels before replacing it.
     */
    private var quantizeJob: Job? = null

    override fun getImplLayoutId(): Int = R.layout.popup_model_multi_color_quantization

    /**
     * Caps the height at the smaller of 88% of the screen height and 760dp. For example, a 2000px
     * screen gives 1760px, which wins when 760dp comes to 2280px at a density of 3.
     */
    override fun getMaxHeight(): Int = minOf(DisplayUtil.getScreenHeight() * 0.88f, getDp(760f)).toInt()

    override fun onCreate() {
        super.onCreate()
        llQuickColors = findViewById(R.id.llQuickColors)
        llCustomPanel = findViewById(R.id.llCustomPanel)
        tvCustom = findViewById(R.id.tvCustom)
        tvSettingsChangedTips = findViewById(R.id.tvSettingsChangedTips)
        tvApply = findViewById(R.id.tvApply)
        seekColorCount = findViewById(R.id.seekColorCount)
        etColorCount = findViewById(R.id.etColorCount)
        ivQuantizedPreview = findViewById(R.id.ivQuantizedPreview)
        ivDeviceMatchedPreview = findViewById(R.id.ivDeviceMatchedPreview)
        llMappingRows = findViewById(R.id.llMappingRows)
        flLoading = findViewById(R.id.flLoading)
        contentRoot = findViewById(R.id.llContent)

        findViewById<View>(R.id.sectionColorCount).findViewById<TextView>(R.id.tvSectionTitle).setText(
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_color_number")
        )
        findViewById<View>(R.id.sectionMaterialMapping).findViewById<TextView>(R.id.tvSectionTitle).setText(
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_material_mapping")
        )
        findViewById<TextView>(R.id.tvTitle).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_title"))
        findViewById<TextView>(R.id.tvCustom).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_import_multicolor_popup_custom"))
        findViewById<TextView>(R.id.tvAuto).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_auto_btn"))
        findViewById<TextView>(R.id.tvApply).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_apply_btn"))
        findViewById<TextView>(R.id.tvModelColor).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_import_multicolor_popup_model_color"))
        findViewById<TextView>(R.id.tvModelColor).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_import_multicolor_popup_model_color"))
        findViewById<TextView>(R.id.tvAssignedFilament).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_import_multicolor_popup_assigned_filament"))
        findViewById<TextView>(R.id.tvPrinterFilament).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_import_multicolor_popup_printer_filament"))
        findViewById<TextView>(R.id.tvSkip).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_skip_btn"))
        findViewById<TextView>(R.id.tvConfirm).setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_app_import_multicolor_popup_confirm_btn"))

        // Runs before any load starts, so the default argument reads the overlay's visibility from
        // the layout, and Apply starts disabled because settingsChanged is false.
        updateApplyButtonState()
        buildQuickColorButtons()

        // Progress 0..15 maps to counts 1..16.
        seekColorCount.max = 15
        seekColorCount.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Changes made from code, such as reloadUi setting progress, are skipped so they
                // do not mark the settings as changed.
                if (!fromUser) return
                colorCount = progress + 1
                etColorCount.setText(colorCount.toString())
                markSettingsChanged()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })

        etColorCount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The typed value is committed only when the field loses focus. For example, 20
                // becomes 16 and 0 becomes 1, while text that is not a number leaves colorCount
                // untouched.
                etColorCount.text?.toString()?.toIntOrNull()?.let { value ->
                    colorCount = value.coerceIn(1, 16)
                    etColorCount.setText(colorCount.toString())
                    seekColorCount.progress = colorCount - 1
                    markSettingsChanged()
                }
            }
        }

        tvCustom.setOnClickListener {
            // Custom only reveals the slider panel and keeps the current count.
            isCustomMode = true
            llCustomPanel.visibility = View.VISIBLE
            updateQuickColorButtons()
            markSettingsChanged()
        }

        findViewById<View>(R.id.ivClose).setOnClickListener {
            // Closing is blocked while a quantization is running.
            if (flLoading.visibility == View.VISIBLE) return@setOnClickListener
            dismissWith { onSkip() }
        }
        findViewById<View>(R.id.tvSkip).setOnClickListener {
            if (flLoading.visibility == View.VISIBLE) return@setOnClickListener
            dismissWith { onSkip() }
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // Passes the result as it stands, including any filament reassignments made in the
            // picker.
            val data = result ?: return@setOnClickListener
            dismissWith { onConfirm(data) }
        }
        findViewById<View>(R.id.tvAuto).setOnClickListener {
            val model = previewModel ?: return@setOnClickListener
            // Auto recomputes the count from the model and runs the quantization right away,
            // whatever settingsChanged holds. A count outside 1..4 switches to custom mode so the
            // slider can show it.
            colorCount = ModelColorQuantizationHelper.autoColorCount(model)
            isCustomMode = colorCount !in 1..4
            llCustomPanel.visibility = if (isCustomMode) View.VISIBLE else View.GONE
            etColorCount.setText(colorCount.toString())
            seekColorCount.progress = colorCount - 1
            updateQuickColorButtons()
            applyQuantization()
        }
        tvApply.setOnClickListener {
            if (!settingsChanged) return@setOnClickListener
            // Reads the field directly because the focus listener may not have committed a freshly
            // typed value yet.
            val manualValue = etColorCount.text?.toString()?.toIntOrNull()
            if (manualValue != null) {
                colorCount = manualValue.coerceIn(1, 16)
                seekColorCount.progress = colorCount - 1
                updateQuickColorButtons()
            }
            applyQuantization()
        }

        // quantizeJob is null when popupLifecycleScope finds no owner, and then no initial load
        // starts.
        setLoading(true)
        quantizeJob = popupLifecycleScope()?.launch {
            loadInitialQuantization()
        }
    }

    override fun onDismiss() {
        // Cancel the pending job, and close the quantizer it uses once that job has finished.
        quantizeJob?.cancel()
        // The quantizer and job are copied into locals because the fields are cleared below, while
        // the completion handler may run later.
        val closingQuantizer = quantizer
        val runningJob = quantizeJob
        if (runningJob != null && !runningJob.isCompleted) {
            runningJob.invokeOnCompletion { closingQuantizer?.close() }
        } else {
            closingQuantizer?.close()
        }
        quantizer = null
        previewModel = null
        // Drops the helper's cached data for this file path after the quantizer is handed off for
        // closing.
        ModelColorQuantizationHelper.clearModelCache(filePath)
        super.onDismiss()
    }

    /**
     * Prefers the lifecycle owner of the view tree and falls back to the context when it is a
     * LifecycleOwner. It returns null if neither exists.
     */
    private fun popupLifecycleScope(): LifecycleCoroutineScope? {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.let { return it }
        return (context as? LifecycleOwner)?.lifecycleScope
    }

    /**
     * Runs the first pass. It prepares the session and quantizes at the session's automatic count,
     * then renders the quantized preview, builds the filament mapping and, if needed, the
     * device-matched preview. All of this happens on Dispatchers.Default, while field writes and
     * UI updates happen back on the scope's main dispatcher.
     */
    private suspend fun loadInitialQuantization() {
        val startTime = System.nanoTime()
        ModelColorQuantizationHelper.beginTrace(fileName)
        try {
            LogUtils.d("ModelColorQuant", "[$fileName] loadInitialQuantization start path=$filePath")
            val sessionStartTime = System.nanoTime()
            val session = withContext(Dispatchers.Default) {
                ModelColorQuantizationHelper.prepareQuantizationSession(filePath)
            }
            LogUtils.d("ModelColorQuant", "[$fileName] prepareSession total: ${(System.nanoTime() - sessionStartTime) / 1_000_000}ms")
            previewModel = session.previewModel
            // The session's automatic count replaces the default of 4 before the first
            // quantization.
            colorCount = session.autoColorCount
            quantizer = session.quantizer
            val quantizeStartTime = System.nanoTime()
            val quantized = withContext(Dispatchers.Default) {
                measure("quantizePhase body") {
                    session.quantizer.quantize(session.previewModel, colorCount)
                        .let { quantizedHex ->
                            ModelColorQuantizationHelper.Result(
                                colorCount = colorCount,
                                quantizedColorPreview = measure("quantizePreview total") {
                                    ModelColorQuantizationHelper.renderQuantizedColorPreview(
                                        session.previewModel,
                                        quantizedHex
                                    )
                                },
                                colors = measure("buildColorMapping total") {
                                    // The first pass takes the object name and file color list
                                    // from the session, whereas applyQuantization derives both
                                    // from the model.
                                    ModelColorQuantizationHelper.buildColorMapping(
                                        session.previewModelName,
                                        session.fileColorHexList,
                                        quantizedHex,
                                        deviceFilaments,
                                        deviceModel,
                                        deviceSlots
                                    )
                                }
                            )
                        }
                        .let { updated ->
                            if (updated.deviceMatchedPreview == null) {
                                // A device-matched preview is rendered only when the Result lacks
                                // one. If rendering returns null, the Result is kept unchanged.
                                measure("deviceMatchedPreview render total") {
                                    ModelColorQuantizationHelper.renderDeviceMatchedColorPreview(session.previewModel, updated)
                                }?.let { bitmap ->
                                    updated.copy(deviceMatchedPreview = bitmap)
                                } ?: updated
                            } else {
                                updated
                            }
                        }
                }
            }
            LogUtils.d("ModelColorQuant", "[$fileName] quantizePhase total: ${(System.nanoTime() - quantizeStartTime) / 1_000_000}ms")
            // result is assigned before setLoading(false), so the Confirm button's enabled check
            // sees it.
            result = quantized
            setLoading(false)
            reloadUi()
            LogUtils.d("ModelColorQuant", "[$fileName] loadInitialQuantization total: ${(System.nanoTime() - startTime) / 1_000_000}ms")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of reaching the
            // error toast below.
            throw e
        } catch (e: Exception) {
            LogUtils.e("ModelColorQuant", "[$fileName] loadInitialQuantization failed after ${(System.nanoTime() - startTime) / 1_000_000}ms: ${e.message}")
            // After a failure the quantizer is released and the model cleared, so Auto and Apply
            // do nothing from then on.
            quantizer?.close()
            quantizer = null
            previewModel = null
            setLoading(false)
            ToastUtil.show(e.message ?: "color quant error")
        } finally {
            // Pairs with beginTrace on every exit path, including cancellation.
            ModelColorQuantizationHelper.endTrace()
        }
    }

    private fun buildQuickColorButtons() {
        llQuickColors.removeAllViews()
        quickColorButtons.clear()
        // Creates buttons for the counts 1, 2, 3 and 4.
        for (value in 1 until 5) {
            val textView = TextView(context).apply {
                text = value.toString()
                textSize = 14f
                gravity = Gravity.CENTER
                val size = getDp(36f).toInt()
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    // Only buttons after the first get a start margin, so the spacing falls
                    // between buttons.
                    if (value > 1) {
                        marginStart = getDp(8f).toInt()
                    }
                }
                setOnClickListener {
                    colorCount = value
                    // A quick pick leaves custom mode and only marks the settings as changed, and
                    // the model is quantized again only when Apply is pressed.
                    isCustomMode = false
                    llCustomPanel.visibility = View.GONE
                    etColorCount.setText(colorCount.toString())
                    seekColorCount.progress = colorCount - 1
                    updateQuickColorButtons()
                    markSettingsChanged()
                }
            }
            quickColorButtons += textView
            llQuickColors.addView(textView)
        }
    }

    private fun markSettingsChanged() {
        settingsChanged = true
        tvSettingsChangedTips.visibility = View.VISIBLE
        updateApplyButtonState()
    }

    private fun clearSettingsChanged() {
        settingsChanged = false
        tvSettingsChangedTips.visibility = View.GONE
        updateApplyButtonState()
    }

    /**
     * Apply is enabled only when no load is running and there are unapplied changes. setLoading
     * passes its flag explicitly, and the other callers rely on the overlay's visibility.
     */
    private fun updateApplyButtonState(isLoading: Boolean = flLoading.visibility == View.VISIBLE) {
        val enabled = !isLoading && settingsChanged
        tvApply.isEnabled = enabled
        tvApply.setTextColor(
            if (enabled) {
                Color.WHITE
            } else {
                context.getColor(com.garrivik.lib_resource.R.color.color999)
            }
        )
    }

    /**
     * Reruns the quantization with the stored model and quantizer at the current colorCount, and
     * returns silently if either is missing. Any earlier run is cancelled first so only one writes
     * result.
     */
    private fun applyQuantization() {
        val model = previewModel ?: return
        val currentQuantizer = quantizer ?: return
        quantizeJob?.cancel()
        setLoading(true)
        quantizeJob = popupLifecycleScope()?.launch {
            val startTime = System.nanoTime()
            ModelColorQuantizationHelper.beginTrace(fileName)
            try {
                LogUtils.d("ModelColorQuant", "[$fileName] applyQuantization start k=$colorCount")
                result = withContext(Dispatchers.Default) {
                    measure("applyQuantization body") {
                        currentQuantizer.quantize(model, colorCount)
                            .let { quantizedHex ->
                                ModelColorQuantizationHelper.Result(
                                    colorCount = colorCount,
                                    quantizedColorPreview = measure("quantizePreview total") {
                                        ModelColorQuantizationHelper.renderQuantizedColorPreview(model, quantizedHex)
                                    },
                                    colors = measure("buildColorMapping total") {
                                        ModelColorQuantizationHelper.buildColorMapping(
                                            model.threeMfObjectName.orEmpty(),
                                            model.faces.orEmpty().map { it.color?.replace("#", "")?.uppercase() ?: "DDDDDD" }.distinct(),
                                            quantizedHex,
                                            deviceFilaments,
                                            deviceModel,
                                            deviceSlots
                                        )
                                    }
                                )
                            }
                            .let { updated ->
                                if (updated.deviceMatchedPreview == null) {
                                    measure("deviceMatchedPreview render total") {
                                        ModelColorQuantizationHelper.renderDeviceMatchedColorPreview(model, updated)
                                    }?.let { bitmap ->
                                        updated.copy(deviceMatchedPreview = bitmap)
                                    } ?: updated
                                } else {
                                    updated
                                }
                            }
                    }
                }
                // The changed flag is cleared only on success, so after a failure Apply stays
                // available for a retry.
                clearSettingsChanged()
                setLoading(false)
                reloadUi()
                LogUtils.d("ModelColorQuant", "[$fileName] applyQuantization total: ${(System.nanoTime() - startTime) / 1_000_000}ms")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e("ModelColorQuant", "[$fileName] applyQuantization failed after ${(System.nanoTime() - startTime) / 1_000_000}ms: ${e.message}")
                setLoading(false)
                ToastUtil.show(e.message ?: "颜色量化失败")
            } finally {
                ModelColorQuantizationHelper.endTrace()
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // The overlay is shown, the content is dimmed to 45% alpha, and the count inputs and Auto
        // are disabled. Confirm is enabled only when no load is running and a result exists.
        flLoading.visibility = if (loading) View.VISIBLE else View.GONE
        contentRoot.alpha = if (loading) 0.45f else 1f
        seekColorCount.isEnabled = !loading
        etColorCount.isEnabled = !loading
        findViewById<View>(R.id.tvAuto).isEnabled = !loading
        updateApplyButtonState(loading)
        findViewById<View>(R.id.tvConfirm).isEnabled = !loading && result != null
    }

    /**
     * Brings every control in line with result.colorCount and rebuilds all mapping rows. A preview
     * image is replaced only when the new bitmap is not null, so otherwise the earlier image
     * stays.
     */
    private fun reloadUi() {
        val current = result ?: return
        colorCount = current.colorCount
        // Counts 1..4 are shown by the quick buttons, and any other count puts the popup in custom
        // mode.
        isCustomMode = colorCount !in 1..4
        llCustomPanel.visibility = if (isCustomMode) View.VISIBLE else View.GONE
        etColorCount.setText(colorCount.toString())
        seekColorCount.progress = colorCount - 1
        updateQuickColorButtons()
        current.quantizedColorPreview?.let { ivQuantizedPreview.setImageBitmap(it) }
        current.deviceMatchedPreview?.let { ivDeviceMatchedPreview.setImageBitmap(it) }

        llMappingRows.removeAllViews()
        mappingRowViews.clear()
        current.colors.forEachIndexed { index, item ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_model_color_quantization_row, llMappingRows, false)
            bindMappingRow(row, item, index)
            llMappingRows += row
            mappingRowViews += row
        }
    }

    /**
     * Fills one mapping row. It shows the source swatch and hex, the mapped material name, and the
     * assigned printer filament's color, slot and type, and a tap opens the picker for the row's
     * index.
     */
    private fun bindMappingRow(row: View, item: ModelColorQuantizationHelper.ColorItem, index: Int) {
        val sourceColor = parseColorSafe(item.hexColor)
        row.findViewById<View>(R.id.flSourceColor).background = roundedDrawable(sourceColor, getDp(6f))
        row.findViewById<TextView>(R.id.tvHexColor).text = item.hexColor.uppercase()

        row.findViewById<View>(R.id.flTargetColor).background = roundedDrawable(sourceColor, getDp(6f))
        row.findViewById<TextView>(R.id.tvTargetHexColor).text = item.mappedMaterialName.uppercase()

        val deviceMaterial = item.deviceMaterial
        // With no device material the row falls back to the default color, the slot "-" and the
        // type "PLA".
        val deviceColor = parseColorSafe(deviceMaterial?.color ?: "#DDDDDD")
        val lightDevice = isNearWhite(deviceColor)
        row.findViewById<View>(R.id.viewDeviceColor).background = roundedDrawable(
            color = deviceColor,
            radiusDp = getDp(4f),
            strokeIfNearWhite = true
        )
        row.findViewById<TextView>(R.id.tvSlotNum).apply {
            // Missing or negative slot ids are shown as "-".
            text = deviceMaterial?.slotId?.takeIf { it >= 0 }?.toString() ?: "-"
            // Dark text is used on near-white swatches so the slot number stays readable.
            setTextColor(if (lightDevice) context.getColor(com.garrivik.lib_resource.R.color.black666) else Color.WHITE)
        }
        row.findViewById<TextView>(R.id.tvDeviceMaterial).text = deviceMaterial?.type?.takeIf { it.isNotBlank() } ?: "PLA"

        row.findViewById<View>(R.id.llDeviceFilament).setOnClickListener {
            showDeviceFilamentPicker(index)
        }
    }

    /**
     * Opens a filament picker for one mapping row. The selected id is the material's slotId, else
     * its id, else -1. Each filament is copied with isSelect set when its own slotId, or id,
     * matches that value.
     */
    private fun showDeviceFilamentPicker(index: Int) {
        val current = result ?: return
        val item = current.colors.getOrNull(index) ?: return
        val selectedSlotId = item.deviceMaterial?.slotId ?: item.deviceMaterial?.id ?: -1
        val pickerData = deviceFilaments.map { filament ->
            val slotId = filament.slotId ?: filament.id
            filament.copy(isSelect = slotId != null && slotId == selectedSlotId)
        }.toMutableList()

        // Only the AD5M2 device with known slots uses the slot-aware picker, and every other case
        // uses ChooseC5MaterialPopup2.
        if (deviceModel == SZDeviceType.device_AD5M2.value && deviceSlots.isNotEmpty()) {
            XPopup.Builder(context)
                .hasNavigationBar(false)
                .asCustom(
                    Choose5XMaterialPopup2(
                        context,
                        deviceSlots.toMutableList(),
                        pickerData,
                        selectedSlotId
                    ) { filament ->
                        item.deviceMaterial = filament
                        // item belongs to result.colors, so assigning deviceMaterial above changes
                        // the result that Confirm hands over. Only this row is rebound and the
                        // device preview is refreshed.
                        mappingRowViews.getOrNull(index)?.let { bindMappingRow(it, item, index) }
                        refreshDeviceMatchedPreview()
                    }
                )
                .show()
            return
        }

        XPopup.Builder(context)
            .hasNavigationBar(false)
            .asCustom(
                ChooseC5MaterialPopup2(
                    context,
                    pickerData,
                    selectedSlotId
                ) { filament ->
                    item.deviceMaterial = filament
                    mappingRowViews.getOrNull(index)?.let { bindMappingRow(it, item, index) }
                    refreshDeviceMatchedPreview()
                }
            )
            .show()
    }

    /**
     * Renders the device-matched preview again from the current result after a filament change. It
     * runs as its own coroutine outside quantizeJob and does not show the loading overlay.
     */
    private fun refreshDeviceMatchedPreview() {
        val model = previewModel ?: return
        val current = result ?: return
        val scope = popupLifecycleScope() ?: return
        scope.launch {
            val bitmap = withContext(Dispatchers.Default) {
                ModelColorQuantizationHelper.renderDeviceMatchedColorPreview(model, current)
            }
            bitmap?.let { ivDeviceMatchedPreview.setImageBitmap(it) }
        }
    }

    /**
     * A quick button is highlighted only outside custom mode and only when its count equals
     * colorCount, and Custom is highlighted exactly in custom mode.
     */
    private fun updateQuickColorButtons() {
        quickColorButtons.forEachIndexed { index, textView ->
            applyToggleButtonStyle(textView, !isCustomMode && index + 1 == colorCount)
        }
        applyToggleButtonStyle(tvCustom, isCustomMode)
    }

    /**
     * Selected buttons get a primary fill with white text, and unselected ones get a white fill
     * with a 1dp border. Compound drawables are tinted to match the text color.
     */
    private fun applyToggleButtonStyle(textView: TextView, selected: Boolean) {
        val drawable = GradientDrawable().apply {
            cornerRadius = getDp(8f)
            if (selected) {
                setColor(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))
            } else {
                setColor(Color.WHITE)
                setStroke(getDp(1f).toInt(), Color.parseColor("#DDDDDD"))
            }
        }
        textView.background = drawable
        val textColor = if (selected) Color.WHITE else context.getColor(com.garrivik.lib_resource.R.color.black666)
        textView.setTextColor(textColor)
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(textColor))
    }

    /**
     * Adds a leading '#' when it is missing, so "ff8800" parses as "#ff8800", and any parse
     * failure yields the fallback color #DDDDDD.
     */
    private fun parseColorSafe(hex: String): Int =
        runCatching {
            val normalized = hex.trim().let { if (it.startsWith("#")) it else "#$it" }
            Color.parseColor(normalized)
        }.getOrElse { Color.parseColor("#DDDDDD") }

    /**
     * radiusDp is used directly as a pixel radius, so callers pass values already converted with
     * getDp. A border is added only when requested and the color is near white.
     */
    private fun roundedDrawable(
        color: Int,
        radiusDp: Float,
        strokeIfNearWhite: Boolean = false
    ): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = radiusDp
            setColor(color)
            if (strokeIfNearWhite && isNearWhite(color)) {
                setStroke(getDp(1f).toInt(), Color.parseColor("#DDDDDD"))
            }
        }

    /**
     * True only when all three channels are at least 240. For example, 0xF5F5F5 passes, while
     * 0xF0F0EF fails because its blue channel is 239.
     */
    private fun isNearWhite(color: Int): Boolean =
        Color.red(color) >= 240 && Color.green(color) >= 240 && Color.blue(color) >= 240
}
