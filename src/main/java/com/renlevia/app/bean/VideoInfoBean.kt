/*
 * Holds a title, url, image id, author and two integer fields, duration and playTime, that default
 * to zero.
 */
package com.renlevia.app.bean

import java.io.Serializable

/**
 * Only bean drives equals, hashCode and copy, so a copy resets every body field to its default.
 */
data class VideoInfoBean(private val bean: String) : Serializable {
    var duration = 0
    var imageid: String? = null
    var author: UserBean? = null
    var playTime = 0
    var id: String? = null
    var title: String? = null
    var url: String? = null

    override fun toString(): String {
        return "VideoInfoBean(bean=$bean)"
    }


}
