package com.renlevia.app.view.pulltorefresh

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * Pull down to refresh; scrolling its list past the last row loads more, once until finishLoadMore.
 */
class PullRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    private var loadingMore = false

    fun setOnPullRefreshListener(listener: OnPullRefreshListener) {
        setOnRefreshListener { listener.onRefresh() }
        for (i in 0 until childCount) {
            (getChildAt(i) as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !loadingMore && !recyclerView.canScrollVertically(1)) {
                        loadingMore = true
                        listener.onLoadMore()
                    }
                }
            })
        }
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    fun finishLoadMore() {
        loadingMore = false
    }
}
