/*
 * Holds a state, a message and one RecipeBean; reading data before it is assigned throws.
 */
package com.renlevia.app.bean

data class DetailResultBean(private val bean: String) {
    var state: String? = null
    var message: String? = null
    lateinit var data: RecipeBean
}
