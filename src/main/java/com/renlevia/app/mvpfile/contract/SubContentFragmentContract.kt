/*
 * Declares a TagContentBean list fetched by a title and an Int page. Results pass Model →
 * Presenter → View through paired show/add callbacks, with separate finish calls for refresh and
 * load-more.
 */
package com.renlevia.app.mvpfile.contract

import com.renlevia.app.bean.TagContentBean

interface SubContentFragmentContract {

    interface Model {

        fun getContent(title: String, page: Int)
    }

    interface View {
        fun showContent(list: List<TagContentBean>)

        fun addContent(list: List<TagContentBean>)

        fun refreshFinish()

        fun loadMoreFinish()

        fun onFail(e: Throwable)
    }

    interface Presenter {

        fun getContent(title: String, page: Int)

        fun showContent(list: List<TagContentBean>)

        fun addContent(list: List<TagContentBean>)

        fun refreshFinish()

        fun loadMoreFinish()

        fun onFail(e: Throwable)
    }
}
