/*
 * Mediates between the home screen view and a HomeFragmentModel that receives this presenter at
 * construction. Food-list and tag requests pass down to the model, and its callbacks come back
 * here to be forwarded unchanged to the view. Replace and append each have their own callback and
 * finish signal.
 */
package com.renlevia.app.mvpfile.presenter

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.TagBean
import com.renlevia.app.mvpfile.contract.HomeFragmentContract
import com.renlevia.app.mvpfile.model.HomeFragmentModel

class HomeFragmentPresenter(private val view: HomeFragmentContract.View) : HomeFragmentContract.Presenter {

    private var homeFragmentModel : HomeFragmentModel = HomeFragmentModel(this)

    /**
     * page is passed on as a string, and isRefresh tells the model which view callbacks to use.
     */
    override fun getFoodInfo(page: String, isRefresh : Boolean) {
        homeFragmentModel.getFoodInfo(page, isRefresh)
    }

    override fun showFoodInfo(list: List<FoodInfoBean>) {
        view.showFoodInfo(list)
    }

    override fun addFoodInfo(list: List<FoodInfoBean>) {
        view.addFoodInfo(list)
    }

    override fun refreshFinish() {
        view.refreshFinish()
    }

    override fun loadMoreFinish() {
        view.loadMoreFinish()
    }

    override fun onFail(e: Throwable) {
        view.onFail(e)
    }

    /**
     * Not an override, so callers need the concrete presenter type to request tags.
     */
    fun getTagInfo() {
        homeFragmentModel.getTagInfo()
    }

    override fun showTagInfo(list: List<TagBean>) {
        view.showTagInfo(list)
    }
}
