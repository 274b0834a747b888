/*
 * A nickname and an image id; it is Serializable so FoodInfoBean can write it into a Parcel.
 */
package com.renlevia.app.bean

import java.io.Serializable

data class UserBean(private val bean: String) : Serializable {
    var nickname: String? = null
    var imageid: String? = null
}
