/*
 * Relays detail-screen requests from the view to a DetailActivityModel that it builds and passes
 * itself to. The model answers through showDetailInfo, showAuthorList or onFail, and each of these
 * goes straight on to the view.
 */
package com.renlevia.app.mvpfile.presenter

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.RecipeBean
import com.renlevia.app.mvpfile.contract.DetailActivityContract
import com.renlevia.app.mvpfile.model.DetailActivityModel

class DetailActivityPresenter(private val mView: DetailActivityContract.View) : DetailActivityContract.Presenter{
    private val detailActivityModel : DetailActivityModel = DetailActivityModel(this)
    override fun getDetailInfo(id: String?) {
        detailActivityModel.getDetailInfo(id)
    }

    override fun showDetailInfo(bean: RecipeBean) {
        mView.showDetailInfo(bean)
    }

    override fun onFail(e: Throwable) {
        mView.onFail(e)
    }

    /**
     * Not marked override, so this is callable only through the concrete presenter type, not the
     * contract interface.
     */
    fun getAuthorRelated(id: String) {
        detailActivityModel.getAuthorRelated(id)
    }

    override fun showAuthorList(list: List<FoodInfoBean>) {
        mView.showAuthorList(list)
    }
}
