/*
 * Wraps another RecyclerView adapter and puts header views before its items and footer views after
 * them, all in one position space. Positions below the header count go to headers. The next
 * getItemCount() positions go to the inner adapter, shifted down by the header count, and the rest
 * go to footers. Each header or footer view is stored under its own view type key, so creating its
 * holder is a lookup by type. An observer on the inner adapter passes its change events on,
 * shifted past the headers, and adjustGridLayout makes headers and footers span a full grid row.
 */
package com.garrivik.lib_common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These counters are static, so every wrapper shares them. Each added header or footer takes
     * the current value as its view type and then advances it, so keys only grow and SparseArray's
     * sorted order matches the order views were added.
     */
    public static int HEADER_TYPE = 1000000;
    public static int FOOTER_TYPE = 2000000;
    /**
     * An inner item whose view type equals this value spans the full grid row, but only when it is
     * the inner adapter's single item.
     */
    public static int EMPTY_TYPE = 3000000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    private final SparseArray<View> headers = new SparseArray<>();
    private final SparseArray<View> footers = new SparseArray<>();

    public AdapterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
        // Changes the wrapped adapter reports are passed on, moved past the headers.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
            }
        });
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return mAdapter;
    }

    /**
     * 添加头部View
     *
     * @param view 需要添加的View,需要设置LayoutParams
     */
    public void addHeaderView(View view) {
        // Adding the same view twice leaves one entry, but both adapters are still notified.
        if (headers.indexOfValue(view) < 0) {
            headers.put(HEADER_TYPE++, view);
        }
        // This inner notification also reaches the wrapper through the observer set in the
        // constructor.
        mAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * 删除头部View
     */
    public void removeHeaderView(View view) {
        int index = headers.indexOfValue(view);
        if (index >= 0) {
            // The removed key is not reused; later headers keep taking new counter values.
            headers.removeAt(index);
        }
        mAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * 添加尾部View
     *
     * @param view 需要添加的View,需要设置LayoutParams
     */
    public void addFooterView(View view) {
        if (footers.indexOfValue(view) < 0) {
            footers.put(FOOTER_TYPE++, view);
        }
        mAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * 删除尾部View
     */
    public void removeFooterView(View view) {
        int index = footers.indexOfValue(view);
        if (index >= 0) {
            footers.removeAt(index);
        }
        mAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer keys are checked before the inner adapter is asked, so the inner
        // adapter's own view types must not equal a current key.
        if (isHeaderViewType(viewType)) {
            View headerView = headers.get(viewType);
            return onCreateHeaderFooterViewHolder(headerView);
        }

        if (isFooterViewType(viewType)) {
            View footerView = footers.get(viewType);
            return onCreateHeaderFooterViewHolder(footerView);
        }

        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateHeaderFooterViewHolder(@NonNull  View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // header和footer不需要绑定
        if (position >= headers.size() && position < (headers.size() + mAdapter.getItemCount())) {
            // Example: with 2 headers, position 3 binds inner item 1.
            mAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 inner items and 1 footer: positions 0 to 1 return header keys,
        // positions 2 to 4 map to inner items 0 to 2, and position 5 gives footer index 5 - 2 - 3
        // = 0.
        if (position < headers.size()) {
            //绑定header
            return getHeaderType(position);
        } else if (position >= (headers.size() + mAdapter.getItemCount())) {
            //绑定footer
            return getFooterType(position - headers.size() - mAdapter.getItemCount());
        } else {
            //其它情况
            return mAdapter.getItemViewType(position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + headers.size() + footers.size();
    }

    private boolean isHeaderViewType(int viewType) {
        return headers.indexOfKey(viewType) >= 0;
    }

    private boolean isFooterViewType(int viewType) {
        return footers.indexOfKey(viewType) >= 0;
    }

    private int getHeaderType(int position) {
        // keyAt works by sorted index, so position n gets the n-th header added among those still
        // present.
        return headers.keyAt(position);
    }

    private int getFooterType(int position) {
        return footers.keyAt(position);
    }

    /**
     * 添加header和footer时GridLayoutManager可以占满整行
     * 需要添加到 recyclerView 之前
     */
    public void adjustGridLayout(RecyclerView recyclerView) {
        // The layout manager is read at call time, so it must already be set; any other kind of
        // manager is left untouched.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < headers.size()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (position >= headers.size() + mAdapter.getItemCount()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // A lone inner item of type EMPTY_TYPE fills the row; every other inner item
                    // takes one span.
                    if(mAdapter.getItemCount() == 1){
                        if(mAdapter.getItemViewType(position - headers.size()) == EMPTY_TYPE){
                            return gridLayoutManager.getSpanCount();
                        }
                    }
                    return 1;
                }
            });
        }
    }
}
