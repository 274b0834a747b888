/*
 * Carries a nullable name and dosage, but equality and copy compare only the bean string.
 */
package com.renlevia.app.bean

import java.io.Serializable

data class MaterialBean(private val bean:String): Serializable{
    var name: String? = null
    var dosage: String? = null
}
