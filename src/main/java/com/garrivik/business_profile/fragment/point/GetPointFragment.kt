/*
 * Shows a pull-to-refresh list of point-earning benefits and handles taps on them. initData and
 * each refresh ask GetPointVM for points, and the pointLv observer set in initConfig swaps the
 * result into the adapter. A tapped item goes to showAlert. Referral entries open a popup, and
 * other entries lead to a shop page. The shop page opens straight away only when a stored
 * agreement under kAgreeShopifyKey says currentEmail; otherwise a confirm alert appears first and
 * can save that agreement. Every shop path reads the autowired loginViewModel, so injection must
 * have happened before any tap.
 */
package com.garrivik.business_profile.fragment.point

import android.graphics.Rect
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.adapter.point.GetPointAdapter
import com.garrivik.business_profile.databinding.FragmentGetPointBinding
import com.garrivik.business_profile.viewModel.GetPointVM
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.business_profile.xpopup.SZAppScoreReferralPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.http.resp.ShopifyData
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.LoginVMService
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class GetPointFragment : BaseFragment<FragmentGetPointBinding>() {
    @Autowired
    lateinit var loginViewModel: LoginVMService

    private val pointBenefitVM by viewModel<PointBenefitVM>()
    private val getPointVM by viewModel<GetPointVM>()

    /**
     * Starts with an empty list; the item callback hands the tapped model to showAlert.
     */
    private val adapter: GetPointAdapter by lazy {
        GetPointAdapter(arrayListOf()) { showAlert(it) }
    }

    override fun initConfig() {
        getPointVM.pointLv.observeKt {
            // The cast expects the emitted list to be a MutableList; the whole list is replaced
            // and every row is redrawn.
            adapter.list = it as MutableList<SZBenefitModel>
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            refreshAction()
            // The indicator closes after 500 ms whether or not getPoints has finished.
            refreshLayout.finishRefresh(500)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)

                // set offset
                outRect.top = 16.getDp().toInt()
                // Only the last row gets bottom spacing. With 3 items, position 2 gets 16dp above
                // and below, and positions 0 and 1 get 16dp above only.
                if (position == adapter.list.size - 1) {
                    outRect.bottom = 16.getDp().toInt()
                }
            }
        })

        binding.recyclerView.adapter = adapter
    }

    fun showAlert(model: SZBenefitModel) {
        // Missing fields become empty strings, so the popup and shop calls always receive non-null
        // text.
        val description = model.description ?: ""
        val valid = model.data?.valid ?: ""
        val invalid = model.data?.invalid ?: ""
        val linkurl = model.redirect ?: ""

        // A null name becomes the string "null" and falls through to the shop branch.
        when (model.name.toString()) {
            "orca_list_mypoints_earn_refer", "orca_list_mypoints_earn_refershop" -> {
                XPopup.Builder(requireContext()).hasNavigationBar(false)
                    .asCustom(
                        SZAppScoreReferralPopup(
                            requireContext(), I18nTextFinder.findText(
                                BaseApplication.instance!!, "scoreTitle33"
                            ), valid, invalid, linkurl
                        )
                    )
                    .show()
            }

            else -> {
                shopMallAction(linkurl, description)
            }
        }
    }

    /**
     * 跳转到商城
     */
    private fun shopMallAction(shopUrl: String, title: String) {
        // The shop opens directly only if the key exists, the login email is non-empty, the stored
        // JSON is non-empty and its currentEmail is true; any other case falls through to the
        // alert.
        if (SpUtil.contains("kAgreeShopifyKey")) {
            val email = loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty()

            if (email.isNotEmpty()) {
                // 判断本地缓存是否同意了shopify 且shopify上的email和软件上的email一致
                val oldStr = SpUtil.getString("kAgreeShopifyKey")
                if (!oldStr.isNullOrEmpty()) {
                    val shopifyData =
                        Gson().fromJson(oldStr, ShopifyData::class.java)
                    if (shopifyData.currentEmail) {
                        goToShopify(shopUrl, title)
                        return
                    }
                }
            }
        }

        alert(shopUrl, title)
    }

    private fun alert(shopUrl: String, title: String) {
        AlertViewUtil.createAlertView(
            requireActivity(),
            I18nTextFinder.findText(BaseApplication.instance!!, "mineTitle9"),
            I18nTextFinder.findText(BaseApplication.instance!!, "mineTitle10"),
            null,
            null,
            false,
            {
                // The agreement is saved only when a login email exists; goToShopify runs after
                // confirming in both cases.
                val email = loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty()

                if (email.isNotEmpty()) {
                    SpUtil.put(
                        "kAgreeShopifyKey", Gson().toJson(
                            ShopifyData(true)
                        )
                    )
                }
                goToShopify(shopUrl, title)
            },
            null,
            false,
            0
        ).show()
    }

    private fun goToShopify(shopUrl: String, title: String) {
        val country = SZUtil.getDefaultCountry()
        val email = loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty()
        // The email can be an empty string here if the user has no login email.
        pointBenefitVM.shopify(ShopifyParam(country, email), shopUrl, title);
    }

    /**
     * 刷新
     */
    private fun refreshAction() {
        // A refresh just repeats the initial load, so the list is fetched again in full.
        initData()
    }

    override fun initData() {
        getPointVM.getPoints()
    }
}
