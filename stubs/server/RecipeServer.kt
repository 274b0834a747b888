/*
 * Stand-in for the recipe API server (FoodService's host), which can't be had here. It serves every
 * FoodService path from recipes.json beside it, on this machine, doing the paging, tag filter,
 * keyword search, detail and author look-ups itself; /ytkapplicaton/anComicConfig answers a plain
 * stand-in ad configuration. Start it, then point the app at it with the settings food.api.url,
 * food.ad.url and food.image.url (see README).
 */
package com.renlevia.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class RecipeServer private constructor(private val server: HttpServer) {

    private val data = RecipeServer::class.java.getResourceAsStream("/recipes.json")!!.reader(Charsets.UTF_8)
            .use { JsonParser.parseReader(it).asJsonObject }
    private val recipes = data["recipes"].asJsonArray.map { it.asJsonObject }
    private val authors = data["authors"].asJsonObject

    val url = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Sets the app's address settings to this server. */
    fun pointAppHere() = apply {
        System.setProperty("food.api.url", url)
        System.setProperty("food.ad.url", url)
        System.setProperty("food.image.url", url + "image/")
    }

    private fun handle(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val page = query["page"]?.toIntOrNull() ?: 0
        val body: Any? = when (exchange.requestURI.path) {
            "/public/getRecomendRecipeListByClassId.shtml" ->
                result("list", recipes.page(page, RECOMMEND_PAGE_SIZE).map(::foodInfo))
            "/public/getAuthorRecipeListById.shtml" -> recipes.find { it["id"].asString == query["id"] }?.let { recipe ->
                result("list", recipes.filter { it["author"] == recipe["author"] && it != recipe }.map(::foodInfo))
            }
            "/public/getRecipeDetails.shtml" ->
                recipes.find { it["id"].asString == query["id"] }?.let { result("data", detail(it)) }
            "/public/getSubClassListByClassId.shtml" -> result("list", data["tagGroups"])
            "/public/getContentsByTag.shtml" -> result("list", recipes.filter { recipe ->
                recipe["tags"].asJsonArray.any { it.asString == query["tags"] }
            }.page(page, TAG_PAGE_SIZE).map(::tagContent))
            "/public/searchRecipe.shtml" -> {
                val keyWord = query["queryString"] ?: ""
                val found = recipes.filter { keyWord in it["name"].asString || keyWord in it["description"].asString }
                result("contentList", found.drop(query["begin"]?.toIntOrNull() ?: 0).map(::foodInfo))
            }
            "/public/getVideoShowList.shtml" -> {
                val videos = data["videos"].asJsonArray.map { it.asJsonObject }
                val after = videos.indexOfFirst { it["id"].asString == query["id"] } + 1
                result("list", videos.drop(after).take(VIDEO_PAGE_SIZE).map { video(it) })
            }
            "/ytkapplicaton/anComicConfig" -> mapOf("state" to "1", "showAd" to false)
            else -> null
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun <T> List<T>.page(page: Int, size: Int) = drop(page * size).take(size)

    private fun result(name: String, value: Any?) = mapOf("state" to "1", "message" to "ok", name to value)

    private fun user(recipeOrVideo: JsonObject) = authors[recipeOrVideo["author"].asString].asJsonObject

    private fun foodInfo(recipe: JsonObject) = mapOf(
            "id" to recipe["id"], "name" to recipe["name"], "imageid" to recipe["imageid"], "tag" to recipe["tag"],
            "user" to user(recipe),
            "infos" to mapOf("viewCount" to recipe["viewCount"], "likeCount" to recipe["likenum"],
                    "likenum" to recipe["likenum"], "collectnum" to recipe["collectnum"]))

    private fun tagContent(recipe: JsonObject) = mapOf(
            "id" to recipe["id"], "name" to recipe["name"], "imageid" to recipe["imageid"],
            "authorname" to user(recipe)["nickname"], "authorimageid" to user(recipe)["imageid"],
            "likeCount" to recipe["likenum"].asString, "collectCount" to recipe["collectnum"].asString)

    private fun detail(recipe: JsonObject) = mapOf(
            "id" to recipe["id"], "title" to recipe["name"], "description" to recipe["description"],
            "imageid" to recipe["imageid"], "user" to user(recipe),
            "info" to mapOf("likenum" to recipe["likenum"], "collectnum" to recipe["collectnum"]),
            "materialList" to recipe["materials"].asJsonArray.map {
                mapOf("name" to it.asJsonArray[0], "dosage" to it.asJsonArray[1])
            },
            "stepList" to recipe["steps"].asJsonArray.mapIndexed { i, step ->
                mapOf("details" to step, "imageid" to "${recipe["imageid"].asString}_step${i + 1}")
            },
            "tipList" to JsonArray())

    private fun video(video: JsonObject) = mapOf(
            "id" to video["id"], "title" to video["title"], "imageid" to video["imageid"],
            "duration" to video["duration"], "playTime" to video["playTime"], "author" to user(video),
            "url" to url + video["url"].asString)

    companion object {
        const val RECOMMEND_PAGE_SIZE = 2
        const val TAG_PAGE_SIZE = 2
        const val VIDEO_PAGE_SIZE = 3

        /** Starts on a free port of this machine. */
        fun start() = RecipeServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
    }
}
