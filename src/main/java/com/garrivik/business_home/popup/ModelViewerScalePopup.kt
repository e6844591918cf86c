/*
 * A bottom popup for scaling the selected model, either as per-axis lengths in millimetres or as
 * percentages of the reference lengths (sizeMm*) fixed at construction. The current lengths live
 * in baseMm*. Text edits in the three fields reach onSizeAxisEdited or onPctAxisEdited through
 * TextWatchers, chosen by index, and those handlers push baseMm* out through onWorldAabbSpanMm.
 * The scene pushes spans back through updateFieldsFromScene. The isInputChanged and
 * syncingFromScene flags stop programmatic field writes from feeding back into the handlers or the
 * scene. onShow attaches window layout listeners, and onDismiss removes them before firing the
 * restore and release callbacks.
 */
package com.garrivik.business_home.popup

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.DrawableTextView
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.util.KeyboardUtils
import java.util.Locale

/**
 * 尺寸/百分比同一面板：选中物体三轴边长（与框选 AABB 世界空间一致）或相对各轴原始边长的百分比。
 */
class ModelViewerScalePopup(
    context: Context,
    private val bedMmX: Float,
    private val bedMmY: Float,
    private val bedMmZ: Float,
    private var baseMmX: Float,
    private var baseMmY: Float,
    private var baseMmZ: Float,
    private val onPreviewLiftPx: (Int) -> Unit = {},
    private val onWorldAabbSpanMm: (w: Float, h: Float, d: Float) -> Unit = { _, _, _ -> },
    private val onComplete: () -> Unit = {},
    private val onReleaseRef: () -> Unit = {},
    private val onDismissRestoreSelection: () -> Unit = {},
    /**
     * 多选时禁止「尺寸」页；默认锁定为百分比页，且不可关闭「等比例缩放」。
     */
    private val multiSelectMode: Boolean = false,
) : ModelViewerBottomPopupView(context) {

    private var maxSize = 0f

    // Percentage of each axis relative to sizeMm*, where 100 means unchanged. It is set by
    // percentage edits, by switchToPercentageTab and by updateFieldsFromScene.
    private var pctX = 100f
    private var pctY = 100f
    private var pctZ = 100f

    // Reference lengths, assigned only in init from the constructor values floored at 0.01 mm.
    // Percentages are computed against them, and the Complete handler compares baseMm* with them
    // to decide sizeChange.
    private var sizeMmX = 0f
    private var sizeMmY = 0f
    private var sizeMmZ = 0f

    // 0 selects the size (mm) tab and 1 the percentage tab. It decides which handler the
    // TextWatchers call and whether fields show millimetres or percentages.
    private var index = 0
    // Set while code writes into the fields so the watcher-driven handlers return at once. setText
    // fires TextWatchers, so every programmatic write needs this flag or syncingFromScene around
    // it.
    private var isInputChanged = false
    // Set while scene or base values are written back into the fields. Handlers ignore edits and
    // requestApplyScaleToScene sends nothing, so the scene is not fed its own values.
    private var syncingFromScene = false
    // These flags are only read by the close button to decide which tracking events to send.
    private var sizeChange = false
    private var pctChange = false
    private var manualChange = false

    // The listener references are kept so onDismiss and detachPreviewLiftMonitor can remove them
    // from the same observers they were added to.
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var previewLiftListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var previewLiftDecor: View? = null

    /** 尺寸页输入框获得焦点时记录，完成时有非法值则用于回滚 */
    private var focusBaseMmSnapshot: Triple<Float, Float, Float>? = null

    // Bound in onCreate. updateFieldsFromScene checks etX.isInitialized because it can be called
    // before that.
    private lateinit var ivClose: View
    private lateinit var tvSize: TextView
    private lateinit var tvPercentage: TextView
    private lateinit var etX: EditText
    private lateinit var etY: EditText
    private lateinit var etZ: EditText
    private lateinit var tvPercentageSwitch: DrawableTextView
    private lateinit var rlBottom: RelativeLayout
    private lateinit var tvRange: TextView

    // Each axis is floored at 0.01 mm, and base is overwritten with the floored value so both
    // start equal. For example, a base of 0 becomes 0.01, which keeps the later ratio v / baseMmX
    // and the percentage maths away from zero.
    init {
        sizeMmX = maxOf(0.01f, baseMmX)
        sizeMmY = maxOf(0.01f, baseMmY)
        sizeMmZ = maxOf(0.01f, baseMmZ)
        baseMmX = sizeMmX
        baseMmY = sizeMmY
        baseMmZ = sizeMmZ
        maxSize = maxOf(baseMmX, baseMmY, baseMmZ)
    }

    // Locale.US keeps a dot as the decimal separator, which matches what the input filter and
    // parseMmOrPct accept. For example, 12.3456 formats as "12.35".
    private fun fmt(v: Float): String = String.format(Locale.US, "%.2f", v)

    // Commas are treated as decimal points, so "1,5" parses as 1.5. Bare signs or dots that are
    // only partial input return null rather than a number.
    private fun parseMmOrPct(s: String): Float? {
        val t = s.trim().replace(',', '.')
        if (t.isEmpty() || t == "." || t == "-" || t == "+" || t == "-." || t == "+.") return null
        return t.toFloatOrNull()
    }

    /** 输入不完整（如 `0.`）时，已键入部分 + 若干 9 是否仍可能达到 ≥ [MIN_BASE_MM]。 */
    private fun canStillReachMinBaseMm(raw: String, parsed: Float): Boolean {
        // Worked cases for the helper below: "0." gives 0 + 0.99 = 0.99 and "0.0" gives 0.09, both
        // able to reach 0.01. The 0.001 slack absorbs float rounding near the limit.
        if (parsed >= MIN_BASE_MM) return true
        val maxPotential = maxAchievableMmFromInput(raw, parsed)
        return maxPotential + 0.001f >= MIN_BASE_MM
    }

    // Returns the largest value the field could still become, given that the filter allows at most
    // two fraction digits.
    private fun maxAchievableMmFromInput(raw: String, parsed: Float): Float {
        val t = raw.trim().replace(',', '.')
        if (t.isEmpty()) return parsed
        if (t == "-" || t == "+" || t == "." || t == "-." || t == "+.") return parsed
        // With a trailing dot, two fraction digits can still be added, so "3." can become at most
        // 3.99.
        if (t.endsWith('.')) {
            val prefix = t.dropLast(1)
            val intPart = parseMmOrPct(prefix) ?: parsed
            return intPart + 0.99f
        }
        val dot = t.indexOf('.')
        // With no dot, two more integer digits are assumed, so "3" gives 3, then 39, then 399.
        if (dot < 0) {
            // 末尾再追加两位 9
            var result = parsed
            repeat(2) { result = result * 10f + 9f }
            return result
        }
        val fracPart = t.substring(dot + 1)
        // Two fraction digits is the filter's maximum, so the parsed value is already final.
        if (fracPart.length >= 2) return parsed
        val intPart = parseMmOrPct(t.substring(0, dot)) ?: 0f
        return when (fracPart.length) {
            0 -> intPart + 0.99f
            // With one fraction digit, one more can follow, so "2.3" gives 2 + 39 / 100 = 2.39.
            1 -> {
                val d = fracPart[0].digitToIntOrNull() ?: 0
                intPart + (d * 10f + 9f) / 100f
            }
            else -> parsed
        }
    }

    // Floors all three current lengths at MIN_BASE_MM without touching the fields or the scene.
    private fun clampBaseMmToMinSize() {
        baseMmX = maxOf(MIN_BASE_MM, baseMmX)
        baseMmY = maxOf(MIN_BASE_MM, baseMmY)
        baseMmZ = maxOf(MIN_BASE_MM, baseMmZ)
    }

    /** 仅从当前 base 写入尺寸页三个 ET，不触发 [onWorldAabbSpanMm]。 */
    private fun refreshSizeTabFieldsFromBaseMm() {
        // The watchers fire on each setText, and this flag makes the handlers ignore them. The
        // finally block clears it even if a write throws.
        isInputChanged = true
        try {
            setEtNoEvent(etX, fmt(baseMmX))
            setEtNoEvent(etY, fmt(baseMmY))
            setEtNoEvent(etZ, fmt(baseMmZ))
        } finally {
            isInputChanged = false
        }
    }

    /** 输入无法达到 ≥ [MIN_BASE_MM] 时把输入框恢复为当前 base 尺寸。 */
    private fun revertSizeFieldsToCurrentBaseMm() {
        // Adds syncingFromScene on top of the field refresh, so nothing is sent to the scene while
        // the fields are rewritten.
        syncingFromScene = true
        try {
            refreshSizeTabFieldsFromBaseMm()
        } finally {
            syncingFromScene = false
        }
    }

    /** 恢复到获得焦点时记录的 base，并同步场景与 ET。 */
    private fun restoreSizeFromFocusSnapshot() {
        // If no snapshot was taken, the current base is kept. It is still clamped, written back to
        // the fields and sent to the scene.
        focusBaseMmSnapshot?.let { (mx, my, mz) ->
            baseMmX = mx
            baseMmY = my
            baseMmZ = mz
        }
        clampBaseMmToMinSize()
        syncingFromScene = true
        try {
            refreshSizeTabFieldsFromBaseMm()
        } finally {
            syncingFromScene = false
        }
        // Called after syncingFromScene is cleared, so the restored lengths do reach the scene.
        requestApplyScaleToScene()
    }

    // Empty or partial text such as "-" or "." counts as invalid, as does any value below 0.01,
    // including negatives.
    private fun isInvalidFinalSizeMm(s: String): Boolean {
        val v = parseMmOrPct(s) ?: return true
        return v < MIN_BASE_MM
    }

    /**
     * 完成前校验：有非法值则全量回滚为快照尺寸；均合法且 ≥ 下限则 clamp 后写回 ET 与 base。
     */
    private fun commitSizeFieldsOnComplete() {
        // Nothing is validated on the percentage tab. The snapshot is only dropped.
        if (index != 0) {
            focusBaseMmSnapshot = null
            return
        }
        val invalid = isInvalidFinalSizeMm(etX.text.toString()) ||
            isInvalidFinalSizeMm(etY.text.toString()) ||
            isInvalidFinalSizeMm(etZ.text.toString())
        // One bad field rolls back all three axes, not just that field. In the valid case the
        // scene update comes from the Complete handler's requestApplyScaleToScene call, which runs
        // after this one.
        if (invalid) {
            restoreSizeFromFocusSnapshot()
        } else {
            clampBaseMmToMinSize()
            syncingFromScene = true
            try {
                refreshSizeTabFieldsFromBaseMm()
            } finally {
                syncingFromScene = false
            }
            focusBaseMmSnapshot = null
        }
    }

    // Each axis must be at least 0.01 mm before lengths are sent to the scene.
    private fun shouldApplySizeToScene(): Boolean =
        baseMmX >= 0.01f && baseMmY >= 0.01f && baseMmZ >= 0.01f

    // Calls setText directly, so TextWatchers still run. Callers suppress the handlers through
    // isInputChanged or syncingFromScene.
    private fun setEtNoEvent(et: EditText, text: String) {
        et.setText(text)
    }

    // This is the single path that sends baseMm* to the scene, and it does nothing while
    // syncingFromScene is set.
    private fun requestApplyScaleToScene() {
        if (syncingFromScene) return
        onWorldAabbSpanMm(baseMmX, baseMmY, baseMmZ)
    }

    // Shows the lower limit for the active tab: millimetres on the size tab, percent otherwise.
    private fun updateRangeLabel() {
        tvRange.text = if (index == 0) {
            "≥${fmt(MIN_BASE_MM)} mm"
        } else {
            "≥${fmt(0.01f)}%"
        }
    }

    // Handles a typed length on one axis (0 = X, 1 = Y, 2 = Z) while the size tab is active.
    private fun onSizeAxisEdited(axis: Int, raw: String?) {
        if (syncingFromScene) return
        if (isInputChanged) return

        val v = parseMmOrPct(raw ?: "")
        // Empty, partial or non-positive input is ignored without touching base, so the user can
        // clear a field while typing.
        if (v == null || v <= 0f) return
        if (!canStillReachMinBaseMm(raw ?: "", v)) {
            revertSizeFieldsToCurrentBaseMm()
            return
        }

        // In proportional mode the other two axes scale by the same ratio. For example, with base
        // 10, 20, 30, typing X = 5 gives f = 0.5 and base 5, 10, 15, and the Y and Z fields are
        // rewritten.
        if (tvPercentageSwitch.isSelected) {
            // This flag stays set through the rewrites below and is cleared at the end of the
            // method.
            isInputChanged = true
            when (axis) {
                0 -> {
                    val f = v / baseMmX
                    baseMmX = v
                    baseMmY *= f
                    baseMmZ *= f
                    setEtNoEvent(etY, fmt(baseMmY))
                    setEtNoEvent(etZ, fmt(baseMmZ))
                }
                1 -> {
                    val f = v / baseMmY
                    baseMmY = v
                    baseMmX *= f
                    baseMmZ *= f
                    setEtNoEvent(etX, fmt(baseMmX))
                    setEtNoEvent(etZ, fmt(baseMmZ))
                }
                2 -> {
                    val f = v / baseMmZ
                    baseMmZ = v
                    baseMmX *= f
                    baseMmY *= f
                    setEtNoEvent(etX, fmt(baseMmX))
                    setEtNoEvent(etY, fmt(baseMmY))
                }
            }
        } else {
            // Without proportional scaling only the edited axis changes.
            when (axis) {
                0 -> baseMmX = v
                1 -> baseMmY = v
                2 -> baseMmZ = v
            }
        }

        // Once the value meets the limit, base is floored and the fields are brought in line with
        // the floored values.
        if (v >= MIN_BASE_MM) {
            clampBaseMmToMinSize()
            if (tvPercentageSwitch.isSelected) {
                isInputChanged = true
                try {
                    // The edited field is left alone so the caret is not disturbed. Only the two
                    // linked fields are rewritten.
                    if (axis != 0) setEtNoEvent(etX, fmt(baseMmX))
                    if (axis != 1) setEtNoEvent(etY, fmt(baseMmY))
                    if (axis != 2) setEtNoEvent(etZ, fmt(baseMmZ))
                } finally {
                    isInputChanged = false
                }
            } else {
                val et = when (axis) {
                    0 -> etX
                    1 -> etY
                    else -> etZ
                }
                val truth = when (axis) {
                    0 -> baseMmX
                    1 -> baseMmY
                    else -> baseMmZ
                }
                val s = fmt(truth)
                // Only rewrites when the typed value differs, so the cursor is not moved while typing.
                if (parseMmOrPct(et.text.toString()) != truth) {
                    isInputChanged = true
                    try {
                        setEtNoEvent(et, s)
                    } finally {
                        isInputChanged = false
                    }
                }
            }
        }

        // Cleared here as well because the proportional branch above sets the flag without a
        // finally.
        isInputChanged = false
        if (shouldApplySizeToScene()) {
            requestApplyScaleToScene()
        }
    }

    // Handles a typed percentage. The new length is sizeMm * v / 100, measured against the
    // reference lengths rather than the current ones, and no floor is applied here.
    private fun onPctAxisEdited(axis: Int, raw: String?) {
        if (syncingFromScene) return
        if (isInputChanged) return

        // A null text is parsed as "0.01". Partial or non-numeric text returns early with no
        // change.
        val v = parseMmOrPct(raw ?: "0.01") ?: return
        if (v <= 0f) return

        isInputChanged = true
        when {
            // Proportional mode copies the raw text into the other fields and applies the same
            // percentage to all axes. For example, with sizeMm 40, 20, 10, typing 50 gives base
            // 20, 10, 5.
            tvPercentageSwitch.isSelected -> {
                syncLinkedPctFields(axis, raw ?: "")
                pctX = v
                pctY = v
                pctZ = v
                baseMmX = sizeMmX * v / 100f
                baseMmY = sizeMmY * v / 100f
                baseMmZ = sizeMmZ * v / 100f
            }
            axis == 0 -> {
                pctX = v
                baseMmX = sizeMmX * v / 100f
            }
            axis == 1 -> {
                pctY = v
                baseMmY = sizeMmY * v / 100f
            }
            axis == 2 -> {
                pctZ = v
                baseMmZ = sizeMmZ * v / 100f
            }
        }
        isInputChanged = false
        requestApplyScaleToScene()
    }

    // The raw text is copied unformatted, so a partial "5." also appears as "5." in the linked
    // fields. The caller has already set isInputChanged, so these writes do not re-enter the
    // handler.
    private fun syncLinkedPctFields(axis: Int, rawText: String) {
        when (axis) {
            0 -> {
                setEtNoEvent(etY, rawText)
                setEtNoEvent(etZ, rawText)
            }
            1 -> {
                setEtNoEvent(etX, rawText)
                setEtNoEvent(etZ, rawText)
            }
            else -> {
                setEtNoEvent(etX, rawText)
                setEtNoEvent(etY, rawText)
            }
        }
    }

    // Receives spans from the scene. It is ignored before onCreate, and while any field has focus,
    // so the scene cannot overwrite text being typed.
    fun updateFieldsFromScene(spanX: Float, spanY: Float, spanZ: Float) {
        if (!::etX.isInitialized) return
        if (etX.hasFocus() || etY.hasFocus() || etZ.hasFocus()) return
        baseMmX = spanX
        baseMmY = spanY
        baseMmZ = spanZ
        // Percent is span over reference, for example a span of 30 on a reference of 20 gives 150.
        // It falls back to 100 when the reference is at or below 0.01.
        pctX = if (sizeMmX > MIN_BASE_MM) spanX / sizeMmX * 100f else 100f
        pctY = if (sizeMmY > MIN_BASE_MM) spanY / sizeMmY * 100f else 100f
        pctZ = if (sizeMmZ > MIN_BASE_MM) spanZ / sizeMmZ * 100f else 100f

        val sx = fmt(if (index == 0) spanX else pctX)
        val sy = fmt(if (index == 0) spanY else pctY)
        val sz = fmt(if (index == 0) spanZ else pctZ)
        // If every field already shows these values, nothing is written and manualChange stays
        // unchanged.
        if (etX.text.toString() == sx &&
            etY.text.toString() == sy &&
            etZ.text.toString() == sz
        ) {
            return
        }
        syncingFromScene = true
        isInputChanged = true
        try {
            setFieldIfNotFocused(etX, sx)
            setFieldIfNotFocused(etY, sy)
            setFieldIfNotFocused(etZ, sz)
        } finally {
            isInputChanged = false
            syncingFromScene = false
        }
        // Marks that the scene changed the spans, which the close button reports as manual_scale.
        manualChange = true
    }

    // A field that has taken focus since the check above is skipped, and so is one that already
    // shows the value.
    private fun setFieldIfNotFocused(et: EditText, value: String) {
        if (et.hasFocus()) return
        if (et.text.toString() == value) return
        setEtNoEvent(et, value)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_model_viewer_scale

    // Binds the views, installs the input filters and click listeners, and fills the fields. The
    // TextWatchers are added only after that.
    override fun onCreate() {
        super.onCreate()
        ivClose = findViewById(R.id.ivClose)
        tvPercentageSwitch = findViewById(R.id.tvPercentageSwitch)
        tvSize = findViewById(R.id.tvSize)
        tvPercentage = findViewById(R.id.tvPercentage)
        etX = findViewById(R.id.etX)
        etY = findViewById(R.id.etY)
        etZ = findViewById(R.id.etZ)
        rlBottom = findViewById(R.id.rlBottom)
        tvRange = findViewById(R.id.tvRange)
        // Each field accepts only an optional sign, digits, one dot and at most two fraction
        // digits.
        etX.filters = arrayOf(signedDecimalTwoFracFilter)
        etY.filters = arrayOf(signedDecimalTwoFracFilter)
        etZ.filters = arrayOf(signedDecimalTwoFracFilter)

        // Sends one tracking event for each change flag that is set, then dismisses.
        ivClose.setOnClickListener {
            if (sizeChange) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK, "3d_edit", null, null, "size_edit", null, null, null, null
                )
            }
            if (pctChange) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK, "3d_edit", null, null, "persent_edit", null, null, null, null
                )
            }
            if (manualChange) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK, "3d_edit", null, null, "manual_scale", null, null, null, null
                )
            }
            dismiss()
        }
        // In multi-select mode the size tab cannot be opened, and a toast explains why.
        tvSize.setOnClickListener {
            if (multiSelectMode) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_3dpreview_page_multiple_selections_percentage_scaling_toast",
                    ),
                )
                return@setOnClickListener
            }
            switchToSizeTab()
        }
        tvPercentage.setOnClickListener { switchToPercentageTab() }
        // Proportional scaling starts on.
        tvPercentageSwitch.isSelected = true
        tvPercentageSwitch.setOnClickListener {
            // In multi-select mode proportional scaling can be turned on but not off.
            if (multiSelectMode && tvPercentageSwitch.isSelected) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_3dpreview_page_multiple_selections_uniform_scaling_toast",
                    ),
                )
                return@setOnClickListener
            }
            tvPercentageSwitch.isSelected = !tvPercentageSwitch.isSelected
        }
        // These initial fills run before the TextWatchers are added, so they do not reach the edit
        // handlers. Multi-select opens on the percentage tab without a tracking event.
        if (multiSelectMode) {
            switchToPercentageTab(trackEvent = false)
        } else {
            setEdTexts()
        }

        // The handler is chosen from index at the moment of each edit, not when the watcher is
        // added.
        etX.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (index == 0) onSizeAxisEdited(0, s?.toString()) else onPctAxisEdited(0, s?.toString())
            }
        })
        etY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (index == 0) onSizeAxisEdited(1, s?.toString()) else onPctAxisEdited(1, s?.toString())
            }
        })
        etZ.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (index == 0) onSizeAxisEdited(2, s?.toString()) else onPctAxisEdited(2, s?.toString())
            }
        })

        // On the size tab, invalid fields are rolled back first. Clearing focus lets
        // updateFieldsFromScene write the fields again.
        findViewById<View>(R.id.tvComplete).setOnClickListener {
            if (index == 0) {
                commitSizeFieldsOnComplete()
            }
            etX.clearFocus()
            etY.clearFocus()
            etZ.clearFocus()
            // Sends the current lengths on either tab.
            requestApplyScaleToScene()
            // Both flags are compared against the untouched state: reference lengths and 100
            // percent.
            if (baseMmX != sizeMmX || baseMmY != sizeMmY || baseMmZ != sizeMmZ) sizeChange = true
            if (pctX != 100f || pctY != 100f || pctZ != 100f) pctChange = true
            onComplete()
            KeyboardUtils.toggleSoftInput(context)
        }

        // Labels come from the I18nTextFinder keys.
        findViewById<TextView>(R.id.tvScaleTitle).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_scale_btn",
        )
        findViewById<TextView>(R.id.tvSize).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_scale_size_tab",
        )
        findViewById<TextView>(R.id.tvPercentage).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_scale_percentage_tab",
        )
        findViewById<TextView>(R.id.tvPercentageSwitch).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_scale_proportionally",
        )
        findViewById<TextView>(R.id.tvX).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_rotate_x",
        )
        findViewById<TextView>(R.id.tvY).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_rotate_y",
        )
        findViewById<TextView>(R.id.tvZ).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_3dpreview_page_rotate_z",
        )
        setupFocusListeners()
        updateRangeLabel()
    }

    // Writes millimetres or percentages depending on index, using setText directly.
    private fun setEdTexts() {
        etX.setText(fmt(if (index == 0) baseMmX else pctX))
        etY.setText(fmt(if (index == 0) baseMmY else pctY))
        etZ.setText(fmt(if (index == 0) baseMmZ else pctZ))
    }

    // Does nothing if the size tab is already active. Otherwise it restyles both tabs, then
    // rewrites the fields as millimetres from base.
    private fun switchToSizeTab() {
        if (index == 0) return
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK, "3d_edit", null, null, "size", null, null, null, null
        )
        tvSize.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_corners4)
        tvSize.setTextColor(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.colorPrimary))
        tvPercentage.background = null
        tvPercentage.setTextColor(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.black333))
        index = 0
        updateRangeLabel()
        setEdTexts()
    }

    // Does nothing if already on the percentage tab. Tracking can be suppressed for the automatic
    // switch made in multi-select mode.
    private fun switchToPercentageTab(trackEvent: Boolean = true) {
        if (index == 1) return
        if (trackEvent) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK, "3d_edit", null, null, "persent", null, null, null, null
            )
        }
        tvSize.background = null
        tvSize.setTextColor(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.black333))
        tvPercentage.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_corners4)
        tvPercentage.setTextColor(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.colorPrimary))
        index = 1
        updateRangeLabel()
        // Percentages are recomputed from base before the fields are written, for example a base
        // of 15 on a reference of 10 gives 150.00.
        pctX = if (sizeMmX > MIN_BASE_MM) baseMmX / sizeMmX * 100f else 100f
        pctY = if (sizeMmY > MIN_BASE_MM) baseMmY / sizeMmY * 100f else 100f
        pctZ = if (sizeMmZ > MIN_BASE_MM) baseMmZ / sizeMmZ * 100f else 100f
        isInputChanged = true
        try {
            setEdTexts()
        } finally {
            isInputChanged = false
        }
    }

    private fun setupFocusListeners() {
        // On the size tab, focusing a field records base so commitSizeFieldsOnComplete can roll
        // back to it. Selecting the text is posted so it runs after the focus change is handled.
        val listener = View.OnFocusChangeListener { v, hasFocus ->
            val et = v as? EditText ?: return@OnFocusChangeListener
            if (hasFocus) {
                if (index == 0) {
                    focusBaseMmSnapshot = Triple(baseMmX, baseMmY, baseMmZ)
                }
                rlBottom.visibility = View.VISIBLE
                et.post { et.selectAll() }
            }
        }
        etX.onFocusChangeListener = listener
        etY.onFocusChangeListener = listener
        etZ.onFocusChangeListener = listener
    }

    // Both listeners are attached only while the popup is shown, and onDismiss removes them.
    override fun onShow() {
        super.onShow()
        setupKeyboardListener()
        attachPreviewLiftMonitor()
    }

    /**
     * 监听整窗可视区域变化，把键盘抬升高度（px）回调给 [onPreviewLiftPx]。
     */
    private fun attachPreviewLiftMonitor() {
        // Needs an Activity context. Lift is decor height minus the visible bottom, floored at 0,
        // so a height of 2400 with a visible bottom of 1500 reports 900.
        val act = context as? Activity ?: return
        val decor = act.window?.decorView ?: return
        previewLiftDecor = decor
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            decor.getWindowVisibleDisplayFrame(visible)
            val h = decor.height
            if (h <= 0) return@OnGlobalLayoutListener
            val lift = (h - visible.bottom).coerceAtLeast(0)
            onPreviewLiftPx(lift)
        }
        previewLiftListener = listener
        decor.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Reports once after the next layout so the host gets a value without waiting for a layout
        // change.
        decor.post {
            val visible = Rect()
            decor.getWindowVisibleDisplayFrame(visible)
            val h = decor.height
            if (h > 0) {
                onPreviewLiftPx((h - visible.bottom).coerceAtLeast(0))
            }
        }
    }

    // Reports a lift of 0 after removal so the host can drop any offset.
    private fun detachPreviewLiftMonitor() {
        val decor = previewLiftDecor
        previewLiftListener?.let { decor?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        previewLiftListener = null
        previewLiftDecor = null
        onPreviewLiftPx(0)
    }

    // The keyboard counts as shown when more than 15% of the root height is covered. For example,
    // a root of 2000 with a visible bottom of 1600 hides 400, which is over 300, so rlBottom is
    // shown.
    private fun setupKeyboardListener() {
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            val view = popupImplView?.rootView ?: return@OnGlobalLayoutListener
            view.getWindowVisibleDisplayFrame(visible)
            val totalHeight = view.height
            val keyboardHeight = totalHeight - visible.bottom
            val keyboardVisible = keyboardHeight > totalHeight * 0.15
            rlBottom.visibility = if (keyboardVisible) View.VISIBLE else View.GONE
        }
        popupImplView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    // Removes both layout listeners first, then restores the selection and releases the reference
    // before the base class dismissal.
    override fun onDismiss() {
        detachPreviewLiftMonitor()
        keyboardListener?.let { listener ->
            popupImplView?.rootView?.viewTreeObserver?.apply {
                removeOnGlobalLayoutListener(listener)
            }
        }
        keyboardListener = null
        onDismissRestoreSelection()
        onReleaseRef()
        super.onDismiss()
    }

    companion object {
        /**
         * Lower limit for a length in millimetres, also shown as the percentage floor on the range
         * label.
         */
        private const val MIN_BASE_MM = 0.01f

        /**
         * Builds the text as it would look after the edit. Returning null accepts the edit, and ""
         * drops the inserted text, so typing "4" into "1.23" is rejected.
         */
        private val signedDecimalTwoFracFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val sb = StringBuilder(dest.toString())
            sb.replace(dstart, dend, source?.subSequence(start, end).toString())
            val next = sb.toString()
            if (isValidSignedDecimalTwoFrac(next)) null else ""
        }

        /**
         * Partial inputs such as a lone sign or dot pass so the user can keep typing. After that
         * only digits and one dot are allowed, with at most two fraction digits.
         */
        private fun isValidSignedDecimalTwoFrac(s: String): Boolean {
            if (s.isEmpty()) return true
            if (s == "+" || s == "+." || s == "-." || s == "-" || s == ".") return true
            var i = 0
            if (s[0] == '+' || s[0] == '-') {
                if (s.length == 1) return false
                i = 1
            }
            var sawDot = false
            var fracLen = 0
            while (i < s.length) {
                val c = s[i]
                when {
                    c.isDigit() -> {
                        if (sawDot) {
                            fracLen++
                            if (fracLen > 2) return false
                        }
                    }
                    c == '.' -> {
                        if (sawDot) return false
                        sawDot = true
                    }
                    else -> return false
                }
                i++
            }
            return true
        }
    }
}
