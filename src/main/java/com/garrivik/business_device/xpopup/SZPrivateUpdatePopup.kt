/*
 * Centred dialog that shows update notes followed by a tappable link, built from the raw
 * jsonObject or, when msg is given, from an UpdateMsg. Both paths fill one StringBuffer with
 * paragraphs in the current language separated by blank lines, then append the link's lead-in text
 * and the link text. They then find that link text and lay two spans over the result: grey plain
 * text before it, and an underlined, primary-coloured span over it that opens a web page chosen by
 * language. A confirm button closes the dialog.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garrivik.business_device.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.http.resp.UpdateMsg
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.core.CenterPopupView

import org.json.JSONObject

class SZPrivateUpdatePopup(context: Context, val jsonObject: JSONObject, val msg: UpdateMsg? = null) :
    CenterPopupView(context) {
    override fun getPopupWidth(): Int {
        return getDp(270).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_upgrading
    }

    override fun onCreate() {
        super.onCreate()
        val tv = findViewById<TextView>(R.id.tv)
        val language = LocaleHelper.getCurrentLanguage()
        val buffer = StringBuffer()
        // With no msg, the text comes from jsonObject: per-product paragraphs under "content" and
        // link data under "link", each holding one string per language code.
        if (msg == null) {
            val contentObject = jsonObject.optJSONObject("content")
            // Only the keys "5m", "5x" and "slicer" are read, in that order. A missing key skips
            // its paragraph, and each present one is followed by a blank line.
            contentObject.optJSONObject("5m")?.apply {
                buffer.append(this.optString(language))
                    .append("\n\n")
            }
            contentObject.optJSONObject("5x")?.apply {
                buffer.append(this.optString(language))
                    .append("\n\n")
            }
            contentObject.optJSONObject("slicer")?.apply {
                buffer.append(this.optString(language))
                    .append("\n\n")
            }

            val s = jsonObject.optJSONObject("link")
            buffer.append(s.optJSONObject("content").optString(language))
            val hrefTxt = s.optJSONObject("hrefTxt").optString(language)
            buffer.append(hrefTxt)
            val urlObject = s.optJSONObject("url")
            // Any language code containing "zh", such as "zh-CN", takes the "zh" url; every other
            // language takes "other".
            val url = if (language!!.contains("zh")) {
                urlObject.optString("zh")
            } else {
                urlObject.optString("other")
            }
            // indexOf finds the first match in the whole buffer, so if the link text also occurs
            // inside an earlier paragraph, the spans are placed there. When it is not found, no
            // span is built and tv keeps the text it already had.
            val start = buffer.indexOf(hrefTxt)
            if (start != -1) {
                val spannableString = SpannableString(buffer)
                // This span's onClick does nothing; it is used for how it draws, showing
                // everything before the link in grey with no underline.
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_666666)
                            ds.isUnderlineText = false
                        }
                    },
                    0,
                    start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The link span covers exactly the link text. With an empty url a tap does
                // nothing; otherwise it opens the url through BusinessRoute.routeWeb.
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (url.isNullOrEmpty()) {
                                return
                            }
                            BusinessRoute.routeWeb("", url, "")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.colorPrimary)
                            ds.isUnderlineText = true
                        }
                    },
                    start,
                    start + hrefTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = spannableString
            }

        } else {
            // Each content entry's value becomes one paragraph, followed by a blank line. A null
            // link leaves both the lead-in and the link text empty.
            msg.content?.forEach {
                buffer.append(it.value)
                    .append("\n\n")
            }
            val hrefTxt = msg.link?.hrefTxt ?: ""
            buffer.append(msg.link?.content ?: "")
            buffer.append(hrefTxt)
            // The same language rule picks the url here. A missing link or key gives null, which
            // the click handler below treats as no link.
            val url = if (language!!.contains("zh")) {
                msg.link?.url?.get("zh")
            } else {
                msg.link?.url?.get("other")
            }
            val start = buffer.indexOf(hrefTxt)
            if (start != -1) {
                val spannableString = SpannableString(buffer)
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_666666)
                            ds.isUnderlineText = false
                        }
                    },
                    0,
                    start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (url.isNullOrEmpty()) {
                                return
                            }
                            BusinessRoute.routeWeb("", url, "")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.colorPrimary)
                            ds.isUnderlineText = true
                        }
                    },
                    start,
                    start + hrefTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = spannableString
            }
        }
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // stops a coloured box from appearing over the tapped span.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
        val tvSure = findViewById<TextView>(R.id.tvSure)
        tvSure.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()
        }

    }
}
