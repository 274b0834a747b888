/*
 * Data class holding one Boolean, isShow; equality and copies compare that flag.
 */
package com.renlevia.app.bean.eventbus

data class MineFragmentShowEvent(val isShow: Boolean)
