/*
 * Declares the MVP roles for a paged FoodInfoBean list and a tag list; results pass Model →
 * Presenter → View through methods of the same names. The page is a String. isRefresh picks
 * showFoodInfo with refreshFinish or addFoodInfo with loadMoreFinish.
 */
package com.renlevia.app.mvpfile.contract

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.TagBean

interface HomeFragmentContract {

    interface Model {
        fun getFoodInfo(page: String, isRefresh: Boolean)
    }

    interface View {
        fun showFoodInfo(list: List<FoodInfoBean>)

        fun refreshFinish()

        fun loadMoreFinish()

        fun addFoodInfo(list: List<FoodInfoBean>)

        fun showTagInfo(list: List<TagBean>)

        fun onFail(e: Throwable)
    }

    interface Presenter {
        fun getFoodInfo(page: String, isRefresh: Boolean)

        fun showFoodInfo(list: List<FoodInfoBean>)

        fun refreshFinish()

        fun loadMoreFinish()

        fun addFoodInfo(list: List<FoodInfoBean>)

        fun showTagInfo(list: List<TagBean>)

        fun onFail(e: Throwable)
    }
}
