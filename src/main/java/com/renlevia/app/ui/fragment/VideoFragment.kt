/*
 * Video feed with cursor paging keyed by the last video's id, plus pull-to-refresh and load-more,
 * with playback handled by the Jzvd player. initPresenter creates the presenter and registers on
 * EventBus. initView sets up the list and starts the first load, and the presenter answers through
 * showVideoList, addVideoList or onFail. Playback is released when the playing item leaves the
 * window unless it is fullscreen, on pause, and on a StopVideoEvent. onDestroy undoes the EventBus
 * registration.
 */
package com.renlevia.app.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr

import com.renlevia.app.R
import com.renlevia.app.base.BaseFragment
import com.renlevia.app.bean.VideoInfoBean
import com.renlevia.app.bean.eventbus.StopVideoEvent
import com.renlevia.app.mvpfile.contract.VideoFragmentContract
import com.renlevia.app.mvpfile.presenter.VideoFragmentPresenter
import com.renlevia.app.ui.adapter.VideoActivityAdapter
import com.renlevia.app.utils.registerEventBus
import com.renlevia.app.utils.toast
import com.renlevia.app.utils.unRegisterEventBus
import com.renlevia.app.view.pulltorefresh.OnPullRefreshListener
import kotlinx.android.synthetic.main.fragment_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFragment : BaseFragment(), VideoFragmentContract.View, OnPullRefreshListener {

    /**
     * initView calls mPresenter, so initPresenter must run first or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: VideoFragmentPresenter

    override val layoutId: Int = R.layout.fragment_video

    override fun initPresenter() {
        mPresenter = VideoFragmentPresenter(this)
        registerEventBus()
    }

    private lateinit var adapter: VideoActivityAdapter

    override fun initView() {
        toolBar.setCenterText("视频")
        toolBar.showBackImg(false)
        adapter = VideoActivityAdapter(mActivity)
        videoRefreshLayout.setOnPullRefreshListener(this)
        recycler_video.layoutManager = LinearLayoutManager(mActivity)
        recycler_video.adapter = adapter

        recycler_video.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // This fires only for a detached row whose player holds the URL now playing. That
            // row's video is released unless the current player is fullscreen, so fullscreen
            // playback survives its row scrolling away.
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvd: Jzvd? = view.findViewById(R.id.videoPlay)
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    val currentJzvd = JzvdMgr.getCurrentJzvd()
                    if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {

            }

        })

        showLoadingDialog()

        // On first display lastVideoId is still null, so the list starts from the beginning.
        mPresenter.getVideoList(true, lastVideoId)
    }

    override fun onRefresh() {
        // Passing null drops the cursor so the list is fetched from the start.
        mPresenter.getVideoList(true, null)
    }

    private var lastVideoId: String? = null

    override fun showVideoList(list: List<VideoInfoBean>) {
        dismissLoadingDialog()
        adapter.updateWithClear(list)

        // The last id is the cursor for the next load-more; an empty list starts it over.
        lastVideoId = list.lastOrNull()?.id

    }

    override fun refreshFinish() {
        videoRefreshLayout?.finishRefresh()
    }

    override fun onLoadMore() {
        mPresenter.getVideoList(false, lastVideoId)
    }

    /**
     * On an empty page the cursor is left unchanged, so a later load-more repeats the same
     * request.
     */
    override fun addVideoList(list: List<VideoInfoBean>) {
        when (list.isEmpty()) {
            true -> toast("没有更多啦~~")
            false -> {
                adapter.update(list)
                lastVideoId = list.last().id
            }
        }
    }

    override fun loadMoreFinish() {
        videoRefreshLayout?.finishLoadMore()
    }

    /**
     * The loading dialog is also dismissed here, because the first load reports failure only
     * through this callback.
     */
    override fun onFail(e: Throwable) {
        dismissLoadingDialog()
        refreshFinish()
        loadMoreFinish()
        toast(e.message ?: "请求失败，请重试")
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * MAIN delivery runs the handler on the main thread, where the player's views live. Nothing
     * happens unless stoped is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopVideo(event: StopVideoEvent) {
        if (event.stoped) {
            Jzvd.releaseAllVideos()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

}
