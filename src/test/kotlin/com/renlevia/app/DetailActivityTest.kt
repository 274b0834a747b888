/*
 * Exercises DetailActivity opened with a FoodInfoBean extra under key_detail. It checks that the
 * recipe rows with ingredients and numbered steps load, and that the author's other recipes fill
 * the related list. It checks that the floating button saves and removes the recipe through
 * DaoHelper while showing its state, and that scrolling hides and shows the button. open builds a
 * fresh activity on each call, so a second instance sees what the first one stored.
 */
package com.renlevia.app

import android.content.Intent
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.db.DaoHelper
import com.renlevia.app.ui.activity.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : AppTest() {

    private fun open(id: String): DetailActivity {
        // Only id and name are filled in. The test then waits for the remaining text to appear in
        // the detail list.
        val bean = FoodInfoBean().apply { this.id = id; name = "番茄炒蛋" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("key_detail", bean)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheRecipeWithNumberedStepsAndTheAuthorsOtherRecipes() {
        val activity = open("1001")
        val detail = activity.findViewById<RecyclerView>(R.id.recycler_detail)
        // Waits on text inside the detail RecyclerView, so it passes only once that list has bound
        // its rows.
        waitFor("the detail") { texts(detail).contains("番茄炒蛋") }
        // containsAll ignores order and extra text, so only these strings' presence is checked.
        // The step numbers 1 to 3 are separate text views next to their step text.
        assertTrue(texts(detail).containsAll(listOf("酸甜开胃的家常快手菜", "小厨娘", "已有7人点赞  3人收藏",
                "番茄", "2个", "鸡蛋", "3个", "1", "番茄切块，鸡蛋打散", "2", "先炒鸡蛋盛出", "3", "炒番茄出汁后倒回鸡蛋")))

        val related = activity.findViewById<RecyclerView>(R.id.recycler_related)
        // Waits for the related heading to turn visible before reading the adapter's list.
        waitFor("the author's recipes") { activity.findViewById<View>(R.id.detail_related_tv).visibility == View.VISIBLE }
        @Suppress("UNCHECKED_CAST")
        val recipes = (related.adapter as BaseRecyclerAdapter<FoodInfoBean>).list
        // Unlike the text check, this compares ids exactly and in the adapter's order.
        assertEquals(listOf("1003", "1007", "1010", "1014", "1018"), recipes.map { it.id })
    }

    @Test
    fun theButtonSavesAndRemovesTheRecipeAndShowsItsState() {
        val button = open("1005").findViewById<FloatingActionButton>(R.id.floatingBtn)
        val dao = DaoHelper(button.context)
        assertFalse(button.isSelected)
        // The drawable level follows the selection: 0 when unsaved, 1 when saved.
        assertEquals(0, button.drawable.level)

        button.performClick()
        assertTrue(button.isSelected)
        assertEquals(1, button.drawable.level)
        assertTrue(dao.hasFoodInfoBeanById("1005"))
        // A second activity for the same id starts selected, so the saved state is read back from
        // the store rather than kept on the first button.
        assertTrue(open("1005").findViewById<View>(R.id.floatingBtn).isSelected)

        // A second click on the same button undoes the first: the selection, the level and the
        // stored row all go back.
        button.performClick()
        assertFalse(button.isSelected)
        assertEquals(0, button.drawable.level)
        assertFalse(dao.hasFoodInfoBeanById("1005"))
    }

    @Test
    fun scrollingDownHidesTheButtonAndScrollingUpShowsIt() {
        val activity = open("1002")
        waitFor("the detail") { texts(activity.findViewById(R.id.recycler_detail)).contains("红烧肉") }
        val scroll = activity.findViewById<NestedScrollView>(R.id.nestedScrollView)
        val button = activity.findViewById<FloatingActionButton>(R.id.floatingBtn)
        // waitFor idles the main looper, which lets the scroll-driven hide and show take effect.
        scroll.scrollTo(0, 300)
        waitFor("the button to hide") { button.visibility != View.VISIBLE }
        scroll.scrollTo(0, 0)
        waitFor("the button to show") { button.visibility == View.VISIBLE }
    }
}
