/*
 * Declares a video list that is requested with isRefresh and a nullable lastVideoId rather than a
 * page number. Lists, finish signals and errors pass from Model through Presenter to View via
 * identically named callbacks.
 */
package com.renlevia.app.mvpfile.contract

import com.renlevia.app.bean.VideoInfoBean

interface VideoFragmentContract {

    interface Model {

        fun getVideoList(isRefresh: Boolean, lastVideoId: String?)
    }

    interface View {

        fun showVideoList(list: List<VideoInfoBean>)

        fun addVideoList(list: List<VideoInfoBean>)

        fun refreshFinish()

        fun loadMoreFinish()

        fun onFail(e: Throwable)
    }

    interface Presenter {
        fun getVideoList(isRefresh: Boolean, lastVideoId: String?)

        fun showVideoList(list: List<VideoInfoBean>)

        fun addVideoList(list: List<VideoInfoBean>)

        fun refreshFinish()

        fun loadMoreFinish()

        fun onFail(e: Throwable)
    }
}
