package com.renlevia.app.mvpfile.model

import com.renlevia.app.bean.SearchResultBean
import com.renlevia.app.mvpfile.contract.SearchActivityContract
import com.renlevia.app.mvpfile.presenter.SearchActivityPresenter
import com.renlevia.app.net.RetrofitManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchActivityModel(private val mPresenter: SearchActivityPresenter) :
    SearchActivityContract.Model {

    /**
     * Each call enqueues a new request and earlier ones are not cancelled, so results of rapid
     * searches can arrive out of order.
     */
    override fun getSearchResult(keyWord: String) {

        // only the keyword is passed, the other query parameters keep their defaults
        RetrofitManager.getFoodServiceInstance()
            .getSearchResult(queryString = keyWord)
            .enqueue(object : Callback<SearchResultBean> {
                override fun onFailure(call: Call<SearchResultBean>, t: Throwable) {
                    mPresenter.onFail(t)
                }

                override fun onResponse(
                    call: Call<SearchResultBean>,
                    response: Response<SearchResultBean>
                ) {
                    // A non-2xx status or null body is reported as a failure; a null contentList
                    // ends here: neither showSearchResult nor onFail is called.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.contentList != null) {
                            mPresenter.showSearchResult(response.body()!!.contentList!!)
                        }
                    } else mPresenter.onFail(Throwable("请求失败，请重试"))
                }

            })
    }

}
