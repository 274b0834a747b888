package com.renlevia.app.net.api

import com.renlevia.app.utils.LogUtils

/**
 * Where LoggingInterceptor writes: LogUtils, so the app's log switch applies.
 */
class Logger {
    fun log(message: String) {
        LogUtils.e(message)
    }
}
