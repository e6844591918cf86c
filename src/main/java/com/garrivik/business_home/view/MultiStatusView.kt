/*
 * Frame that shows one of a content, loading or error layout at a time, each inflated once from
 * the view's XML attributes. A missing attribute reads as 0 and leaves that binding null, which
 * makes its show method do nothing. Each show method removes all children and adds the chosen
 * root, so only one state is ever attached. Both showContent and showLoading return early once
 * content is shown, so a later showLoading cannot hide content; showError has no such check.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.LoadingViewLayoutBinding

class MultiStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    var contentBinding: ViewDataBinding? = null
    var errorBinding: ViewDataBinding? = null
    var loadingBinding: LoadingViewLayoutBinding? = null


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        val contentLayoutId = typedArray.getResourceId(R.styleable.LoadingView_contentView, 0)
        val loadingLayoutId = typedArray.getResourceId(R.styleable.LoadingView_loadingView, 0)
        val errorLayoutId = typedArray.getResourceId(R.styleable.LoadingView_errorView, 0)
        // All three ids are read before the typed array is recycled.
        typedArray.recycle()
        // DataBinding初始化
        if (contentLayoutId != 0) {
            // Inflated without a parent; the show methods attach the root later.
            contentBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                contentLayoutId,
                null,
                false
            )
        }
        if (loadingLayoutId != 0) {
            loadingBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                loadingLayoutId,
                null,
                false
            ) as LoadingViewLayoutBinding
        }
        if (errorLayoutId != 0) {
            errorBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                errorLayoutId,
                null,
                false
            )
        }
        // The view starts in the loading state.
        showLoading()
    }

    fun showContent() {
        // Returns at once if content is already attached, so repeat calls don't re-add it.
        if (childCount != 0 && children.contains(contentBinding?.root)) return
        contentBinding?.let {
            removeAllViews()
            // -1 for both sizes makes the child match this view's width and height.
            addView(it.root, LayoutParams(-1, -1))
        }
    }

    fun initViews() {
        // Leaves the view empty without showing any state.
        removeAllViews()
    }

    fun showError(callback: (() -> Unit)? = null) {
        errorBinding?.let {
            removeAllViews()
            addView(it.root, LayoutParams(-1, -1))
            // Looks up the retry button inside the error layout just added; each call sets a new
            // click listener in place of the earlier one.
            findViewById<TextView>(R.id.tvRetry).apply {
                setOnClickListener {
                    callback?.invoke()
                }
            }
        }
    }

    fun showLoading(callback: (() -> Unit)? = null) {
        // Only the first child is checked, which is the content root once showContent has run.
        if (childCount != 0 && getChildAt(0) == contentBinding?.root) return
        loadingBinding?.let {
            removeAllViews()
            addView(it.root, LayoutParams(-1, -1))
            // The callback runs only when a loading layout exists.
            callback?.invoke()
        }
    }


}
