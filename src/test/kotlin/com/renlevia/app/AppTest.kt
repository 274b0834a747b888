package com.renlevia.app

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.yuntk.fairy.db.DaoManager
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.net.FoodService
import com.renlevia.app.net.RetrofitManager
import com.renlevia.app.ui.activity.MainActivity
import com.renlevia.stub.RecipeServer
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/** The stand-in server for every test, the store reset before each, and what a user does and sees. */
abstract class AppTest {

    @Before
    fun resetStore() {
        DaoManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** After each test (the next one's screens start before its @Before), the app's own service again. */
    @After
    fun resetService() {
        foodService.set(null, null)
    }

    private val foodService = RetrofitManager::class.java.getDeclaredField("foodService").apply { isAccessible = true }

    /** Until the next test, the app's recipe calls go to [url]: a closed port fails them. */
    fun serveFrom(url: String) {
        val service = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
        foodService.set(null, service.create(FoodService::class.java))
    }

    /** A server of the test's own that answers every call with [status] and [body]; gives its address. */
    fun answering(status: Int, body: String): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            exchange.sendResponseHeaders(status, body.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        http.start()
        return "http://127.0.0.1:${http.address.port}/"
    }

    /** Binds one row to each item in turn, as a list that recycles the row does; gives the row. */
    fun <T> BaseRecyclerAdapter<T>.rowBoundTo(vararg items: T): View {
        updateWithClear(items.toList())
        val holder = onCreateViewHolder(FrameLayout(context), 0)
        items.indices.forEach { onBindViewHolder(holder, it) }
        return holder.itemView
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Pulls down: the layout refreshes and calls its listener, as SwipeRefreshLayout does; waits for the end. */
    fun pullDown(layout: SwipeRefreshLayout) {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the refresh") { !layout.isRefreshing }
    }

    /** Scrolls the list to its end and drags a finger up on the layout. */
    fun pullUp(layout: ViewGroup, list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    companion object {
        val server: RecipeServer by lazy { RecipeServer.start().pointAppHere() }

        init {
            server
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
