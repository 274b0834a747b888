package com.renlevia.app.net.api

import android.os.Build

/**
 * Who is asking: sent as JSON in the X-Client-Info header.
 */
class HeaderParams {
    val packageName = "com.renlevia.app"
    val appVersion = "1.0"
    val channel = "_xiaomi"
    val osVersion: String = Build.VERSION.RELEASE
    val model: String = Build.MODEL
}
