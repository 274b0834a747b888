/*
 * Holds an item's id, name, image, author name and image, and like and collect counts, all as
 * nullable strings.
 */
package com.renlevia.app.bean

data class TagContentBean(private val bean: String) {
    var id: String? = null
    var name: String? = null
    var imageid: String? = null
    var authorname: String? = null
    var authorimageid: String? = null
    var likeCount: String? = null
    var collectCount: String? = null
}
