/*
 * Splits a recipe detail screen into MVP roles. The Model starts requests by id, and the Presenter
 * relays the results, the author's recipe list or a Throwable to the View through methods of the
 * same names.
 */
package com.renlevia.app.mvpfile.contract

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.RecipeBean

interface DetailActivityContract {

    interface Model {
        fun getDetailInfo(id: String?)

        fun getAuthorRelated(id: String)
    }

    interface View {
        fun showDetailInfo(bean: RecipeBean)

        fun onFail(e: Throwable)

        fun showAuthorList(list: List<FoodInfoBean>)
    }

    interface Presenter {
        fun getDetailInfo(id: String?)

        fun showDetailInfo(bean: RecipeBean)

        fun onFail(e: Throwable)

        fun showAuthorList(list: List<FoodInfoBean>)
    }
}
