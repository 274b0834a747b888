/*
 * Extends SwipeRefreshLayout so one listener hears both the built-in pull-down refresh and an
 * upward drag made while the first RecyclerView child cannot scroll further down. The upward check
 * runs in dispatchTouchEvent before the parent sees the event. The loadingMore flag blocks repeat
 * calls until finishLoadMore clears it, and finishRefresh ends the spinner.
 */
package com.renlevia.app.view.pulltorefresh

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Pull down to refresh; pull up when its list shows its last row to load more, once until
 * finishLoadMore.
 */
class PullRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    private var listener: OnPullRefreshListener? = null
    private var loadingMore = false
    /**
     * Y of the last ACTION_DOWN. A move counts as an upward drag once the finger is more than
     * touchSlop pixels above it.
     */
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnPullRefreshListener(listener: OnPullRefreshListener) {
        this.listener = listener
        // Routes the superclass's refresh callback to the same listener, so setting a new listener
        // replaces both callbacks.
        setOnRefreshListener { listener.onRefresh() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // downY - ev.y is positive when the finger moved up. With a slop of 8, a down at 300
            // and a move to 290 gives 10, which counts.
            MotionEvent.ACTION_MOVE -> if (downY - ev.y > touchSlop && !loadingMore) {
                val list = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView }
                // canScrollVertically(1) is false at the list's end. With no RecyclerView child
                // the null result is not false, so nothing loads.
                if (list?.canScrollVertically(1) == false) {
                    loadingMore = true
                    listener?.onLoadMore()
                }
            }
        }
        // The event still goes to the superclass, so pull-down and child scrolling keep working.
        return super.dispatchTouchEvent(ev)
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    /**
     * Until this runs, no further drag calls onLoadMore.
     */
    fun finishLoadMore() {
        loadingMore = false
    }
}
