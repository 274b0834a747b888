/*
 * Tests SubActivity opened with a title and two tag names, which gives one fragment per tag keyed
 * by its sub_title argument. The main test takes one tag page through loading, refresh, a failed
 * load-more and the next page, then the end-of-list toast. It then checks that a row tap opens
 * DetailActivity and that paging works again after a refresh. The second test binds a recycled row
 * twice.
 */
package com.renlevia.app

import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.TagContentBean
import com.renlevia.app.ui.activity.DetailActivity
import com.renlevia.app.ui.activity.SubActivity
import com.renlevia.app.ui.adapter.SubContentFragmentAdapter
import com.renlevia.app.view.pulltorefresh.PullRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubActivityTest : AppTest() {

    private fun open(): SubActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubActivity::class.java)
                .putExtra("sub_title", "营养").putStringArrayListExtra("sub_list", arrayListOf("补钙", "补铁"))
        return Robolectric.buildActivity(SubActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTagPageRefreshesLoadsMoreToastsAtTheEndAndOpensTheDetail() {
        val activity = open()
        // Finds the first tag's fragment by its argument; its view holds that page's layout and
        // list.
        val page = activity.supportFragmentManager.fragments.first { it.arguments?.get("sub_title") == "补钙" }.view!!
        val layout = page.findViewById<PullRefreshLayout>(R.id.subContentPullRefresh)
        val list = page.findViewById<RecyclerView>(R.id.recyclerSubContent)
        val rows = { list.adapter!!.itemCount }
        waitFor("page 0") { rows() == 2 }
        assertTrue(texts(list).containsAll(listOf("番茄炒蛋", "小厨娘", "芒果布丁")))

        pullDown(layout)
        // A refresh leaves a single page of two rows.
        assertEquals(2, rows())

        // The failed load-more must not block the next one: after resetService, the retry still
        // yields page 1.
        serveFrom("http://127.0.0.1:1/")
        pullUp(layout, list)
        waitFor("the failure") { toast() != null }
        resetService()
        pullUp(layout, list)
        waitFor("page 1") { rows() == 4 }
        pullUp(layout, list)
        // A third pull-up finds no more rows: the end toast shows and the count stays at 4.
        waitFor("the end") { toast() == "没有更多啦~~" }
        assertEquals(4, rows())

        // Position 3 is the last row of page 1, recipe 1015.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val detail = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1015", detail.getParcelableExtra<FoodInfoBean>("key_detail")!!.id)

        // After a refresh the next load-more brings four rows again, so paging restarts from the
        // first page.
        pullDown(layout)
        assertEquals(2, rows())
        pullUp(layout, list)
        waitFor("page 1 after the refresh") { rows() == 4 }
    }

    @Test
    fun aRecycledRowShowsTheCountsOfItsNextRecipe() {
        val recipe = { likes: String, collects: String ->
            TagContentBean("").apply { name = "红烧肉"; likeCount = likes; collectCount = collects }
        }
        // Binding zero counts and then 14 and 6 to one row checks that the second bind replaces
        // the first one's numbers.
        val row = SubContentFragmentAdapter(open()).rowBoundTo(recipe("0", "0"), recipe("14", "6"))
        assertTrue(texts(row).containsAll(listOf("14", "6")))
    }
}
