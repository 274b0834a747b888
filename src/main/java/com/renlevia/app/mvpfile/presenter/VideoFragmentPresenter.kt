package com.renlevia.app.mvpfile.presenter

import com.renlevia.app.bean.VideoInfoBean
import com.renlevia.app.mvpfile.contract.VideoFragmentContract
import com.renlevia.app.mvpfile.model.VideoFragmentModel
import com.renlevia.app.utils.LogUtils

/**
 * Forwards video-list requests to its own VideoFragmentModel and relays the model's callbacks to
 * the view. A refresh result arrives through showVideoList and is followed by refreshFinish, a
 * load-more result through addVideoList and then loadMoreFinish, and failures through onFail.
 */
class VideoFragmentPresenter(private val mView : VideoFragmentContract.View) : VideoFragmentContract.Presenter {

    private val videoFragmentModel : VideoFragmentModel = VideoFragmentModel(this)

    override fun getVideoList(isRefresh : Boolean, lastVideoId: String?) {
        videoFragmentModel.getVideoList(isRefresh, lastVideoId)
    }

    override fun showVideoList(list: List<VideoInfoBean>) {
        mView.showVideoList(list)
    }

    override fun addVideoList(list: List<VideoInfoBean>) {
        // Logs the size of each appended batch at error level before the view receives it, so a
        // batch of 10 logs "list==10".
        LogUtils.e("VideoFragmentPresenter addVideoList list==" + list.size )
        mView.addVideoList(list)
    }

    override fun refreshFinish() {
        mView.refreshFinish()
    }

    override fun loadMoreFinish() {
        mView.loadMoreFinish()
    }

    override fun onFail(e: Throwable) {
        mView.onFail(e)
    }
}
