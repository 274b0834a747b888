/*
 * Declares a keyword search whose FoodInfoBean results or Throwable are passed from the Model
 * through the Presenter to the View under matching names.
 */
package com.renlevia.app.mvpfile.contract

import com.renlevia.app.bean.FoodInfoBean

interface SearchActivityContract {


    interface Model {
        fun getSearchResult(keyWord: String)
    }

    interface View {
        fun showSearchResult(list: List<FoodInfoBean>)

        fun onFail(throwable: Throwable)
    }


    interface Presenter {
        fun getSearchResult(keyWord: String)

        fun showSearchResult(list: List<FoodInfoBean>)

        fun onFail(throwable: Throwable)
    }

}
