/*
 * With the default level, NONE, it only passes each call on. setLevel returns the interceptor so
 * it can be chained while building the client, and @Volatile lets the level change while calls run
 * on other threads.
 */
package com.renlevia.app.net.api

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its response through the Logger: the lines, at HEADERS the headers too,
 * at BODY the bodies as well.
 */
class LoggingInterceptor(private val logger: Logger) : Interceptor {

    /**
     * The >= checks rely on this declaration order, with HEADERS and BODY after BASIC.
     */
    enum class Level { NONE, BASIC, HEADERS, BODY }

    @Volatile
    private var level = Level.NONE

    fun setLevel(level: Level): LoggingInterceptor {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        logger.log("--> ${request.method()} ${request.url()}")
        if (level >= Level.HEADERS) logger.log(request.headers().toString())
        val body = request.body()
        if (level == Level.BODY && body != null) {
            val buffer = Buffer()
            // The request body is written into a separate buffer and read as UTF-8 text for the
            // log; the request passed on is unchanged.
            body.writeTo(buffer)
            logger.log(buffer.readUtf8())
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Elapsed nanoseconds divided by 1,000,000 gives whole milliseconds, so 2,500,000 ns logs
        // as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        logger.log("<-- ${response.code()} ${response.message()} ${response.request().url()} (${tookMs}ms)")
        if (level >= Level.HEADERS) logger.log(response.headers().toString())
        // peekBody copies the body without consuming it, so the caller can still read the returned
        // response.
        if (level == Level.BODY) logger.log(response.peekBody(Long.MAX_VALUE).string())
        return response
    }
}
