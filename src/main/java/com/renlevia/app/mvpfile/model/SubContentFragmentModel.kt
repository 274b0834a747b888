package com.renlevia.app.mvpfile.model

import com.renlevia.app.bean.TagContentBean
import com.renlevia.app.bean.TagContentResultBean
import com.renlevia.app.mvpfile.contract.SubContentFragmentContract
import com.renlevia.app.mvpfile.presenter.SubContentFragmentPresenter
import com.renlevia.app.net.RetrofitManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the tag-content request and reports every outcome back to the presenter that created this
 * model.
 */
class SubContentFragmentModel (private val mPresenter: SubContentFragmentPresenter) : SubContentFragmentContract.Model{
    override fun getContent(title: String, page: Int) {
        // The page goes out as its decimal string, so page 2 is sent as "2".
        RetrofitManager.getFoodServiceInstance().getTagContentList(title, page.toString()).enqueue(object : Callback<TagContentResultBean>{
            override fun onFailure(call: Call<TagContentResultBean>, t: Throwable) {
                mPresenter.onFail(t)
            }

            override fun onResponse(call: Call<TagContentResultBean>, response: Response<TagContentResultBean>) {
                // Only a successful response with a non-null list reaches the presenter; a non-2xx
                // status or a null body is reported as a failure.
                if(response.isSuccessful && response.body() != null){
                    if(response.body()?.list != null){
                        // Page 0 replaces the shown list and ends a refresh; any other page
                        // appends and ends a load-more.
                        if(page == 0){
                            mPresenter.showContent(response.body()!!.list!!)
                            mPresenter.refreshFinish()
                        }else{
                            mPresenter.addContent(response.body()!!.list!!)
                            mPresenter.loadMoreFinish()
                        }
                    }
                } else mPresenter.onFail(Throwable("请求失败，请重试"))
            }

        })
    }

}
