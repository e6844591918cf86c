/*
 * A bottom sheet for resizing a model on all three axes, in millimetres or as one uniform
 * percentage of the plate dimension it opened with. The starting sizes are captured once in
 * xValue/yValue/zValue. Each edit box's text watcher rescales the other two boxes to keep the
 * proportions, and isUpdating stops their setText calls from triggering each other. selectTab
 * switches units and refills the boxes from curPercent, and updateFieldsFromScene lets the host
 * push live sizes in. Confirm checks the three boxes, builds the final size, writes it into
 * curDimension (or creates one), then passes it with curPercent to callback and dismisses.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.setInputRange
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.Dimension
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.core.BottomPopupView
import kotlin.math.ceil
import kotlin.math.max

/**
 * curPlateDimension is the fixed reference every percentage is measured against. curDimension is
 * the result holder that confirm fills. callback receives the final percent and dimension.
 */
class ModelScalePopup(
    context: Context,
    val curPlateDimension: Dimension?,
    var curDimension: Dimension?,
    val callback: (Int, Dimension?) -> Unit,
) : BottomPopupView(context) {

    /**
     * Starts false, so the popup opens in millimetre mode.
     */
    private var isPercent: Boolean = false
    /**
     * Reference sizes never change after construction; a null plate dimension makes all three 0.
     */
    private var xValue = curPlateDimension?.x ?: 0f
    private var yValue = curPlateDimension?.y ?: 0f
    private var zValue = curPlateDimension?.z ?: 0f

    /**
     * Working sizes start equal to the reference, so confirming without edits produces no tracking
     * event.
     */
    private var curX = xValue
    private var curY = yValue
    private var curZ = zValue

    /**
     * Uniform scale in whole percent; 100 means the reference size.
     */
    private var curPercent: Int = 100
    private var tvScale: TextView? = null
    private var tvPercent: TextView? = null

    private var etX: EditText? = null
    private var etY: EditText? = null
    private var etZ: EditText? = null

    private var tvX: TextView? = null
    private var tvY: TextView? = null
    private var tvZ: TextView? = null
    private var tvRange: TextView? = null
    private var rlBottom: RelativeLayout? = null

    /**
     * Recomputed in onCreate from the largest reference axis.
     */
    private var maxPercent = 100
    /**
     * Text shown in tvRange and as hints; selectTab overwrites it before it is first shown.
     */
    private var scaleRange: String = "1-256"
    /**
     * Set while code writes to the boxes, so the watchers return early instead of rescaling and
     * writing back into each other.
     */
    private var isUpdating: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.popup_model_scale
    }

    override fun onCreate() {
        super.onCreate()
        tvScale = findViewById(R.id.tvScale)
        tvPercent = findViewById(R.id.tvPercent)
        etX = findViewById(R.id.etX)
        etY = findViewById(R.id.etY)
        etZ = findViewById(R.id.etZ)
        tvX = findViewById(R.id.tvX)
        tvY = findViewById(R.id.tvY)
        tvZ = findViewById(R.id.tvZ)
        rlBottom = findViewById(R.id.rlBottom)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val tvReset = findViewById<TextView>(R.id.tvReset)
        tvRange = findViewById(R.id.tvRange)
        val tvComplete = findViewById<TextView>(R.id.tvComplete)

        // Keeps the largest axis within 256 mm: a largest axis of 128 gives 256/128*100 = 200, and
        // 300 gives 85.33, truncated to 85.
        maxPercent = (256 / max(xValue, max(yValue, zValue)) * 100).toInt()
        SZUtil.disableEditCopy(etX!!)
        SZUtil.disableEditCopy(etY!!)
        SZUtil.disableEditCopy(etZ!!)
        // Runs before the text watchers are attached, so filling the boxes here does not trigger
        // any rescaling.
        selectTab()
        tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // All three boxes must be non-empty; the first empty one shows a toast and aborts
                // the confirm.
                val xText = etX?.text.toString()
                if (xText.isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_please_input_size"))
                    return
                }
                val yText = etY?.text.toString()
                if (yText.isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_please_input_size"))
                    return
                }
                val zText = etZ?.text.toString()
                if (zText.isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_please_input_size"))
                    return
                }
                // Millimetre mode takes the typed values; percent mode derives them, e.g. xValue
                // 50 at curPercent 150 gives 75.
                if (!isPercent) {
                    //绝对尺寸
                    curX = etX?.text.toString().toFloat()
                    curY = etY?.text.toString().toFloat()
                    curZ = etZ?.text.toString().toFloat()
                } else {
                    curX = xValue * curPercent / 100
                    curY = yValue * curPercent / 100
                    curZ = zValue * curPercent / 100
                }
                // The exact float comparison means only a changed size is reported as a size or
                // percent edit.
                if (curX != xValue || curY != yValue || curZ != zValue){
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        "preprint",
                        null,
                        null,
                        if (isPercent) "percent_edit" else "size_edit",
                        null,
                        null,
                        null,
                        true
                    )
                }
                // An existing Dimension is mutated in place, so any holder of that same object
                // sees the new size; otherwise a new one is created.
                curDimension?.let {
                    it.x = curX
                    it.y = curY
                    it.z = curZ
                } ?: run {
                    curDimension = Dimension(curX, curY, curZ)
                }
                // curPercent is passed in both modes; in millimetre mode it is whatever the last
                // watcher or scene update derived.
                callback.invoke(curPercent, curDimension)
                dismiss()
            }
        })
        // Reset only rewrites text; the X watcher then recomputes curPercent (100 in both modes)
        // and the other boxes.
        tvReset.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (isPercent) {
                    etX?.setText("100")
                    etY?.setText("100")
                    etZ?.setText("100")
                } else {
                    etX?.setText(xValue.toInt().toString() + "")
                    etY?.setText(yValue.toInt().toString() + "")
                    etZ?.setText(zValue.toInt().toString() + "")
                }
            }
        })
        // Tapping the tab that is already selected does nothing; otherwise the units flip and the
        // boxes refill.
        tvScale?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (!isPercent) {
                    return
                }
                isPercent = false

                selectTab()
            }
        })
        tvPercent?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (isPercent) {
                    return
                }
                isPercent = true
                selectTab()
            }
        })
        // Only hides the keyboard; the layout listener then hides rlBottom.
        tvComplete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                KeyboardUtils.hideSoftInput(this@ModelScalePopup)
            }
        })

        // Clearing a box is ignored, so the other two keep their values until a number is typed.
        etX?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val xText = s.toString()
                if (xText.isEmpty()) {
                    return
                }

                if (isUpdating) return
                // Any exception from parsing or from dividing by the truncated reference is
                // swallowed, and finally always clears isUpdating.
                try {
                    isUpdating = true
                    // Percent mode mirrors the same number into all boxes; millimetre mode scales
                    // by this axis, e.g. xValue 40 and typed 55 give 5500/40 = 137 (integer
                    // division), so Y with yValue 30 becomes ceil(41.1) = 42.
                    if (isPercent) {
                        etY?.setText(xText)
                        etZ?.setText(xText)
                        curPercent = xText.toInt()
                    } else {
                        curPercent = xText.toInt() * 100 / xValue.toInt()
                        etY?.setText((ceil(yValue * curPercent / 100).toInt()).toString())
                        etZ?.setText((ceil(zValue * curPercent / 100).toInt()).toString())
                        // Keeps the working sizes in step with what the boxes now show.
                        curX = xText.toInt().toFloat()
                        curY = ceil(yValue * curPercent / 100).toInt().toFloat()
                        curZ = ceil(zValue * curPercent / 100).toInt().toFloat()
                    }
                } catch (e: Exception) {
                } finally {
                    isUpdating = false
                }
            }
        })


        // Same scheme as the X watcher, but the percent comes from yValue, e.g. yValue 30 and
        // typed 45 give 150.
        etY?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val yText = s.toString()
                if (yText.isEmpty()) {
                    return
                }
                if (isUpdating) return
                try {
                    isUpdating = true
                    if (isPercent) {
                        etX?.setText(yText)
                        etZ?.setText(yText)
                        curPercent = yText.toInt()
                    } else {
                        curPercent = yText.toInt() * 100 / yValue.toInt()
                        etX?.setText((ceil(xValue * curPercent / 100).toInt()).toString())
                        etZ?.setText((ceil(zValue * curPercent / 100).toInt()).toString())
                    }
                } catch (e: Exception) {
                } finally {
                    isUpdating = false
                }
            }
        })

        // Same scheme again, with the percent derived from zValue.
        etZ?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val zText = s.toString()
                if (zText.isEmpty()) {
                    return
                }

                if (isUpdating) return
                try {
                    isUpdating = true
                    if (isPercent) {
                        etY?.setText(zText)
                        etX?.setText(zText)
                        curPercent = zText.toInt()
                    } else {
                        curPercent = zText.toInt() * 100 / zValue.toInt()
                        etY?.setText((ceil(yValue * curPercent / 100).toInt()).toString())
                        etX?.setText((ceil(xValue * curPercent / 100).toInt()).toString())

                    }
                } catch (e: Exception) {
                } finally {
                    isUpdating = false
                }
            }
        })

        // Labels come from the localisation lookup, not from the layout.
        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_size_page_popup_title")
        findViewById<TextView>(R.id.tvScale).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_size_page_popup_size_tab")
        findViewById<TextView>(R.id.tvPercent).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_size_page_popup_percentage_tab")
        findViewById<TextView>(R.id.tvReset).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_size_page_popup_reset")
        findViewById<TextView>(R.id.tvTips).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_size_page_popup_ratio")
        findViewById<TextView>(R.id.tvConfirm).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "sure")

        // Attached last, after all views are bound.
        setupFocusListeners()
    }

    /**
     * Does nothing until onCreate has bound the boxes. Percent is taken from X alone, e.g. spanX
     * 75 with xValue 50 gives 150; a zero reference keeps the old percent.
     */
    fun updateFieldsFromScene(spanX: Float, spanY: Float, spanZ: Float) {
        if (etX == null || etY == null || etZ == null) return
        curX = spanX; curY = spanY; curZ = spanZ
        val xStr: String; val yStr: String; val zStr: String
        if (isPercent) {
            curPercent = if (xValue > 0) (spanX / xValue * 100).toInt() else curPercent
            xStr = curPercent.toString(); yStr = curPercent.toString(); zStr = curPercent.toString()
        } else {
            xStr = spanX.toInt().toString(); yStr = spanY.toInt().toString(); zStr = spanZ.toInt().toString()
            curPercent = if (xValue > 0) (spanX / xValue * 100).toInt() else curPercent
        }
        // If the boxes already show these values, they are left alone and not rewritten.
        if (etX?.text.toString() == xStr && etY?.text.toString() == yStr && etZ?.text.toString() == zStr) return
        // Suppresses the watchers so the scene sizes are shown as given rather than rescaled from
        // one axis.
        isUpdating = true
        try { etX?.setText(xStr); etY?.setText(yStr); etZ?.setText(zStr) } finally { isUpdating = false }
    }

    /**
     * Focus only ever shows rlBottom; hiding it is left to the keyboard layout listener.
     */
    private fun setupFocusListeners() {
        val focusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rlBottom?.visibility = View.VISIBLE
            }
        }
        etX?.onFocusChangeListener = focusListener
        etY?.onFocusChangeListener = focusListener
        etZ?.onFocusChangeListener = focusListener
    }

    /**
     * Percent mode allows 0..maxPercent in every box. Millimetre mode allows 0..256 per box, but
     * each hint shows that axis's own limit.
     */
    private fun selectTab() {
        if (isPercent) {
            tvPercent?.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_corners4)
            tvScale?.setBackgroundResource(0)
            tvX?.text = "X(%)"
            tvY?.text = "Y(%)"
            tvZ?.text = "Z(%)"
            scaleRange = "0-$maxPercent"
            tvRange?.text = scaleRange
            etX?.setInputRange(0, maxPercent)
            etY?.setInputRange(0, maxPercent)
            etZ?.setInputRange(0, maxPercent)
            // Guarded so that filling the three boxes does not fire the watchers.
            isUpdating = true
            etX?.setText(curPercent.toString())
            etY?.setText(curPercent.toString())
            etZ?.setText(curPercent.toString())
            etX?.hint = scaleRange
            etY?.hint = scaleRange
            etZ?.hint = scaleRange
            isUpdating = false
        } else {
            tvScale?.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_corners4)
            tvPercent?.setBackgroundResource(0)
            tvX?.text = "X(mm)"
            tvY?.text = "Y(mm)"
            tvZ?.text = "Z(mm)"
            scaleRange = "0-256"
            tvRange?.text = scaleRange
            etX?.setInputRange(0, 256)
            etY?.setInputRange(0, 256)
            etZ?.setInputRange(0, 256)
            isUpdating = true
            // At 100 the reference is shown exactly; otherwise it is truncated, e.g. 33 at 150%
            // gives 49.5, shown as 49, whereas the watchers round up.
            if (curPercent == 100) {
                etX?.setText(xValue.toInt().toString())
                etY?.setText(yValue.toInt().toString())
                etZ?.setText(zValue.toInt().toString())
            } else {
                etX?.setText((xValue * curPercent / 100).toInt().toString())
                etY?.setText((yValue * curPercent / 100).toInt().toString())
                etZ?.setText((zValue * curPercent / 100).toInt().toString())
            }
            // Hint is the axis size at maxPercent, e.g. yValue 64 with maxPercent 200 gives 0-128.
            etX?.hint = "0-${(xValue * maxPercent / 100).toInt()}"
            etY?.hint = "0-${(yValue * maxPercent / 100).toInt()}"
            etZ?.hint = "0-${(zValue * maxPercent / 100).toInt()}"
            isUpdating = false
        }
    }

    /**
     * The listener is attached once the popup is shown, when popupImplView has a root view.
     */
    override fun onShow() {
        super.onShow()
        setupKeyboardListener()
    }
    //检测键盘 
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The keyboard counts as open when the part of the window it covers exceeds 15% of the root
     * height, e.g. root 2000 and visible bottom 1200 give 800 > 300.
     */
    private fun setupKeyboardListener() {
        keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                val rootView = popupImplView?.rootView ?: return
                rootView.getWindowVisibleDisplayFrame(r)
                val screenHeight = rootView.height
                val keypadHeight = screenHeight - r.bottom
                val isKeyboardShowing = keypadHeight > screenHeight * 0.15

                rlBottom?.visibility = if (isKeyboardShowing) View.VISIBLE else View.GONE
            }
        }
        // Registered on the root view's tree so it runs on every layout pass of the window.
        popupImplView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Removes the listener so it no longer runs once the popup is closed.
     */
    override fun onDismiss() {
        super.onDismiss()
        keyboardListener?.let { listener ->
            popupImplView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
    }
}
