package com.garrivik.lib_common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;
        private boolean includeEdge;

        /**
         * @param space 通用的分割线大小
         * @param includeEdge 是否将边缘也设置分割线
         * */
        public MyGridSpaceItemDecoration(int spanCount, int space, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = space;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column math assumes every item spans exactly one cell, filled left to right.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // Left and right offsets share the spacing so every gap is equal. With spanCount 3
                // and spacing 30, columns get 30/10, 20/20 and 10/30 (left/right).
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
            // With edges, only the first row gets a top margin; later rows rely on the bottom margin
            // of the row above. Without edges, only rows after the first get a top margin.
            if (includeEdge) {
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
