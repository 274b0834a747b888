/*
 * Top-level helpers. lg writes through LogUtils, one form prefixing the caller's simple class
 * name. The EventBus helpers register or unregister on the default bus, and the Fragment forms
 * pass the fragment itself.
 */
package com.renlevia.app.utils

import android.support.v4.app.Fragment
import android.widget.Toast

import org.greenrobot.eventbus.EventBus

fun lg(any: Any, msg: String) {
    LogUtils.e("${any.javaClass.simpleName} $msg")
}

fun lg(msg: String) {
    LogUtils.e(msg)
}

fun Fragment.toast(msg: String) {
    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
}

fun registerEventBus(subscriber: Any) {
    EventBus.getDefault().register(subscriber)
}

fun Fragment.registerEventBus() {
    registerEventBus(this)
}

fun unRegisterEventBus(subscriber: Any) {
    EventBus.getDefault().unregister(subscriber)
}

fun Fragment.unRegisterEventBus() {
    unRegisterEventBus(this)
}
