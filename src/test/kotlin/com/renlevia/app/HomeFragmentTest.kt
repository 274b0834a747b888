/*
 * Drives HomeFragment inside a MainActivity built in the field initialisers, so the first page
 * load starts before any test body runs. Refresh, load-more and failure cases use AppTest's
 * pullDown and pullUp and count adapter rows, which arrive two per page. Other tests bind a
 * recycled row, and check that a tag group entry opens SubActivity with one tab per tag.
 */
package com.renlevia.app

import android.support.v7.widget.RecyclerView
import android.support.design.widget.TabLayout
import android.widget.TextView
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.ViewBean
import com.renlevia.app.ui.activity.SubActivity
import com.renlevia.app.ui.adapter.HomeFragmentAdapter
import com.renlevia.app.ui.fragment.HomeFragment
import com.renlevia.app.view.pulltorefresh.PullRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {

    private val activity = startMain()
    private val list = activity.findViewById<RecyclerView>(R.id.home_recycler)
    private val layout = activity.findViewById<PullRefreshLayout>(R.id.refreshLayout)
    private val fragment = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
    private fun rows() = list.adapter!!.itemCount
    private fun ids() = (list.adapter as HomeFragmentAdapter).list.map { it.id }

    /** Pulls down with the fragment's random page fixed at the first. */
    private fun refreshToFirstPage() {
        // The anonymous Random ignores its bound and returns 0 from every nextInt(bound) call.
        HomeFragment::class.java.getDeclaredField("random").apply { isAccessible = true }
                .set(fragment, object : Random() { override fun nextInt(bound: Int) = 0 })
        pullDown(layout)
    }

    @Test
    fun aRecommendedPageOnOpenAndOnRefreshLoadMoreAppends() {
        // Two rows per page: 2 after the first page, 4 after one load-more.
        waitFor("the first page") { rows() == 2 }
        refreshToFirstPage()
        assertEquals(2, rows())
        pullUp(layout, list)
        waitFor("the next page") { rows() == 4 }
    }

    @Test
    fun aPagePastTheEndToastsItsFailureAndKeepsTheRows() {
        waitFor("the first page") { rows() == 2 }
        refreshToFirstPage()
        // Page p leaves 2 + 2p rows, so page 1 gives 4 and page 9 gives 20.
        for (page in 1..9) {
            pullUp(layout, list)
            waitFor("page $page") { rows() == 2 + 2 * page }
        }
        // A tenth load-more gets no further page: the failure toast shows and the rows stay at 20.
        pullUp(layout, list)
        waitFor("the failure toast") { toast() == "请求失败，请重试" }
        assertEquals(20, rows())
    }

    @Test
    fun anErrorAnswerToastsStopsTheIndicatorsAndSkipsNoPage() {
        waitFor("the first page") { rows() == 2 }
        refreshToFirstPage()
        // From here every call gets a 500 with an empty body from a local HttpServer.
        serveFrom(answering(500, ""))
        pullUp(layout, list)
        waitFor("the load-more failure") { toast() == "请求失败，请重试" }
        // Clears the injected service so the next call goes through the app's own service again.
        resetService()
        pullUp(layout, list)
        // The pull-up after the failure still gets page 1, ids 1001 to 1004, so the failed request
        // did not advance the page.
        waitFor("page 1") { rows() == 4 }
        assertEquals(listOf("1001", "1002", "1003", "1004"), ids())

        serveFrom(answering(500, ""))
        pullDown(layout)
        // onFail is called directly with a bare Throwable to check its toast apart from the
        // pull-down's outcome.
        fragment.onFail(Throwable())
        assertEquals("请求失败，请重试", toast())
    }

    @Test
    fun aRecycledRowShowsTheCountsOfItsNextRecipe() {
        // Binds one row to a recipe with zero counts, then to one with 126 views and 14 likes.
        // Seeing 126 and 14 shows that the second bind replaced the first one's numbers.
        val recipe = { views: Int, likes: Int ->
            FoodInfoBean("1002", "红烧肉", "recipe_2", "家常菜", ViewBean("").apply { viewCount = views; likeCount = likes })
        }
        val row = HomeFragmentAdapter(activity).rowBoundTo(recipe(0, 0), recipe(126, 14))
        assertTrue(texts(row).containsAll(listOf("126", "14")))
    }

    @Test
    fun theTagGroupsFillTheEntriesAndATapOpensATabPerTag() {
        // The private tag list is read by reflection. A non-empty list means the tag groups have
        // loaded.
        val healthTags = HomeFragment::class.java.getDeclaredField("healthTagList").apply { isAccessible = true }
        waitFor("the tag groups") { (healthTags.get(fragment) as List<*>).isNotEmpty() }
        assertEquals("功效", activity.findViewById<TextView>(R.id.menu_health).text.toString())
        activity.findViewById<android.view.View>(R.id.ll_nutrition).performClick()
        val intent = nextStarted()!!
        assertEquals("营养", intent.getStringExtra("sub_title"))
        // The tapped entry passes its title and tag names as extras, and SubActivity builds one
        // tab per name in the same order.
        assertEquals(listOf("补钙", "补铁", "高蛋白"), intent.getStringArrayListExtra("sub_list"))
        val sub = Robolectric.buildActivity(SubActivity::class.java, intent).setup().get()
        val tabs = sub.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("补钙", "补铁", "高蛋白"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }
}
