/*
 * A load-more footer for SmartRefreshLayout that inflates a layout holding a title and a progress
 * bar and switches between them when the no-more-data state changes. Every constructor ends in the
 * three-argument one, which builds the views before any custom text is stored. setNoMoreData shows
 * the custom text, or a default string resource when that text is empty, and hides the spinner.
 * Clearing the state shows the spinner again. onFinish reports a fixed value whatever the outcome.
 */
package com.garrivik.lib_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.garrivik.lib_common.R
import com.garrivik.lib_resource.R as ResR
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class SZSmartFooter: SimpleComponent, RefreshFooter, RefreshComponent{
    private var tvtitle: TextView? = null;
    private var progressBar: ProgressBar? = null;
    private var mNoMoreDetaStr: String = "";
    protected var mNoMoreData:Boolean = false;

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        initView(context);
    }

    /**
     * Chains through the attrs constructor so initView runs first; the default empty string makes
     * setNoMoreData fall back to the resource text.
     */
    constructor(context: Context, noMoreDataStr: String = ""): this(context, null){
        mNoMoreDetaStr = noMoreDataStr;
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    fun initView(context: Context){
        // The view is inflated with attachToRoot false and added explicitly; if the layout lacks
        // either id, the field stays null and the safe calls below skip it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_loaing_more_layout, this, false)
        addView(inflate);
        tvtitle = inflate.findViewById(R.id.tvTitle);
        progressBar = inflate.findViewById(R.id.progressBar);
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // An unchanged state does nothing, so repeated calls do not rewrite the text or
        // visibility.
        if (mNoMoreData != noMoreData){
            mNoMoreData = noMoreData;
            if (noMoreData){
                if (mNoMoreDetaStr.length > 0){
                    if (tvtitle?.text != mNoMoreDetaStr){
                        tvtitle?.text = mNoMoreDetaStr;
                    }
                }else{
                    tvtitle?.text = context.getString(ResR.string.all_model_data_empty_tips);
                }

                tvtitle?.visibility = View.VISIBLE;
                progressBar?.visibility = View.GONE;

            }else{
                tvtitle?.visibility = View.GONE;
                progressBar?.visibility = View.VISIBLE;

            }
        }

        // Returns true whether or not the state changed.
        return true;
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {

        // Returns the constant 50 whatever the success flag is.
        return 50
    }
}
