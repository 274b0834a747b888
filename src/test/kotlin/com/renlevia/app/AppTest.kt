package com.renlevia.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.yuntk.fairy.db.DaoManager
import com.renlevia.stub.RecipeServer
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** The stand-in server for every test, the store reset before each, and waits on the main looper. */
abstract class AppTest {

    @Before
    fun resetStore() {
        DaoManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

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
