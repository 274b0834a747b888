/*
 * Wraps a state, a message and a VideoInfoBean list, all nullable, and equals, hashCode and copy
 * see only the bean string.
 */
package com.renlevia.app.bean

import java.io.Serializable

data class VideoResultBean(private val bean: String) : Serializable {
    override fun toString(): String {
        return "VideoResultBean(bean=$bean)"
    }

    var state: String? = null
    var message: String? = null
    var list: List<VideoInfoBean>? = null
}
