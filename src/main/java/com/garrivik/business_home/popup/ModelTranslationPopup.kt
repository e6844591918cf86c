/*
 * Shows a bottom popup with X and Y fields for moving a model in millimetres, pushing each edit to
 * `onChange` and taking scene values back through `updateFieldsFromScene`. The `syncingFromScene`
 * flag and the `lastEmitted` values keep the two directions from echoing into each other or
 * overwriting text being typed. Numbers are normalised to two decimals only on focus loss or on
 * Complete, never per keystroke. Two global-layout listeners, added in `onShow` and removed in
 * `onDismiss`, track the soft keyboard: one toggles the bottom bar, the other reports how far the
 * preview must lift.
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
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.lxj.xpopup.util.KeyboardUtils
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

class ModelTranslationPopup(context: Context,
                            val range: String,
                            val plateWH: Float,
                            var curX: String?,var curY: String?,
                            val modelWidth: Float,
                            val modelHeight: Float,
                            private val onPreviewLiftPx: (Int) -> Unit = {},
                            private val onChange: (x: String, y: String) -> Unit = { _, _ -> },
                            private val onComplete: () -> Unit = {},
                            private val onReleaseRef: () -> Unit = {},
                            private val onDismissRestoreSelection: () -> Unit = {}) : ModelViewerBottomPopupView(context) {
    private lateinit var etX: EditText
    private lateinit var etY: EditText
    private lateinit var rlBottom: RelativeLayout
    // Kept so `onDismiss` can remove the same listener instance from the popup root's observer.
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /** 避免场景同步时反复触发 [onChange] 导致闪烁 */
    private var syncingFromScene = false

    /** 与场景最近一次一致的数值，用于避免 [setText] 打断 IME 组合输入 */
    private var lastEmittedX: Float? = null
    private var lastEmittedY: Float? = null

    /** 预览抬升：Activity decorView 上的监听器（随弹窗销毁移除） */
    private var previewLiftDecor: android.view.View? = null
    // Stored with `previewLiftDecor` so the detach step can unregister from the same decor view.
    private var previewLiftListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_model_translation
    }
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        etX = findViewById(R.id.etX)
        etY = findViewById(R.id.etY)
        // The filter checks the whole resulting text, not the typed characters. With "1.2", typing
        // "5" gives "1.25" and is accepted, while a further "6" would give "1.256", so that edit
        // is dropped.
        etX.filters = arrayOf(coordDecimalMaxTwoFilter)
        etY.filters = arrayOf(coordDecimalMaxTwoFilter)
        findViewById<TextView>(R.id.tvRange).text = range
        SZUtil.disableEditCopy(etX)
        SZUtil.disableEditCopy(etY)
        val tvX: TextView = findViewById(R.id.tvX)
        val tvY: TextView = findViewById(R.id.tvY)
        rlBottom = findViewById(R.id.rlBottom)
        tvX.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_move_x") + "(mm)"
        tvY.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_move_y") + "(mm)"
        setupFocusListeners()
        etX.hint = "mm"
        etY.hint = "mm"
        etX.setText(curX ?: "")
        etY.setText(curY ?: "")
        // Seeding these lets the first scene sync into a focused field compare against the values
        // the popup opened with.
        lastEmittedX = parseEditableFloat(curX ?: "")
        lastEmittedY = parseEditableFloat(curY ?: "")
        // Puts the cursor after the existing text.
        etX.setSelection(etX.text.toString().length)
        etY.setSelection(etY.text.toString().length)
        // Both watchers share one handler because `onChange` is only sent once both fields parse.
        etX.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                emitFromTextChange()
            }
        })
        etY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                emitFromTextChange()
            }
        })
        val tvTitle: TextView = findViewById(R.id.tvTitle)
        tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_move_btn")

        // The 300 ms debounce stops a double tap from committing and calling `onComplete` twice.
        findViewById<View>(R.id.tvComplete).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                // Clearing focus runs the focus listener's finalize step before the commit reads
                // the fields.
                etX.clearFocus()
                etY.clearFocus()
                // An empty or unparsable field aborts here. No callbacks run and the popup stays
                // open.
                val pair = commitCoordPairFromEdits() ?: return
                val (sx, sy) = pair
                curX = sx
                curY = sy
                lastEmittedX = parseEditableFloat(sx)
                lastEmittedY = parseEditableFloat(sy)
                // Each silent write resets the flag to false in its own finally block, so the
                // outer try/finally is what guarantees it ends false.
                syncingFromScene = true
                try {
                    setFieldTextSilently(etX, sx)
                    setFieldTextSilently(etY, sy)
                } finally {
                    syncingFromScene = false
                }
                // Sent explicitly because the silent writes above suppressed the watcher. It
                // carries the two-decimal strings.
                onChange(sx, sy)
                onComplete()
                KeyboardUtils.toggleSoftInput(context)
            }
        })
    }

    /** 仅当内容变化时写入，写入期间不触发 [onChange] */
    private fun setFieldTextSilently(et: EditText, text: String) {
        // Skipping identical text avoids resetting the cursor and firing the watchers needlessly.
        if (et.text.toString() == text) return
        syncingFromScene = true
        try {
            et.setText(text)
        } finally {
            syncingFromScene = false
        }
    }

    /**
     * 去掉无意义输入：单独负号/小数点/末尾多余小数点；能解析成数字时规范为两位小数。
     * 失焦或完成时调用，不在每个字符回调里重写，避免打断 IME。
     */
    private fun finalizeCoordField(et: EditText) {
        val raw = et.text?.toString() ?: return
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return
        // These leftovers are cleared to empty instead of being kept.
        if (trimmed == "." || trimmed == "-" || trimmed == "+" || trimmed == "-." || trimmed == "+.") {
            setFieldTextSilently(et, "")
            return
        }
        // "12." fails `parseEditableFloat` because of the trailing dot. The fallback strips it, so
        // the field becomes "12.00".
        val f = parseEditableFloat(trimmed) ?: trimmed.trimEnd('.').toFloatOrNull() ?: return
        // Locale.US forces a '.' separator. A comma would be rejected by the input filter.
        val normalized = String.format(Locale.US, "%.2f", f)
        setFieldTextSilently(et, normalized)
    }

    private fun commitCoordPairFromEdits(): Pair<String, String>? {
        // Finalizing first means "7." commits as "7.00" rather than failing to parse.
        finalizeCoordField(etX)
        finalizeCoordField(etY)
        val vx = parseEditableFloat(etX.text.toString()) ?: return null
        val vy = parseEditableFloat(etY.text.toString()) ?: return null
        val sx = String.format(Locale.US, "%.2f", vx)
        val sy = String.format(Locale.US, "%.2f", vy)
        return sx to sy
    }

    /**
     * 将场景中当前模型的平移值同步到弹窗输入框（不弹出键盘）。
     * 弹窗尚未创建视图时不做处理。
     */
    fun updateFieldsFromScene(x: String?, y: String?) {
        // Guards calls made before `onCreate` has bound the fields.
        if (!::etX.isInitialized) return
        curX = x
        curY = y
        val xs = x ?: ""
        val ys = y ?: ""
        // When both fields already match, the `lastEmitted` values are left as they are.
        if (etX.text.toString() == xs && etY.text.toString() == ys) return

        syncingFromScene = true
        try {
            applySceneValue(etX, xs, lastEmittedX)
            applySceneValue(etY, ys, lastEmittedY)
        } finally {
            syncingFromScene = false
        }
        // A null or unparsable scene value leaves the last emitted number unchanged.
        parseEditableFloat(xs)?.let { lastEmittedX = it }
        parseEditableFloat(ys)?.let { lastEmittedY = it }
    }

    /**
     * 只要用户输入的两个值都能解析即立即通知外部更新三维，不等失焦/软键盘收起。
     */
    private fun emitFromTextChange() {
        // Returns here when the change came from a programmatic write, so scene values are not
        // sent back to the scene.
        if (syncingFromScene) return
        val xStr = etX.text.toString()
        val yStr = etY.text.toString()
        // Mid-typing states such as "-" or "3." return here, so nothing is sent until the number
        // is complete.
        val fx = parseEditableFloat(xStr) ?: return
        val fy = parseEditableFloat(yStr) ?: return
        lastEmittedX = fx
        lastEmittedY = fy
        // The raw strings go out unformatted, for example "1.5" rather than "1.50".
        onChange(xStr, yStr)
    }

    /**
     * 聚焦中的输入框若场景值无法解析或与最近一次发出的值一致，则不覆盖，避免打断输入。
     */
    private fun applySceneValue(et: EditText, sceneVal: String, lastEmitted: Float?) {
        // A field without focus is always overwritten. A focused one is kept when the scene value
        // is unreadable, or when it is within 0.005 of what was emitted. For example, typed "1.5"
        // is kept against a scene value of "1.50".
        if (et.hasFocus()) {
            val parsedScene = parseEditableFloat(sceneVal) ?: return
            val le = lastEmitted
            if (le != null && coordsRoughlyEqual(le, parsedScene)) {
                return
            }
        }
        setFieldTextSilently(et, sceneVal)
    }

    /**
     * 获得焦点时显示底部栏并选中当前值；失焦时规范一次数字格式。
     */
    private fun setupFocusListeners() {
        val focusListener = View.OnFocusChangeListener { v, hasFocus ->
            val et = v as? EditText ?: return@OnFocusChangeListener
            if (hasFocus) {
                rlBottom.visibility = View.VISIBLE
                // Posting defers `selectAll` until the current focus handling has finished.
                et.post { et.selectAll() }
            } else {
                finalizeCoordField(et)
            }
        }
        etX.onFocusChangeListener = focusListener
        etY.onFocusChangeListener = focusListener
    }

    override fun onShow() {
        super.onShow()
        setupKeyboardListener()
        attachPreviewLiftMonitor()
    }

    /**
     * 监听 Activity 根视图，将软键盘遮挡的高度通过 [onPreviewLiftPx] 回传。
     */
    private fun attachPreviewLiftMonitor() {
        // A non-Activity context means no lift is ever reported.
        val act = context as? Activity ?: return
        val decor = act.window?.decorView ?: return
        previewLiftDecor = decor
        val l = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            decor.getWindowVisibleDisplayFrame(r)
            val h = decor.height
            if (h <= 0) return@OnGlobalLayoutListener
            // Lift is the decor height minus the visible frame's bottom. With a height of 2400 and
            // a bottom of 1500, the lift is 900 px.
            val lift = max(0, h - r.bottom).toInt()
            onPreviewLiftPx(lift)
        }
        previewLiftListener = l
        decor.viewTreeObserver.addOnGlobalLayoutListener(l)
        // Reports an initial lift once the decor is laid out, without waiting for a layout change.
        decor.post {
            val r = Rect()
            decor.getWindowVisibleDisplayFrame(r)
            val h = decor.height
            if (h > 0) onPreviewLiftPx(max(0, h - r.bottom).toInt())
        }
    }

    private fun detachPreviewLiftMonitor() {
        val l = previewLiftListener
        val decor = previewLiftDecor
        if (l != null && decor != null) {
            decor.viewTreeObserver?.removeOnGlobalLayoutListener(l)
        }
        previewLiftListener = null
        previewLiftDecor = null
        // Reporting zero lets the caller drop any lift it applied.
        onPreviewLiftPx(0)
    }

    private fun setupKeyboardListener() {
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            val decorView = popupImplView?.rootView ?: return@OnGlobalLayoutListener
            decorView.getWindowVisibleDisplayFrame(r)

            val screenHeight = decorView.height
            val keyboardHeight = screenHeight - r.bottom
            // The keyboard counts as open when it hides more than 15% of the root height. With a
            // root of 2000 px, that means more than 300 px.
            val isKeyboardVisible = keyboardHeight > screenHeight * 0.15

            // The bar also becomes visible when a field gains focus, but this listener hides it
            // whenever the keyboard closes.
            rlBottom.visibility = if (isKeyboardVisible) View.VISIBLE else View.GONE
        }

        popupImplView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDismiss() {
        // Listeners are removed before the restore and release callbacks run, so no late layout
        // pass reports a lift after release.
        detachPreviewLiftMonitor()
        keyboardListener?.let {
            popupImplView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardListener = null
        onDismissRestoreSelection()
        onReleaseRef()
        super.onDismiss()
    }

    companion object {
        /** 仅允许数字与小数点（可带前导负号），且小数点后最多两位 */
        private val coordDecimalMaxTwoFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val ns = StringBuilder(dest.toString())
            ns.replace(dstart, dend, source?.subSequence(start, end).toString())
            val candidate = ns.toString()
            if (isValidCoordinateDecimalInput(candidate)) null else ""
        }

        /**
         * Only digits and at most one dot pass, after an optional leading '-', so '+' and ',' can
         * never be typed here. setText runs the filter too, so negative scene values need the '-'.
         */
        private fun isValidCoordinateDecimalInput(s: String): Boolean {
            if (s.isEmpty()) return true
            if (s == ".") return true
            // Only one leading '-' is removed, so "--1" still contains '-' and fails.
            if (!s.removePrefix("-").all { it.isDigit() || it == '.' }) return false
            val firstDot = s.indexOf('.')
            val lastDot = s.lastIndexOf('.')
            if (firstDot != lastDot) return false
            // This counts the characters after the dot. "1.234" has 3 and is rejected.
            if (firstDot >= 0 && s.length - firstDot - 1 > 2) return false
            return true
        }

        private fun parseEditableFloat(s: String): Float? {
            // Commas are accepted as decimal separators here, even though the filter blocks typing
            // them.
            val t = s.trim().replace(',', '.')
            if (t.isEmpty() || t == "." || t == "-" || t == "+" || t == "-." || t == "+.") return null
            if (t.endsWith('.')) return null
            return t.toFloatOrNull()
        }

        /**
         * 0.005 is half of the 0.01 step of the two-decimal format.
         */
        private fun coordsRoughlyEqual(a: Float, b: Float): Boolean = abs(a - b) < 0.005f
    }
}
