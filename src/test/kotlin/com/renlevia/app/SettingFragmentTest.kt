/*
 * Tests the settings rows on the mine tab, AboutUsActivity and AppInfoActivity. The update row
 * calls Bugly's Beta.checkUpgrade, so the test captures System.err to see that call in the printed
 * trace. The AppInfo test changes the shared LogUtils.mDebuggable and puts it back to 7 in
 * finally.
 */
package com.renlevia.app

import android.content.Intent
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.renlevia.app.ui.activity.AboutUsActivity
import com.renlevia.app.ui.activity.AppInfoActivity
import com.renlevia.app.utils.LogUtils
import com.renlevia.app.view.ToolBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest : AppTest() {

    @Test
    fun theRowsOpenFeedbackCheckForUpdatesAndOpenAboutUs() {
        val activity = startMain()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.mine
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.rl_mine_feedback).performClick()
        // The feedback row starts an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, nextStarted()!!.action)
        // Bugly's update check can't reach its server here and prints why, from inside Beta.checkUpgrade
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // The PrintStream autoflushes, so the trace is in the buffer before it is read. System.err
        // is restored even if the click throws.
        System.setErr(PrintStream(err, true))
        try {
            activity.findViewById<View>(R.id.rl_mine_update).performClick()
        } finally {
            System.setErr(stderr)
        }
        assertTrue(err.toString().contains("at com.tencent.bugly.beta.Beta.checkUpgrade"))
        activity.findViewById<View>(R.id.rl_about_us).performClick()
        assertEquals(AboutUsActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aboutUsShowsTheVersionAndFiveTapsOnTheIconOpenTheAppInfo() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("1.0", activity.findViewById<TextView>(R.id.appVersion).text)
        val icon = activity.findViewById<View>(R.id.iv_appIcon)
        // Four taps start nothing; the fifth opens AppInfoActivity.
        repeat(4) { icon.performClick() }
        assertNull(nextStarted())
        icon.performClick()
        assertEquals(AppInfoActivity::class.java.name, nextStarted()!!.component!!.className)
        // Tapping the toolbar's first child finishes the activity.
        activity.findViewById<ToolBar>(R.id.toolBar).getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAppInfoRowsShowAndOpenLogAndCloseLogSwitchTheLog() {
        val activity = Robolectric.buildActivity(AppInfoActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.info_recycler)
        // texts keeps empty strings, so rows without a value still add an entry. With two texts
        // per row, child 3 is OpenLog and child 4 is CloseLog.
        assertEquals(listOf("版本号", "1.0", "版本代号", "20010", "版本渠道", "_xiaomi", "OpenLog", "", "CloseLog", ""), texts(rows))
        try {
            rows.getChildAt(4).performClick()
            // CloseLog sets mDebuggable to 0 and OpenLog sets it to 7, each with its own toast.
            assertEquals(listOf(0, "关闭日志"), listOf(LogUtils.mDebuggable, toast()))
            rows.getChildAt(3).performClick()
            assertEquals(listOf(7, "开启日志"), listOf(LogUtils.mDebuggable, toast()))
        } finally {
            LogUtils.mDebuggable = 7
        }
    }
}
