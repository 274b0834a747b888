/*
 * Covers MainActivity's bottom navigation, its start-up work and its back-key exit. Tabs are
 * switched by setting selectedItemId and then idling the main looper, so fragment transactions and
 * posted work finish. Recorder, registered on the default EventBus, collects the events the
 * switches post. The exit test installs a SecurityManager that turns System.exit into an Exit
 * exception, and removes it in finally.
 */
package com.renlevia.app

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.KeyEvent
import com.renlevia.app.bean.eventbus.MineFragmentShowEvent
import com.renlevia.app.bean.eventbus.StopVideoEvent
import com.renlevia.app.ui.activity.MainActivity
import com.renlevia.app.ui.fragment.HomeFragment
import com.renlevia.app.ui.fragment.MineFragment
import com.renlevia.app.ui.fragment.VideoFragment
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.security.Permission
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    /**
     * Subscribes to both event types the tabs post and keeps them in arrival order. It is
     * unregistered in finally because the default EventBus is a process-wide instance.
     */
    class Recorder {
        val events = mutableListOf<Any>()

        @Subscribe
        fun on(event: StopVideoEvent) {
            events += event
        }

        @Subscribe
        fun on(event: MineFragmentShowEvent) {
            events += event
        }
    }

    @Test
    fun startsOnTheHomeTab() {
        val activity = startMain()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(R.id.home, navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("home") is HomeFragment)
        assertTrue(texts(navigation).containsAll(listOf("首页", "视频", "我的")))
    }

    @Test
    fun setUpRunsTheSdksAndTheDelayedUpgradeCheck() {
        startMain()
        // Setup alone has run the SDK initialisation, so UMConfigure already reports it.
        assertTrue(UMConfigure.getInitStatus())
        val upgradeLog = { ShadowLog.getLogs().any { it.msg.startsWith("MainActivity updateInfo==") } }
        // No upgrade log after 5 seconds of looper time, but one after 6 in all. The check is
        // therefore posted with a delay of more than 5 and at most 6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(upgradeLog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(upgradeLog())
    }

    @Test
    fun theTabsKeepOneFragmentEachAndPostTheirEvents() {
        val activity = startMain()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        val fragments = activity.supportFragmentManager
        val home = fragments.findFragmentByTag("home")!!
        val recorder = Recorder()
        EventBus.getDefault().register(recorder)
        try {
            // Switching to video posts no event, as the still-empty recorder shows.
            navigation.selectedItemId = R.id.video
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragments.findFragmentByTag("video") is VideoFragment)
            assertTrue(home.isHidden)
            assertEquals(emptyList<Any>(), recorder.events)

            navigation.selectedItemId = R.id.mine
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragments.findFragmentByTag("mine") is MineFragment)
            // Showing mine posts MineFragmentShowEvent(true) and then StopVideoEvent(true). The
            // list comparison uses each event's equals.
            assertEquals(listOf(MineFragmentShowEvent(true), StopVideoEvent(true)), recorder.events)

            navigation.selectedItemId = R.id.home
            shadowOf(Looper.getMainLooper()).idle()
            // assertSame shows the home fragment is reused, not recreated, when its tab comes
            // back.
            assertSame(home, fragments.findFragmentByTag("home"))
            assertFalse(home.isHidden)
            assertTrue(fragments.findFragmentByTag("mine")!!.isHidden)
            assertTrue(fragments.findFragmentByTag("video")!!.isHidden)
            assertEquals(StopVideoEvent(true), recorder.events.last())
        } finally {
            EventBus.getDefault().unregister(recorder)
        }
    }

    @Test
    fun aRecreatedActivityShowsOneTabAtATime() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.video
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity with its fragments restored. Afterwards home
        // is shown and video hidden, so the two are never visible together.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = controller.get().supportFragmentManager
        assertEquals(listOf(false, true), listOf("home", "video").map { fragments.findFragmentByTag(it)!!.isHidden })
    }

    /**
     * Thrown in place of exiting, so the JVM running the tests stays up.
     */
    class Exit : SecurityException()

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val activity = startMain()
        /**
         * The first back is consumed and only shows the confirm toast.
         */
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再按一次退出应用", toast())
        /**
         * checkPermission is left empty so the manager permits every other operation. checkExit
         * throws, which turns a System.exit call into Exit.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit()
        })
        try {
            // The second back reaches System.exit, which surfaces here as Exit. If the call
            // returns instead, the AssertionError fails the test.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            throw AssertionError("the second back did not leave")
        } catch (left: Exit) {
        } finally {
            // The manager is removed in finally so later tests exit normally.
            System.setSecurityManager(null)
        }
    }
}
