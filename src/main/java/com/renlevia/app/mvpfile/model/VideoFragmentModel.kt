/*
 * Fetches the video list asynchronously through the Retrofit food service and reports the outcome
 * to the presenter that created this model. The caller's isRefresh flag decides the result path:
 * true replaces the shown list and then calls refreshFinish, false appends to it and then calls
 * loadMoreFinish. Transport errors go straight to the presenter's onFail.
 */
package com.renlevia.app.mvpfile.model

import com.renlevia.app.bean.VideoInfoBean
import com.renlevia.app.bean.VideoResultBean
import com.renlevia.app.mvpfile.contract.VideoFragmentContract
import com.renlevia.app.mvpfile.presenter.VideoFragmentPresenter
import com.renlevia.app.net.RetrofitManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoFragmentModel(private val mPresenter : VideoFragmentPresenter) : VideoFragmentContract.Model{
    /**
     * lastVideoId is handed to the service unchanged, null included; this model keeps no paging
     * state of its own.
     */
    override fun getVideoList(isRefresh: Boolean, lastVideoId: String?) {
        RetrofitManager.getFoodServiceInstance().getVideoList(lastVideoId).enqueue(object : Callback<VideoResultBean> {
            override fun onFailure(call: Call<VideoResultBean>, t: Throwable) {
                mPresenter.onFail(t)
            }

            override fun onResponse(call: Call<VideoResultBean>, response: Response<VideoResultBean>) {
                // An unsuccessful response or null body is reported as a failure, like a transport
                // failure.
                if(response.isSuccessful && response.body() != null){
                    // The branch follows isRefresh alone, so a refresh call that still passes an
                    // id replaces the list.
                    if(isRefresh){
                        mPresenter.showVideoList(response.body()!!.list!!)
                        mPresenter.refreshFinish()
                    }else{
                        mPresenter.addVideoList(response.body()!!.list!!)
                        mPresenter.loadMoreFinish()
                    }
                } else mPresenter.onFail(Throwable("请求失败，请重试"))
            }
        })
    }

}
