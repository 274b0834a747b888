/*
 * Tests MineFragment inside MainActivity: the two title rows and pager swipes switching pages and
 * colours, and the feedback badge driven by FeedbackAPI's unread count. It also checks that saved
 * recipes reload from DaoHelper when the tab shows or the activity resumes, and that the store
 * keeps every counter of a saved recipe. showTab sets the navigation item, idles the main looper
 * and returns the activity, so tab switches can be chained.
 */
package com.renlevia.app

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.ViewBean
import com.renlevia.app.db.DaoHelper
import com.renlevia.app.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : AppTest() {

    /**
     * Each count is distinct, 1 to 4, so a swapped or dropped field in the store shows up in the
     * last test.
     */
    private fun recipe(id: String, name: String) = FoodInfoBean(id, name, "recipe_$id", "家常菜", ViewBean("").apply {
        likenum = 1; collectnum = 2; viewCount = 3; likeCount = 4
    })

    private fun MainActivity.showTab(id: Int) = apply {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTitlesAndSwipesSwitchThePagesAndTheBadgeShowsTheUnreadCount() {
        FeedbackAPI.setUnreadCount(2)
        // The unread count of 2 is set only for start-up and the first showing of the tab. finally
        // puts it back to 0 for later tests.
        val activity = try { startMain().showTab(R.id.mine) } finally { FeedbackAPI.setUnreadCount(0) }
        val pager = activity.findViewById<ViewPager>(R.id.mineViewpager)
        val visible = { id: Int -> activity.findViewById<View>(id).visibility == View.VISIBLE }
        val color = { id: Int -> activity.findViewById<TextView>(id).currentTextColor }
        val selected = ContextCompat.getColor(activity, R.color.bookShelfSelectedColor)
        val unselected = ContextCompat.getColor(activity, R.color.bookShelfUnSelectedColor)
        assertEquals(true, visible(R.id.tv_feedback_new))

        activity.findViewById<View>(R.id.rl_history).performClick()
        // Tapping the history title selects page 1, and the history underline and selected colour
        // move with it.
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(true, false), listOf(visible(R.id.iv_bottom_history), visible(R.id.iv_bottom_collect)))
        assertEquals(listOf(selected, unselected), listOf(color(R.id.tv_history), color(R.id.tv_collect)))

        // Changing the page without a title tap also moves the underline and colours, so the
        // pager's page change drives them.
        pager.currentItem = 0
        assertEquals(listOf(false, true), listOf(visible(R.id.iv_bottom_history), visible(R.id.iv_bottom_collect)))
        assertEquals(listOf(unselected, selected), listOf(color(R.id.tv_history), color(R.id.tv_collect)))
    }

    @Test
    fun theSavedRecipesReloadOnShowAndOnResumeAndATapOpensTheDetail() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dao = DaoHelper(controller.get())
        dao.saveRecipe(recipe("1001", "番茄炒蛋"))
        val list = { controller.get().findViewById<RecyclerView>(R.id.recycler_collection) }
        controller.get().showTab(R.id.mine)
        // texts gathers every visible TextView, so the recipe name is the only visible text in the
        // list.
        assertEquals(listOf("番茄炒蛋"), texts(list()))

        dao.saveRecipe(recipe("1002", "红烧肉"))
        // Leaving the tab and returning reloads the list, which picks up the second saved recipe.
        controller.get().showTab(R.id.home).showTab(R.id.mine)
        assertEquals(listOf("番茄炒蛋", "红烧肉"), texts(list()))

        dao.deleteFoodInfoBeanById("1001")
        // A pause followed by a resume reloads too, and the deleted 1001 is gone.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("红烧肉"), texts(list()))

        // The only child is 1002's row. Tapping it starts the detail with that recipe under
        // key_detail.
        list().getChildAt(0).performClick()
        assertEquals("1002", nextStarted()!!.getParcelableExtra<FoodInfoBean>("key_detail")!!.id)
    }

    @Test
    fun aSavedRecipesCountsComeBackFromTheStore() {
        DaoHelper(RuntimeEnvironment.getApplication()).saveRecipe(recipe("1003", "清炒菠菜"))
        // Clears the DaoManager singleton so the record is read back through a new manager.
        resetStore()
        val saved = DaoHelper(RuntimeEnvironment.getApplication()).queryAllFoodInfoBean().single()
        assertEquals(listOf("1003", "清炒菠菜", "recipe_1003", "家常菜"), listOf(saved.id, saved.name, saved.imageid, saved.tag))
        // The nested infos counters come back as saved: 1, 2, 3, 4.
        assertEquals(listOf(1, 2, 3, 4), saved.infos.run { listOf(likenum, collectnum, viewCount, likeCount) })
    }
}
