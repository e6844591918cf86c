/*
 * Account security screen. initView builds a list of arrow-style entries with localized titles:
 * three entries when SZLocaleLangCode.isForeign() is true and two otherwise. It hands that list to
 * a SettingAdapter. The adapter is created lazily with the SettingVM and calls back with an
 * integer, which is mapped to routes for password reset, "/profile/resetAccount" or account
 * deletion. The same isForeign check shapes both the list and the callback cases, so the two must
 * be changed together.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.SettingAdapter
import com.garrivik.business_profile.databinding.ActivityAccountSecurityBinding
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.SZSettingCellStyle
import com.garrivik.lib_service.http.resp.SettingItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.router.BusinessRoute
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSecurityActivity : BaseActivity<ActivityAccountSecurityBinding>() {
    private val settingVM: SettingVM by viewModel()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSecurityActivity::class.java))
        }
    }

    /**
     * Created on first access in initView. It starts with an empty list, which is replaced there.
     */
    private val adapter by lazy {
        SettingAdapter(ArrayList(), settingVM) {
            when (it) {
                0 -> {
                    // Opens the password reset route with isForgetPwd false, not the
                    // forgot-password flow.
                    BusinessRoute.routeWithBundle(
                        "/profile/resetPwd",
                        bundleOf("isForgetPwd" to false)
                    )
                }

                1 ->{
                    // With isForeign true, case 1 matches the second of three entries and goes to
                    // "/profile/resetAccount". Otherwise only two entries exist, and 1 matches the
                    // second one, which routes to deletion.
                    if(SZLocaleLangCode.isForeign()){
                        BusinessRoute.route("/profile/resetAccount")
                        return@SettingAdapter
                    }
                    BusinessRoute.route("/profile/accountDelete")
                }

                2 -> {
                    // Case 2 only lines up with an entry in the three-entry list, where the third
                    // entry is the deletion one.
                    BusinessRoute.route("/profile/accountDelete")
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle1"))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val settingList: MutableList<SettingItem> = mutableListOf()

        // This is the same condition as the callback's case 1, so the order of these adds decides
        // which route each entry opens.
        if(SZLocaleLangCode.isForeign()){
            settingList.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle2"),
                    "",
                    SZSettingCellStyle.arrow
                )
            )
            settingList.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!,"flashmaker_setting_page_editaccount"),
                    "",
                    SZSettingCellStyle.arrow
                )
            )
            settingList.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle3"),
                    "",
                    SZSettingCellStyle.arrow
                )
            )
        }else{
            //在华语下不需要
            settingList.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle2"),
                    "",
                    SZSettingCellStyle.arrow
                )
            )

            settingList.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle3"),
                    "",
                    SZSettingCellStyle.arrow
                )
            )
        }

        adapter.data = settingList
        adapter.notifyDataSetChanged()
        binding.recyclerView.adapter = adapter
    }

    override fun initConfig() {

    }
}
