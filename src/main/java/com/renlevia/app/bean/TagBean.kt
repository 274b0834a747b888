/*
 * Holds an image id, name, id and tags list, all nullable, while equality and toString use only
 * bean.
 */
package com.renlevia.app.bean

data class TagBean(private val bean: String) {
   var imageid: String? = null
   var name: String? = null
   var id: String? = null
   var tags: List<String>? = null
   override fun toString(): String {
      return "TagBean(bean=$bean)"
   }
}
