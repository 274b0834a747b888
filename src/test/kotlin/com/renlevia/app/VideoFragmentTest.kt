/*
 * Runs the video tab under Robolectric against whatever feed the shared AppTest setup serves. Each
 * test reads the feed as the ids held by the RecyclerView's adapter. The tests cover paging by
 * pull gestures, an empty reply and a failure without a message, and stopping the current player
 * on an event or a tab change.
 */
package com.renlevia.app

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr
import com.renlevia.app.bean.VideoInfoBean
import com.renlevia.app.bean.eventbus.StopVideoEvent
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.ui.fragment.VideoFragment
import com.renlevia.app.view.pulltorefresh.PullRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest : AppTest() {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, already
     * switched to the video item of the bottom navigation.
     */
    private val activity = startMain().apply {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.video
    }
    /**
     * This is a getter, so it looks the view up on each access and always reads the current
     * screen.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_video)

    /**
     * The cast is unchecked because generics are erased. It throws ClassCastException only if the
     * adapter is not a BaseRecyclerAdapter at all.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ids() = (list.adapter as BaseRecyclerAdapter<VideoInfoBean>).list.map { it.id }

    @Test
    fun theFeedRefreshesAndLoadsMoreAfterTheLastVideo() {
        waitFor("the first videos") { ids() == listOf("501", "502", "503") }
        val layout = activity.findViewById<PullRefreshLayout>(R.id.videoRefreshLayout)
        assertTrue(texts(list).containsAll(listOf("小厨娘", "播放 37 次")))
        pullDown(layout)
        // A pull-down reloads the first page and replaces the rows instead of appending, so the
        // same three ids remain.
        assertEquals(listOf("501", "502", "503"), ids())
        // Each pull-up asks for the videos after the last row. The first pull-up adds three (504
        // to 506), the second adds only one, and the third finds none.
        pullUp(layout, list)
        waitFor("the videos after 503") { ids().size == 6 }
        assertEquals(listOf("504", "505", "506"), ids().drop(3))
        pullUp(layout, list)
        waitFor("the videos after 506") { ids().size == 7 }
        pullUp(layout, list)
        waitFor("the end") { toast() == "没有更多啦~~" }
        // The pull-up that finds nothing shows the toast and adds no rows.
        assertEquals(7, ids().size)
    }

    @Test
    fun anEmptyFeedAndAFailureWithoutMessageKeepTheScreen() {
        waitFor("the first videos") { ids().size == 3 }
        // From here on the server answers every request with an empty list, so the refresh clears
        // the three rows.
        serveFrom(answering(200, """{"list":[]}"""))
        pullDown(activity.findViewById(R.id.videoRefreshLayout))
        assertEquals(emptyList<String>(), ids())
        (activity.supportFragmentManager.findFragmentByTag("video") as VideoFragment).onFail(Throwable())
        // A Throwable built with no arguments has a null message, so the fragment falls back to
        // its default failure text.
        assertEquals("请求失败，请重试", toast())
    }

    @Test
    fun aStopVideoEventAndLeavingTheTabStopPlayback() {
        // The player view exists only once a row has been laid out.
        waitFor("a player row") { list.childCount > 0 }
        val player = list.getChildAt(0).findViewById<Jzvd>(R.id.videoPlay)
        // Registering the row's player as JzvdMgr's first floor makes it the current one, which
        // the next line checks.
        JzvdMgr.setFirstFloor(player)
        assertSame(player, JzvdMgr.getCurrentJzvd())
        EventBus.getDefault().post(StopVideoEvent(true))
        // Idling the main looper runs the queued work before the assertion, including the event
        // delivery.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(JzvdMgr.getCurrentJzvd())

        JzvdMgr.setFirstFloor(player)
        // Selecting another tab must also clear the current player, even with no event posted.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(JzvdMgr.getCurrentJzvd())
    }
}
