/*
 * Fetches a recipe's details and an author's recipe list over Retrofit and reports each outcome to
 * the presenter passed in. Both methods enqueue asynchronous calls, so results arrive later
 * through showDetailInfo, showAuthorList or onFail, never as return values. Transport errors
 * forward Retrofit's Throwable unchanged, while a non-2xx status or an empty body becomes a
 * Throwable with a fixed message.
 */
package com.renlevia.app.mvpfile.model

import android.text.TextUtils

import com.renlevia.app.bean.DetailResultBean
import com.renlevia.app.bean.FoodResultBean
import com.renlevia.app.mvpfile.contract.DetailActivityContract
import com.renlevia.app.mvpfile.presenter.DetailActivityPresenter
import com.renlevia.app.net.RetrofitManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailActivityModel(private val mPresenter: DetailActivityPresenter) :
    DetailActivityContract.Model {

    override fun getDetailInfo(id: String?) {
        // A null or empty id returns at once: no request is sent and the presenter gets no
        // callback.
        if (!TextUtils.isEmpty(id)) {
            RetrofitManager.getFoodServiceInstance()
                .getDetail(id!!)
                .enqueue(object : Callback<DetailResultBean> {
                    override fun onFailure(call: Call<DetailResultBean>, t: Throwable) {
                        // Network and response-conversion errors arrive here instead of in
                        // onResponse.
                        mPresenter.onFail(t)
                    }

                    override fun onResponse(
                        call: Call<DetailResultBean>,
                        response: Response<DetailResultBean>
                    ) {
                        // A non-2xx status or null body is reported as a failure, like the errors
                        // that Retrofit passes to onFailure.
                        if (response.isSuccessful && response.body() != null) {
                            mPresenter.showDetailInfo(response.body()!!.data)
                        } else mPresenter.onFail(Throwable("请求失败，请重试"))
                    }

                })

        }
    }

    /**
     * Unlike getDetailInfo, the id is not checked, so a request is always sent.
     */
    override fun getAuthorRelated(id: String) {

        RetrofitManager.getFoodServiceInstance()
            .getAuthorRecipe(id)
            .enqueue(object : Callback<FoodResultBean> {
                override fun onFailure(call: Call<FoodResultBean>, t: Throwable) {
                    mPresenter.onFail(t)
                }

                override fun onResponse(
                    call: Call<FoodResultBean>,
                    response: Response<FoodResultBean>
                ) {
                    // Only a 2xx response with a body reaches showAuthorList; an empty list is
                    // still delivered as a success.
                    if (response.isSuccessful && response.body() != null) {
                        mPresenter.showAuthorList(response.body()!!.list)
                    } else mPresenter.onFail(Throwable("请求失败，请重试"))
                }

            })
    }
}
