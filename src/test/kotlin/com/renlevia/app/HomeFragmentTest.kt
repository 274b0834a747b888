package com.renlevia.app

import android.support.v7.widget.RecyclerView
import android.support.design.widget.TabLayout
import android.widget.TextView
import com.renlevia.app.ui.activity.SubActivity
import com.renlevia.app.view.pulltorefresh.PullRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {

    private val activity = startMain()
    private val list = activity.findViewById<RecyclerView>(R.id.home_recycler)
    private val layout = activity.findViewById<PullRefreshLayout>(R.id.refreshLayout)
    private fun rows() = list.adapter!!.itemCount

    @Test
    fun aRecommendedPageOnOpenAndOnRefreshLoadMoreAppends() {
        waitFor("the first page") { rows() == 2 }
        pullDown(layout)
        assertEquals(2, rows())
        pullUp(layout, list)
        waitFor("the next page") { rows() == 4 }
    }

    @Test
    fun aPagePastTheEndToastsItsFailureAndKeepsTheRows() {
        waitFor("the first page") { rows() == 2 }
        for (page in 1..9) {
            pullUp(layout, list)
            waitFor("page $page") { rows() == 2 + 2 * page }
        }
        pullUp(layout, list)
        waitFor("the failure toast") { toast() == "请求失败，请重试" }
        assertEquals(20, rows())
    }

    @Test
    fun theTagGroupsFillTheEntriesAndATapOpensATabPerTag() {
        waitFor("the tag groups") { activity.findViewById<TextView>(R.id.menu_health).text == "功效" }
        activity.findViewById<android.view.View>(R.id.ll_nutrition).performClick()
        val intent = nextStarted()!!
        assertEquals("营养", intent.getStringExtra("sub_title"))
        assertEquals(listOf("补钙", "补铁", "高蛋白"), intent.getStringArrayListExtra("sub_list"))
        val sub = Robolectric.buildActivity(SubActivity::class.java, intent).setup().get()
        val tabs = sub.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("补钙", "补铁", "高蛋白"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }
}
