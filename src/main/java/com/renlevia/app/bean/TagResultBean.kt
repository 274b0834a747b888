/*
 * Has the same shape as TagContentResultBean but lists TagBean, and here the bean string itself
 * may be null.
 */
package com.renlevia.app.bean

data class TagResultBean(private val bean:String?) {
    var state: String? = null
    var message: String? = null
    var list: List<TagBean>? = null
    override fun toString(): String {
        return "TagResultBean(bean=$bean)"
    }

}
