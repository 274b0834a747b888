package com.renlevia.app

import android.support.design.widget.BottomNavigationView
import com.renlevia.app.ui.activity.MainActivity
import com.renlevia.app.ui.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun startsOnTheHomeTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(R.id.home, navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("home") is HomeFragment)
        waitFor("the home feed") { texts(activity.window.decorView).contains("搜索菜谱") }
    }
}
