/*
 * Spaces a RecyclerView grid in which adapter position 0 stands apart: it gets no top or bottom
 * gap. From position 1 on, items get a left and right split by column, a top gap on the first grid
 * row and a bottom gap each.
 */
package com.garrivik.business_device.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DeviceGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public DeviceGridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column=0;
        // Positions 0 and 1 keep column 0, and later ones count from 1. For example, with
        // spanCount 2, spacing 20 and edges on, position 2 is column 1, so left is 20-10=10 and
        // right is 20.
        if(position>1) {
             column = (position - 1) % spanCount;
        }
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            if (position == 0) {
                outRect.right = spacing;
            } else {
                outRect.right = (column + 1) * spacing / spanCount;
            }
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (position == 0) {
            outRect.top = 0;
        } else if (position > 0&&position<spanCount+1) {
            outRect.top = spacing;
        }
        if(position>0){
            outRect.bottom = spacing;
        }else{
            outRect.bottom = 0;
        }
    }

}
