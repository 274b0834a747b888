package com.renlevia.app.net

import io.reactivex.Observable

import retrofit2.http.GET

/**
 *
 * 广告接口服务
 */
interface AdService {
    //获取广告配置信息
    @GET("/ytkapplicaton/anComicConfig")
    fun getADConfig(): Observable<Any>
}
