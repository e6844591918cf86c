/*
 * Shows the category names in a FlowLayout inside a part-shadow popup. Tapping a name reports its
 * index through callback and closes the popup, and the arrow closes it without reporting anything.
 * selectIndex can be set before the layout exists, because onCreate reapplies it.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView

import com.garrivik.business_home.R
import com.garrivik.business_home.view.FlowLayout
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.ModelCategory
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
class ClassifyPopup(
    context: Context,
    private val list: MutableList<ModelCategory>,
    private val callback: (Int) -> Unit
) : PartShadowPopupView(context) {
    
    private var flowLayout: FlowLayout? = null
    /**
     * The setter forwards to flowLayout only once it exists, and otherwise the value is applied in
     * onCreate.
     */
    var selectIndex = 0
        set(value) {
            field = value
            flowLayout?.setSelectedIndex(value)
        }
    
    override fun getImplLayoutId(): Int {
        return R.layout.popup_classify
    }
    
    override fun onCreate() {
        super.onCreate()
        flowLayout = findViewById(R.id.flowLayout)
        findViewById<ImageView>(R.id.ivBg).load(com.garrivik.lib_resource.R.mipmap.icon_home_bg)
        setData(list)
        flowLayout?.setSelectedIndex(selectIndex)
        flowLayout?.setArrowClickListener {
            dismiss()
        }
    }
    
    fun setData(list: MutableList<ModelCategory>) {
        // The parameter shadows the property, and only each category's name is passed on. The
        // index reported later is its position in this list.
        val list: MutableList<String> = list.map { it.name }.toMutableList()
        flowLayout?.setArrowView()
        flowLayout?.setTextList(list) { text, index ->
            callback(index)
            dismiss()
        }
    }
}
