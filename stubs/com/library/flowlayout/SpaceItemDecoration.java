// Stand-in for com.library.flowlayout's SpaceItemDecoration (library not served): a gap of the given size between list items.
package com.library.flowlayout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager && !(lm instanceof androidx.recyclerview.widget.GridLayoutManager)) {
            if (parent.getChildAdapterPosition(view) <= 0) return;
            if (((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) outRect.left = space;
            else outRect.top = space;
        } else {
            int half = space / 2;
            outRect.set(half, half, half, half);
        }
    }
}
