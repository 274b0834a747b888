/*
 * Passes a search keyword to its own SearchActivityModel and forwards the model's reply to the
 * view. A reply arrives either as a result list through showSearchResult or as a Throwable through
 * onFail.
 */
package com.renlevia.app.mvpfile.presenter

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.mvpfile.contract.SearchActivityContract
import com.renlevia.app.mvpfile.model.SearchActivityModel

class SearchActivityPresenter(private val mView: SearchActivityContract.View) : SearchActivityContract.Presenter{
    private val searchActivityModel : SearchActivityModel = SearchActivityModel(this)
    override fun getSearchResult(keyWord: String) {
        searchActivityModel.getSearchResult(keyWord)
    }

    override fun showSearchResult(list: List<FoodInfoBean>) {
        mView.showSearchResult(list)
    }

    override fun onFail(throwable: Throwable) {
        mView.onFail(throwable)
    }
}
