/*
 * Builds the Retrofit instances behind the two service interfaces, each created once on first use
 * through lazy. Ad requests go through a shared OkHttpClient that adds an X-Client-Info JSON
 * header to every request and logs full bodies. Food requests use a Retrofit with no client set,
 * so they get neither that header nor the logging. Both base URLs can be overridden by system
 * properties, which are read only when each instance is first built.
 */
package com.renlevia.app.net

import com.renlevia.app.net.api.HeaderParams
import com.renlevia.app.net.api.Logger
import com.renlevia.app.net.api.LoggingInterceptor
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 用属性委托创建单例
 */
object RetrofitFactory {

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees the request
     * after the header is attached; the header JSON is rebuilt from a new HeaderParams on every
     * request.
     */
    internal val okHttpClient: OkHttpClient by lazy {
        //日志显示级别
        val level = LoggingInterceptor.Level.BODY
        //新建log拦截器
        val loggingInterceptor = LoggingInterceptor(Logger()).apply { setLevel(level) }
        //添加信息头
        val headerInterceptor = Interceptor { chain ->
            val request = chain.request().newBuilder()
                        .addHeader("X-Client-Info", Gson().toJson(HeaderParams()))
                        .build()
            chain.proceed(request)
        }
        //OkHttp进行添加拦截器headerInterceptor和loggingInterceptor
        val httpClient = OkHttpClient().newBuilder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(9, TimeUnit.SECONDS)
                .build()
        return@lazy httpClient
    }

    /**
     * Same body-level logging and 9 second connect timeout as okHttpClient, but without the
     * X-Client-Info header.
     */
    private val okHttpClientNoInterceptor: OkHttpClient by lazy {
        //日志显示级别
        val level = LoggingInterceptor.Level.BODY
        //新建log拦截器
        val loggingInterceptor = LoggingInterceptor(Logger()).apply { setLevel(level) }
        //OkHttp进行添加拦截器loggingInterceptor
        val httpClient = OkHttpClient().newBuilder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(9, TimeUnit.SECONDS)
                .build()
        return@lazy httpClient
    }

    /**
     * Because it uses okHttpClient, every AdService call carries the header and is logged; the
     * RxJava2 adapter is what allows getADConfig to return an Observable.
     */
    private val adService: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("food.ad.url", "http://203.0.113.46:8080/"))
                .client(okHttpClient)
                // 增加对rx的支持，指定的call工厂
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 指定Gson作为转换器
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
    /**
     * With no client set, Retrofit uses its own default OkHttpClient, so FoodService calls skip
     * the header, the logging and the 9 second timeout.
     */
    private val instanceV1: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("food.api.url", "https://api.ecook.cn/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * 创建API实例
     */
    fun getFoodServiceV1(): FoodService {
        return instanceV1.create(FoodService::class.java)
    }

    /**
     * 获取广告的配置信息实例
     */
    fun getFoodAdService(): AdService {
        return adService.create(AdService::class.java)
    }

}
