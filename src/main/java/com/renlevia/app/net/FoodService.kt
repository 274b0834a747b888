package com.renlevia.app.net

import com.renlevia.app.bean.DetailResultBean
import com.renlevia.app.bean.FoodResultBean
import com.renlevia.app.bean.SearchResultBean
import com.renlevia.app.bean.TagContentResultBean
import com.renlevia.app.bean.TagResultBean
import com.renlevia.app.bean.VideoResultBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
Retrofit的接口注释说明：

    使用@GET/@POST指定请求方式
    使用注解指定请求参数

        @Query：链接参数

        @Part和@Field：表单提交

        @Body：定义JSON提交参数

    使用@HEAD和@OPTIONS：请求头的操作
 */
interface FoodService {

    /**
     * 首页获取推荐列表
     */
    @GET("/public/getRecomendRecipeListByClassId.shtml")
    fun getRecommend(
            @Query("classid") classid: String = "260756202",
            @Query("page") page: String = "0"
    ): Call<FoodResultBean>


    /**
     * 作者首页获取
     */

    @GET("/public/getAuthorRecipeListById.shtml")
    fun getAuthorRecipe(
            @Query("id") id: String): Call<FoodResultBean>


    /**
     * 获取某个菜谱的详情
     */

    @GET("/public/getRecipeDetails.shtml")
    fun getDetail(
            @Query("id") id: String): Call<DetailResultBean>


    /**
     * 获取标签列表
     */
    @GET("/public/getSubClassListByClassId.shtml")
    fun getTagList(
            @Query("classid") classid: String = "260756202"): Call<TagResultBean>


    /**
     * 获取某个标签下的菜谱
     */
    @GET("/public/getContentsByTag.shtml")
    fun getTagContentList(
            @Query("tags") tags: String,
            @Query("page") page: String): Call<TagContentResultBean>


    /**
     * 获取搜索结果
     */
    @GET("/public/searchRecipe.shtml")
    fun getSearchResult(
            @Query("v") v: String = "1",
            @Query("begin") begin: String = "0",
            @Query("queryString") queryString: String): Call<SearchResultBean>


    /**
     * 获取视频列表，id 可为 null
     */
    @GET("/public/getVideoShowList.shtml")
    fun getVideoList(
            @Query("id") id: String?): Call<VideoResultBean>


}
