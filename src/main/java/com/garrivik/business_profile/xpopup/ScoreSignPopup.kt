/*
 * Shows a centred dialog congratulating the user on a check-in and the points it earned. The
 * content string is used as the points amount, both inside the localized headline and as a
 * plus-prefixed figure. The confirm button and the close icon only dismiss the dialog. The
 * caller's callback runs from onDismiss, so it fires however the dialog is closed.
 */
package com.garrivik.business_profile.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.setSignPopIcon
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ScoreSignPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val callback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_score_sign
    }

    /**
     * The dialog's width is capped at 270dp.
     */
    override fun getMaxWidth(): Int {
        return 270.getDp().toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvSubTitle = findViewById<TextView>(R.id.tvSubTitle)
        val tvStatusTitle = findViewById<TextView>(R.id.tvStatusTitle)
        val tvAddScore = findViewById<TextView>(R.id.tvAddScore)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val ivSign = findViewById<ImageView>(R.id.ivSign)
        // The {N} placeholder in the localized headline is replaced by content, e.g. content "5"
        // puts 5 into the sentence and shows "+5" below it.
        tvTitle.text = I18nTextFinder.findText(
            BaseApplication.instance!!, "app_web_points_cong"
        ).replace("{N}", content)
        tvSubTitle.text = title
        tvStatusTitle.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_points_Checkin_suc")
        tvAddScore.text = "+$content"
        tvConfirm.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_me_likes_popup_ok")
        ivSign.setSignPopIcon()
        tvConfirm.setOnClickListener {
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The callback runs before the base dismissal logic, and it runs on every dismissal, not only
     * after confirm or close.
     */
    override fun onDismiss() {
        callback()
        super.onDismiss()
    }
}
