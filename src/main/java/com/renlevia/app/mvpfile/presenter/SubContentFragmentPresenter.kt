package com.renlevia.app.mvpfile.presenter

import com.renlevia.app.bean.TagContentBean
import com.renlevia.app.mvpfile.contract.SubContentFragmentContract
import com.renlevia.app.mvpfile.model.SubContentFragmentModel

/**
 * Connects a tag-content view to a SubContentFragmentModel that is created with this presenter and
 * calls back into it. Requests go down with a title and a page number. Page 0 comes back through
 * showContent and then refreshFinish, and any other page, such as 2, comes back through addContent
 * and then loadMoreFinish.
 */
class SubContentFragmentPresenter(private val mView: SubContentFragmentContract.View) : SubContentFragmentContract.Presenter{
    private val subContentFragmentModel : SubContentFragmentModel = SubContentFragmentModel(this)
    /**
     * page stays an Int here, and the model sends it as its decimal string.
     */
    override fun getContent(title: String, page: Int) {
        subContentFragmentModel.getContent(title, page)
    }

    override fun showContent(list: List<TagContentBean>) {
        mView.showContent(list)
    }

    override fun addContent(list: List<TagContentBean>) {
        mView.addContent(list)
    }

    override fun onFail(e: Throwable) {
        mView.onFail(e)
    }

    override fun loadMoreFinish() {
        mView.loadMoreFinish()
    }

    override fun refreshFinish() {
        mView.refreshFinish()
    }


}
