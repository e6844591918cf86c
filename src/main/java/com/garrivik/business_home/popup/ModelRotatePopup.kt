/*
 * Shows a bottom popup with three text fields for X, Y and Z rotation angles in degrees, limited
 * to -180..180 with at most two decimals. Each complete edit goes straight out through onChange,
 * and updateFieldsFromScene writes scene values back into any field that does not have focus. The
 * syncingFromScene flag stops text set by code from being reported back as a user edit.
 * pendingCommitAnglesDeg briefly holds just-committed angles so stale scene updates cannot
 * overwrite them. onShow attaches layout listeners that follow the soft keyboard, and onDismiss
 * removes them and reports a lift of zero.
 */
package com.garrivik.business_home.popup

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.lxj.xpopup.util.KeyboardUtils
import java.util.Locale
import kotlin.math.max

/**
 * range is shown as-is in tvRange, and curRx/curRy/curRz seed the fields and track the last known
 * angles. onPreviewLiftPx receives how many pixels the window bottom is covered, and the other
 * callbacks fire on edits, on the complete button and on dismiss.
 */
class ModelRotatePopup(
    context: Context,

    val range: String,

    var curRx: String?,

    var curRy: String?,

    var curRz: String?,

    private val onPreviewLiftPx: (Int) -> Unit = {},

    private val onChange: (rx: String, ry: String, rz: String) -> Unit = { _, _, _ -> },

    private val onComplete: () -> Unit = {},

    private val onReleaseRef: () -> Unit = {},

    private val onDismissRestoreSelection: () -> Unit = {}

) : ModelViewerBottomPopupView(context) {



    private lateinit var etX: EditText

    private lateinit var etY: EditText

    private lateinit var etZ: EditText

    private lateinit var rlBottom: RelativeLayout

    // Layout listener on the popup's root view that shows rlBottom only while the keyboard appears
    // open; kept so onDismiss can remove it.
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // True while code is writing field text, so emitFromTextChange skips the text-watcher
    // callbacks that writing causes.
    private var syncingFromScene = false

    // The listener and the decor view it was added to are kept together, because removal must go
    // through that same view's ViewTreeObserver.
    private var previewLiftListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var previewLiftDecor: View? = null

    // Works out to -180 and 180; every clamp in the popup uses these two bounds.
    private val rotMinDeg = Math.min(-180f, 180f)

    private val rotMaxDeg = Math.max(-180f, 180f)

    // Angles just committed via the complete button; scene updates are ignored until they match
    private var pendingCommitAnglesDeg: FloatArray? = null



    // Used only at commit time. Empty text counts as 0, and text that parseAngleDeg rejects falls
    // back to a plain float parse, so "12." commits as 12.
    private fun parseAngleDegForCommit(raw: String): Float? {

        val t = raw.trim().replace(',', '.')

        if (t.isEmpty()) return 0f

        return parseAngleDeg(t) ?: t.trimEnd(*charArrayOf()).toFloatOrNull()

    }

    // Runs on focus loss, on commit and at startup. It clears lone signs or dots and rewrites a
    // number as clamped, two-decimal US text, so "200" becomes "180.00" and "-5" becomes "-5.00".
    // Empty or unparseable text is left untouched.
    private fun finalizeAngleField(et: EditText, lo: Float, hi: Float) {

        val t = et.text?.toString()?.trim() ?: return

        if (t.isEmpty()) return

        if (t == "." || t == "-" || t == "+" || t == "-." || t == "+.") {

            setFieldTextSilently(et, "")

            return

        }

        // The fallback parse lets a trailing-dot entry such as "7." be finalized to "7.00" instead
        // of being left as typed.
        val v = parseAngleDeg(t) ?: t.trimEnd(*charArrayOf()).toFloatOrNull() ?: return

        val c = v.coerceIn(lo, hi)

        val formatted = String.format(Locale.US, "%.2f", c)

        setFieldTextSilently(et, formatted)

    }

    // The fields are first normalized in place and then read back. A field left empty commits as
    // 0.00. The result is null only if some text still cannot be parsed, and the complete button
    // then does nothing.
    private fun commitAngleTripleFromEdits(): Triple<String, String, String>? {

        finalizeAngleField(etX, rotMinDeg, rotMaxDeg)

        finalizeAngleField(etY, rotMinDeg, rotMaxDeg)

        finalizeAngleField(etZ, rotMinDeg, rotMaxDeg)

        val ax = parseAngleDegForCommit(etX.text.toString()) ?: return null

        val ay = parseAngleDegForCommit(etY.text.toString()) ?: return null

        val az = parseAngleDegForCommit(etZ.text.toString()) ?: return null

        val cx = ax.coerceIn(rotMinDeg, rotMaxDeg)

        val cy = ay.coerceIn(rotMinDeg, rotMaxDeg)

        val cz = az.coerceIn(rotMinDeg, rotMaxDeg)

        val fx = String.format(Locale.US, "%.2f", cx)

        val fy = String.format(Locale.US, "%.2f", cy)

        val fz = String.format(Locale.US, "%.2f", cz)

        return Triple(fx, fy, fz)

    }

    // Tolerance of 0.05 degrees absorbs float rounding: an expected 45.00 matches a scene value of
    // 44.97 but not 44.9.
    private fun anglesRoughlyEqual(expectedDeg: Float, sceneDeg: Float): Boolean =

        kotlin.math.abs(expectedDeg - sceneDeg) < 0.05f

    // Skipping identical text avoids a needless setText, which would reset the cursor and fire the
    // watchers. The finally block clears the flag even if setText throws.
    private fun setFieldTextSilently(et: EditText, text: String) {

        if (et.text.toString() == text) return

        syncingFromScene = true

        try {

            et.setText(text)

        } finally {

            syncingFromScene = false

        }

    }

    // Copy and paste are also disabled in onCreate, and the filter then limits what can be typed.
    private fun bindAngleEditor(et: EditText) {

        et.keyListener = null

        et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL

        et.filters = arrayOf(signedDecimalTwoFracFilter)

    }

    companion object {



        /**
         * The filter builds the text as it would look after the edit. Returning null accepts the
         * edit and returning "" drops the inserted characters, so typing a third decimal into
         * "1.25" is refused.
         */
        private val signedDecimalTwoFracFilter = InputFilter { source, start, end, dest, dstart, dend ->

            val sb = StringBuilder(dest.toString())

            sb.replace(dstart, dend, source?.subSequence(start, end).toString())

            val result = sb.toString()

            if (isValidSignedDecimalTwoFrac(result)) null else ""

        }

        /**
         * Accepts partial input that may still become a number: empty, a lone sign or dot, one
         * optional leading sign, digits and at most one dot followed by at most two digits.
         * "-12.5" passes, while "1.234", "1..2" and "1e3" fail.
         */
        private fun isValidSignedDecimalTwoFrac(s: String): Boolean {

            if (s.isEmpty()) return true

            when (s) {

                "-", "+", ".", "-.", "+." -> return true

            }

            var i = 0

            if (s[0] == '+' || s[0] == '-') {

                i++

                if (i == s.length) return true

            }

            var seenDot = false

            var fracDigits = 0

            while (i < s.length) {

                val c = s[i]

                when {

                    c.isDigit() -> if (seenDot) {

                        fracDigits++

                        if (fracDigits > 2) return false

                    }

                    c == '.' -> {

                        if (seenDot) return false

                        seenDot = true

                    }

                    else -> return false

                }

                i++

            }

            return true

        }

        /**
         * Stricter than the input filter: empty text, lone signs or dots, and a trailing dot
         * ("12.") all give null. This is how emitFromTextChange tells unfinished input from a
         * usable number. Commas are read as decimal points.
         */
        fun parseAngleDeg(s: String): Float? {

            val t = s.trim().replace(',', '.')

            if (t.isEmpty() || t == "." || t == "-" || t == "+" || t == "-." || t == "+.") return null

            if (t.endsWith('.')) return null

            return t.toFloatOrNull()

        }

    }

    override fun getImplLayoutId() = R.layout.popup_model_rotate

    override fun onCreate() {

        super.onCreate()

        // Closing through ivClose only dismisses, so unsubmitted edits are not committed here; any
        // valid edit has already gone out through onChange.
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }

        etX = findViewById(R.id.etX)

        etY = findViewById(R.id.etY)

        etZ = findViewById(R.id.etZ)

        bindAngleEditor(etX)

        bindAngleEditor(etY)

        bindAngleEditor(etZ)

        findViewById<TextView>(R.id.tvRange).text = range

        SZUtil.disableEditCopy(etX)

        SZUtil.disableEditCopy(etY)

        SZUtil.disableEditCopy(etZ)

        val tvX = findViewById<TextView>(R.id.tvX)

        val tvY = findViewById<TextView>(R.id.tvY)

        val tvZ = findViewById<TextView>(R.id.tvZ)

        rlBottom = findViewById(R.id.rlBottom)

        tvX.text = "${I18nTextFinder.findText(BaseApplication.instance!!, "")}"

        tvY.text = "${I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_rotate_y")}"

        tvZ.text = "${I18nTextFinder.findText(BaseApplication.instance!!, "")}"

        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_rotate_btn")

        setupFocusListeners()

        val hint = String.format(Locale.getDefault(), "", rotMinDeg, rotMaxDeg)

        etX.hint = hint

        etY.hint = hint

        etZ.hint = hint

        // The starting values are written before the text watchers are added below, so seeding and
        // normalizing the fields does not call onChange.
        etX.setText(curRx ?: "")

        etY.setText(curRy ?: "")

        etZ.setText(curRz ?: "")

        finalizeAngleField(etX, rotMinDeg, rotMaxDeg)

        finalizeAngleField(etY, rotMinDeg, rotMaxDeg)

        finalizeAngleField(etZ, rotMinDeg, rotMaxDeg)

        // Puts the cursor after the normalized text, for example after "30.00".
        etX.setSelection(etX.text.toString().length)

        etY.setSelection(etY.text.toString().length)

        etZ.setSelection(etZ.text.toString().length)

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

        etZ.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                emitFromTextChange()

            }

        })

        // Clearing focus first runs the focus listener's finalize on whichever field was being
        // edited, before the values are read.
        findViewById<View>(R.id.tvComplete).setOnClickListener {

            etX.clearFocus()

            etY.clearFocus()

            etZ.clearFocus()

            val (rx, ry, rz) = commitAngleTripleFromEdits() ?: return@setOnClickListener

            // From here until the delayed reset 300 ms later, updateFieldsFromScene ignores scene
            // values that do not match these angles.
            pendingCommitAnglesDeg = floatArrayOf(rx.toFloat(), ry.toFloat(), rz.toFloat())

            curRx = rx

            curRy = ry

            curRz = rz

            syncingFromScene = true

            try {

                setFieldTextSilently(etX, rx)

                setFieldTextSilently(etY, ry)

                setFieldTextSilently(etZ, rz)

            } finally {

                syncingFromScene = false

            }

            // onChange gets the clamped, two-decimal strings before onComplete runs, so a receiver
            // of onComplete already has the final angles.
            onChange(rx, ry, rz)

            onComplete()

            etX.postDelayed({ pendingCommitAnglesDeg = null }, 300)

            KeyboardUtils.toggleSoftInput(context)

        }

    }

    // Fields are not touched before onCreate has bound them. While a commit is pending, a
    // mismatching triple is dropped entirely and does not update curRx/curRy/curRz either. The
    // first matching triple clears the pending state early.
    fun updateFieldsFromScene(rx: String?, ry: String?, rz: String?) {

        val newX = rx ?: ""

        val newY = ry ?: ""

        val newZ = rz ?: ""

        if (!::etX.isInitialized) return

        pendingCommitAnglesDeg?.let { expected ->

            val sx = rx?.trim()?.replace(',', '.')?.toFloatOrNull()

            val sy = ry?.trim()?.replace(',', '.')?.toFloatOrNull()

            val sz = rz?.trim()?.replace(',', '.')?.toFloatOrNull()

            val allMatch = sx != null && sy != null && sz != null &&

                anglesRoughlyEqual(expected[0], sx) &&

                anglesRoughlyEqual(expected[1], sy) &&

                anglesRoughlyEqual(expected[2], sz)

            if (!allMatch) return

            pendingCommitAnglesDeg = null

        }

        // The stored angles follow the scene even when the field text below is not rewritten, for
        // example while a field has focus.
        curRx = rx

        curRy = ry

        curRz = rz

        if (etX.text.toString() == newX &&

            etY.text.toString() == newY &&

            etZ.text.toString() == newZ

        ) return

        // A focused field keeps what the user is typing, while the other fields take the scene
        // value.
        syncingFromScene = true

        try {

            setFieldIfNotFocused(etX, newX)

            setFieldIfNotFocused(etY, newY)

            setFieldIfNotFocused(etZ, newZ)

        } finally {

            syncingFromScene = false

        }

    }

    // Fires after any character change in any of the three fields. It reports all three raw
    // strings only when every one parses, so typing "-" or "12." sends nothing. Values go out as
    // typed, without clamping or reformatting.
    private fun emitFromTextChange() {

        if (syncingFromScene) return

        val sx = etX.text.toString()

        val sy = etY.text.toString()

        val sz = etZ.text.toString()

        if (parseAngleDeg(sx) == null || parseAngleDeg(sy) == null || parseAngleDeg(sz) == null) {

            return

        }

        onChange(sx, sy, sz)

    }

    private fun setFieldIfNotFocused(et: EditText, value: String) {

        if (et.hasFocus()) return

        setFieldTextSilently(et, value)

    }

    private fun setupFocusListeners() {

        // Gaining focus shows rlBottom right away and selects the whole text on the next frame, so
        // the next keystroke replaces the value. Losing focus normalizes the field.
        val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->

            val editText = v as? EditText ?: return@OnFocusChangeListener

            if (hasFocus) {

                rlBottom.visibility = View.VISIBLE

                editText.post { editText.selectAll() }

            } else {

                finalizeAngleField(editText, rotMinDeg, rotMaxDeg)

            }

        }

        etX.onFocusChangeListener = focusChangeListener

        etY.onFocusChangeListener = focusChangeListener

        etZ.onFocusChangeListener = focusChangeListener

    }

    override fun onShow() {

        super.onShow()

        setupKeyboardListener()

        attachPreviewLiftMonitor()

    }

    private fun attachPreviewLiftMonitor() {

        // A lift is only reported when the popup's context is an Activity with a window; otherwise
        // no listener is attached.
        val activity = context as? Activity ?: return

        val decorView = activity.window?.decorView ?: return

        previewLiftDecor = decorView

        val listener = ViewTreeObserver.OnGlobalLayoutListener {

            val rect = Rect()

            decorView.getWindowVisibleDisplayFrame(rect)

            val screenHeight = decorView.height

            if (screenHeight <= 0) return@OnGlobalLayoutListener

            // The covered height is the decor height minus the visible frame bottom: 2400 - 1600 =
            // 800 px while the keyboard is up. Negative results are sent as 0.
            val bottomInset = screenHeight - rect.bottom

            onPreviewLiftPx(max(0, bottomInset))

        }

        previewLiftListener = listener

        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // A posted pass reports the starting inset once, even if no layout change follows.
        decorView.post {

            val rect = Rect()

            decorView.getWindowVisibleDisplayFrame(rect)

            val screenHeight = decorView.height

            if (screenHeight > 0) {

                onPreviewLiftPx(max(0, screenHeight - rect.bottom))

            }

        }

    }

    private fun detachPreviewLiftMonitor() {

        previewLiftListener?.let { listener ->

            previewLiftDecor?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)

        }

        previewLiftListener = null

        previewLiftDecor = null

        // Reporting 0 tells the receiver the covering area is gone once the popup closes.
        onPreviewLiftPx(0)

    }

    private fun setupKeyboardListener() {

        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {

            val r = Rect()

            val rootView = popupImplView?.rootView ?: return@OnGlobalLayoutListener

            rootView.getWindowVisibleDisplayFrame(r)

            val screenHeight = rootView.height

            val keypadHeight = screenHeight - r.bottom

            // The keyboard counts as open when it covers more than 15% of the root height: on a
            // 2400 px screen that is over 360 px.
            val isKeyboardVisible = keypadHeight > screenHeight * 0.15

            rlBottom.visibility = if (isKeyboardVisible) View.VISIBLE else View.GONE

        }

        popupImplView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)

    }

    // The listeners are removed first, then the selection-restore callback runs, and onReleaseRef
    // is called last, before the base class finishes dismissing.
    override fun onDismiss() {

        detachPreviewLiftMonitor()

        keyboardListener?.let { listener ->

            popupImplView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)

        }

        keyboardListener = null

        onDismissRestoreSelection()

        onReleaseRef()

        super.onDismiss()

    }

}
