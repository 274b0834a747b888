/*
 * Holds a state, a message and a recipe list that starts empty rather than null.
 */
package com.renlevia.app.bean

data class FoodResultBean(private val bean: String) {
    var state: String? = null
    var message: String? = null
    var list: List<FoodInfoBean> = ArrayList()
}
