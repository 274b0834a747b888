/*
 * Loads a page of recommended FoodInfoBean items and the tag list through Retrofit and pushes each
 * outcome into the HomeFragmentPresenter it was built with. Both calls are asynchronous.
 * getFoodInfo's isRefresh flag decides whether a page replaces or extends the shown list and which
 * finish callback follows. getTagInfo ends only in showTagInfo or onFail. The model keeps no state
 * between calls, so each request stands alone.
 */
package com.renlevia.app.mvpfile.model

import com.renlevia.app.bean.FoodResultBean
import com.renlevia.app.bean.TagResultBean
import com.renlevia.app.mvpfile.contract.HomeFragmentContract
import com.renlevia.app.mvpfile.presenter.HomeFragmentPresenter
import com.renlevia.app.net.RetrofitManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragmentModel(private val mPresenter: HomeFragmentPresenter) :
    HomeFragmentContract.Model {


    override fun getFoodInfo(page: String, isRefresh: Boolean) {
        // only the page is passed, the first query parameter keeps its default
        RetrofitManager.getFoodServiceInstance()
            .getRecommend(page = page)
            .enqueue(object : Callback<FoodResultBean> {
                override fun onFailure(call: Call<FoodResultBean>, t: Throwable) {
                    mPresenter.onFail(t)
                }

                override fun onResponse(
                    call: Call<FoodResultBean>,
                    response: Response<FoodResultBean>
                ) {
                    // A non-2xx status, a null body and an empty list are all reported as a
                    // failure, and the view's onFail ends its refresh or load-more.
                    if (response.isSuccessful) {
                        // A null body yields a null list here, which the check below treats like
                        // an empty one.
                        val list = response.body()?.list
                        // isNullOrEmpty also smart-casts list to non-null for the calls below.
                        if (list.isNullOrEmpty()) {
                            mPresenter.onFail(Throwable("请求失败，请重试"))
                            return
                        }

                        // For example, isRefresh true calls showFoodInfo(list) then
                        // refreshFinish(), and false calls addFoodInfo(list) then
                        // loadMoreFinish(); the data call always comes before the finish call.
                        if (isRefresh) {
                            mPresenter.showFoodInfo(list)
                            mPresenter.refreshFinish()
                        } else {
                            mPresenter.addFoodInfo(list)
                            mPresenter.loadMoreFinish()
                        }

                    } else mPresenter.onFail(Throwable("请求失败，请重试"))
                }

            })
    }


    /**
     * Not declared in HomeFragmentContract.Model, so callers need the concrete HomeFragmentModel
     * type to reach it.
     */
    fun getTagInfo() {
        RetrofitManager.getFoodServiceInstance()
            .getTagList()
            .enqueue(object : Callback<TagResultBean> {
                override fun onFailure(call: Call<TagResultBean>, t: Throwable) {
                    mPresenter.onFail(t)
                }

                override fun onResponse(
                    call: Call<TagResultBean>,
                    response: Response<TagResultBean>
                ) {
                    if (response.isSuccessful) {
                        // Unlike getFoodInfo, an empty tag list counts as success; only a null
                        // body or a null list fails.
                        if (response.body() == null || response.body()?.list == null) {
                            mPresenter.onFail(Throwable("请求失败，请重试"))
                            return
                        }
                        // The check above makes both non-null assertions hold for this response.
                        mPresenter.showTagInfo(response.body()!!.list!!)
                    } else mPresenter.onFail(Throwable("请求失败，请重试"))
                }

            })
    }
}
