/*
 * Shows a centred, width-capped pager of print help images with a title and a row of indicator
 * dots. onCreate first injects loginVMService through ARouter, because the lateinit field is read
 * right after that. It then asks the service for the config. In the callback it fills the adapter
 * with image URLs, builds one dot per entry and registers a page listener. That listener updates
 * the title and highlights the current dot through showIndicator.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.PrintHelpAdapter
import com.garrivik.lib_common.ext.getDp
import com.garrivik.router.LoginVMService
import com.lxj.xpopup.core.CenterPopupView

class PrintHelpPopup(context: Context) : CenterPopupView(context) {

    /**
     * This field is assigned only by the ARouter injector. Reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    override fun getImplLayoutId(): Int {
        return R.layout.popup_print_help
    }

    /**
     * The 291 dp cap is converted to pixels through getDp.
     */
    override fun getMaxWidth(): Int {
        return getDp(291).toInt()
    }

    /**
     * The adapter starts empty and is filled only once the config callback arrives.
     */
    private val adapter: PrintHelpAdapter by lazy {
        PrintHelpAdapter(mutableListOf())
    }

    override fun onCreate() {
        super.onCreate()
        ARouter.getInstance().inject(this)
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val llIndicator = findViewById<LinearLayout>(R.id.llIndicator)
        val viewPager2 = findViewById<ViewPager2>(R.id.viewPager2)
        viewPager2.adapter = adapter
        // The cast throws ClassCastException if the popup was built with a context that is not an
        // AppCompatActivity.
        loginVMService.getConfig(context as AppCompatActivity) {
            // A null config, or any null link in the chain, gives an empty list, which means no
            // pages and no dots.
            val usageImageUrls = it?.system?.printConfig?.usageImageUrls ?: mutableListOf()
            // A null imageUrl becomes "" instead of being dropped. This keeps the adapter list the
            // same length as usageImageUrls, so the pager positions index both lists the same way.
            adapter.setList(usageImageUrls.map { item ->
                item.imageUrl ?: ""
            }.toMutableList())

            // one indicator dot per help image
            for (index in usageImageUrls.indices) {
                val imageView = ImageView(context)
                imageView.setImageResource(com.garrivik.lib_resource.R.drawable.shape_oval_e5_color)
                val layoutParams = LinearLayout.LayoutParams(getDp(8).toInt(), getDp(8).toInt())
                layoutParams.bottomMargin = getDp(10).toInt()
                imageView.layoutParams = layoutParams
                // Only the last dot has no right margin. For example, with 3 images, dots 0 and 1
                // get 16 dp on their right and dot 2 gets none.
                if (index != usageImageUrls.size - 1) {
                    val item = imageView.layoutParams as ViewGroup.MarginLayoutParams
                    item.rightMargin = getDp(16).toInt()
                }
                llIndicator.addView(imageView)
            }

            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The position indexes usageImageUrls directly, which holds because the
                    // adapter list was mapped from it one to one.
                    tvTitle.text = usageImageUrls[position].name
                    showIndicator(position, llIndicator)
                }
            })
        }
    }

    private fun showIndicator(position: Int, llIndicator: LinearLayout) {
        // Every child of llIndicator is cast to ImageView. The dot whose index equals position
        // gets the dark drawable, and all other dots get the light one.
        for ((index, view) in llIndicator.children.withIndex()) {
            (view as ImageView).setImageResource(if (position == index) com.garrivik.lib_resource.R.drawable.shape_oval_black333_color else com.garrivik.lib_resource.R.drawable.shape_oval_e5_color)
        }
    }

}
