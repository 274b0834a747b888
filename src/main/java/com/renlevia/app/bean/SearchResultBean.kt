/*
 * Wraps a nullable contentList of FoodInfoBean, and toString shows only the bean string.
 */
package com.renlevia.app.bean

data class SearchResultBean(private val bean:String) {
    override fun toString(): String {
        return "SearchResultBean(bean=$bean)"
    }

    var contentList :List<FoodInfoBean>?=null

}
