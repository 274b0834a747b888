package com.renlevia.app.bean

import java.io.Serializable

/**
 * Counts of a recipe; stored in FoodInfoBean through ViewConverter.
 */
data class ViewBean(private val bean: String) : Serializable {
    var likenum = 0
    var collectnum = 0
    var viewCount = 0
    var likeCount = 0
}
