/*
 * Centered two-button prompt that shows a title and message supplied by the caller and reports
 * which button was pressed. tv1 runs continueCallback and tv2 runs stopCallback. The close icon
 * only dismisses, so the caller gets neither callback in that case.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrivik.business_device.R
import com.lxj.xpopup.core.CenterPopupView

class SZG4PCheckPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val button1Text: String,
    private val button2Text: String,
    private val continueCallback: () -> Unit,
    private val stopCallback: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_g4p
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tv1).apply {
            text = button1Text
            setOnClickListener {
                // The callback runs first, while the popup is still shown, and the dismiss follows
                // it.
                continueCallback.invoke()
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tv2).apply {
            text = button2Text
            setOnClickListener {
                stopCallback.invoke()
                dismiss()
            }
        }

    }

}
