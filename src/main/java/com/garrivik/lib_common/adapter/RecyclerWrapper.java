/*
 * A RecyclerView that wraps any adapter it is given in an AdapterWrapper, so header and footer
 * views can be added and removed through the view itself. Those calls do nothing until an adapter
 * has been set.
 */
package com.garrivik.lib_common.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerWrapper extends RecyclerView {
    private AdapterWrapper adapterWrapper;

    public RecyclerWrapper(@NonNull Context context) {
        super(context);
    }

    public RecyclerWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter is ignored, and any wrapper already set is kept.
        if(adapter == null){
            return;
        }
        // Each call builds a new wrapper, so headers and footers added earlier are not carried
        // over.
        adapterWrapper = new AdapterWrapper((Adapter<ViewHolder>) adapter);
        // This runs before the adapter is attached, and it needs the layout manager set before
        // setAdapter for grid spans to apply.
        adapterWrapper.adjustGridLayout(this);
        super.setAdapter(adapterWrapper);
    }

    /**
     * 添加头部View
     *
     * @param view 需要添加的View,需要设置LayoutParams
     */
    public void addHeaderView(View view) {
        if (adapterWrapper == null) {
            return;
        }
        adapterWrapper.addHeaderView(view);
    }

    /**
     * 删除头部View
     */
    public void removeHeaderView(View view) {
        if (adapterWrapper == null) {
            return;
        }
        adapterWrapper.removeHeaderView(view);
    }

    /**
     * 添加尾部View
     *
     * @param view 需要添加的View,需要设置LayoutParams
     */
    public void addFooterView(View view) {
        if (adapterWrapper == null) {
            return;
        }
        adapterWrapper.addFooterView(view);
    }

    /**
     * 删除尾部View
     */
    public void removeFooterView(View view) {
        if (adapterWrapper == null) {
            return;
        }
        adapterWrapper.removeFooterView(view);
    }

}
