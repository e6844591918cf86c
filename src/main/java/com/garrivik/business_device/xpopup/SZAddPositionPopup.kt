/*
 * A centered popup, 200dp tall, where the user types a name, with its title and button labels
 * looked up through I18nTextFinder by key. Cancel closes it. Confirm sends the typed text to the
 * callback, or shows a toast instead when the field is empty.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

/**
 * The callback only ever receives non-empty text. The popup does not dismiss itself after calling
 * it.
 */
class SZAddPositionPopup(context: Context, val callback: (String) -> Unit) :
    CenterPopupView(context){

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_add_position
    }

    override fun getPopupHeight(): Int {
        return getDp(200).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        val text = findViewById<EditText>(R.id.etName)
        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.instance!!,"addPosition")
        findViewById<TextView>(R.id.tvCancel).text = I18nTextFinder.findText(BaseApplication.instance!!,"cancel")
        findViewById<TextView>(R.id.tvConfirm).text = I18nTextFinder.findText(BaseApplication.instance!!,"sure")

        // The 300ms debouncing listener ignores repeated taps inside that window, so a double tap
        // cannot trigger a second action.
        findViewById<View>(R.id.tvCancel).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                this@SZAddPositionPopup.dismiss()
            }
        })

        findViewById<View>(R.id.tvConfirm).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val s = text.text.toString()
                // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces
                // still reaches the callback.
                if(TextUtils.isEmpty(s)){
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"deviceSettingTitle8"))
                    return
                }
                callback.invoke(s)
            }
        })



    }


}
