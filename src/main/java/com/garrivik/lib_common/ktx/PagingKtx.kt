/*
 * Connects a PagingDataAdapter's load states to a SmartRefreshLayout. Pull-to-refresh calls
 * refresh() and pull-up calls retry(). Each listener ends the layout's matching animation when its
 * refresh or append state settles. A local mark flag in each listener makes a finish happen only
 * after a Loading state has been seen.
 */
package com.garrivik.lib_common.ktx

import android.view.View
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 为 PagingDataAdapter 绑定下拉刷新
 * @param refreshLayout 刷新控件
 */
fun PagingDataAdapter<*, *>.withRefresh(
    refreshLayout: SmartRefreshLayout,
    emptyView: View? = null,
    error: (() -> Unit)? = null,
) {
    // Set on Loading so that a later NotLoading finishes the refresh once per load, not on every
    // state update.
    var mark = false
    refreshLayout.setOnRefreshListener { refresh() }
    addLoadStateListener {
        when (it.refresh) {
            is LoadState.Loading -> {
                mark = true
                // Clears a no-more-data state left by an earlier list end, so the new list can
                // page again.
                refreshLayout.resetNoMoreData()
            }

            is LoadState.NotLoading -> {
                if (mark) {
                    mark = false
                    refreshLayout.finishRefresh(true)
                    // The empty view is updated only when the source reports no further pages;
                    // otherwise it keeps its previous visibility.
                    if (it.source.append.endOfPaginationReached) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        if (itemCount < 1) {
                            emptyView?.visibility = View.VISIBLE
                        } else {
                            emptyView?.visibility = View.GONE
                        }
                    }
                }
            }

            is LoadState.Error -> {
                refreshLayout.finishRefresh(false)
                error?.invoke()
            }
        }
    }
}

/**
 * 为 PagingDataAdapter 绑定上拉加载
 * @param refreshLayout 刷新控件
 */
fun PagingDataAdapter<*, *>.withLoadMore(refreshLayout: SmartRefreshLayout) {
    var mark = false
    // retry() resends failed loads, so pulling up after an append error tries again.
    refreshLayout.setOnLoadMoreListener { retry() }
    addLoadStateListener {
        when (it.append) {
            is LoadState.Loading -> {
                mark = true
                refreshLayout.resetNoMoreData()
            }

            is LoadState.NotLoading -> {
                if (mark) {
                    mark = false
                    if (it.source.append.endOfPaginationReached) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        // Returns early so finishLoadMore is not also called once the no-more-data
                        // state is shown.
                        return@addLoadStateListener
                    }
                    refreshLayout.finishLoadMore(true)
                }
            }

            is LoadState.Error -> {
                refreshLayout.finishLoadMore(false)
            }
        }
    }
}
