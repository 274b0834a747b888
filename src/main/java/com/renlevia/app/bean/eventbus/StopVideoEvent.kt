/*
 * Data class holding one mutable Boolean, stoped, which can be changed after construction.
 */
package com.renlevia.app.bean.eventbus

data class StopVideoEvent(var stoped: Boolean)
