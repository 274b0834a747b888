/*
 * Holds a mutable name and value pair, and its toString prints both in quotes.
 */
package com.renlevia.app.bean

data class AppInfoBean(var name: String,var value: String) {
    override fun toString(): String {
        return "AppInfoBean(name='$name', value='$value')"
    }

}
