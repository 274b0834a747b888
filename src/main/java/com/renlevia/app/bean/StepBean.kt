/*
 * Holds an image id, a details text and an integer time that defaults to zero.
 */
package com.renlevia.app.bean

import java.io.Serializable

data class StepBean(private val bean: String): Serializable {
   var imageid: String? = null
   var details: String? = null
   var time = 0
}
