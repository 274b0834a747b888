/*
 * Callbacks for a downward pull to refresh and an upward pull to load more.
 */
package com.renlevia.app.view.pulltorefresh

interface OnPullRefreshListener {
    fun onRefresh()

    fun onLoadMore()
}
