/*
 * Screen that only sets a localized title in initView. Its body comes from the layout binding, and
 * start launches it with a plain intent from any context.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import com.garrivik.business_profile.databinding.ActivityDeleteAgreementBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

class DeleteAgreementActivity: BaseActivity<ActivityDeleteAgreementBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeleteAgreementActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle18"))
    }

    override fun initConfig() {

    }
}
