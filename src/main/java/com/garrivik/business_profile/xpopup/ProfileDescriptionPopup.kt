/*
 * Shows a bottom sheet with a profile's name and bio, which are passed in at construction and
 * written into the layout once, when the popup is created.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.TextView

import com.garrivik.business_profile.R
import com.lxj.xpopup.core.BottomPopupView

class ProfileDescriptionPopup(
    context: Context,
    val name: String,
    val bio: String
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_profile_description
    }

    override fun onCreate() {
        super.onCreate()
        val tvName = findViewById<TextView>(R.id.tvName)
        val tvDes = findViewById<TextView>(R.id.tvDes)
        // Lets a long bio scroll inside its own TextView rather than being cut off.
        tvDes.movementMethod = ScrollingMovementMethod.getInstance()
        tvDes.text = bio
        tvName.text = name


    }
}
