/*
 * Tests SearchActivity: searching by the IME action and by the search icon, and the toast for an
 * empty keyword. It also covers the no-result and failure paths and the keyword history stored
 * through DaoHelper. searchWithIme sets the text, fires IME_ACTION_SEARCH and waits for the result
 * list to be visible and done animating. open builds a new activity on each call, so later
 * instances see the history earlier ones stored.
 */
package com.renlevia.app

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.db.DaoHelper
import com.renlevia.app.ui.activity.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : AppTest() {

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    private fun Activity.results() = findViewById<RecyclerView>(R.id.recycler_search_result)
    private fun Activity.field() = findViewById<EditText>(R.id.et_searchcontent)
    private fun Activity.history() = texts(findViewById<RecyclerView>(R.id.recycler_SearchHistory))
    private fun Activity.historyShown() = findViewById<View>(R.id.rlHistory).visibility == View.VISIBLE

    private fun Activity.searchWithIme(keyWord: String) {
        field().setText(keyWord)
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Also waits until the list stops animating before callers read its rows.
        waitFor("the results for $keyWord") { results().visibility == View.VISIBLE && !results().isAnimating }
    }

    @Test
    fun theImeActionAndTheIconSearchAndAnEmptyKeywordToasts() {
        val activity = open()
        // With the field empty, the icon only shows a toast.
        activity.findViewById<View>(R.id.iv_search).performClick()
        assertEquals("请输入搜索关键词", toast())

        activity.searchWithIme("鸡")
        // Rows can bind after the list becomes visible, so the count of three is awaited
        // separately. The set comparison ignores order.
        waitFor("the rows") { texts(activity.results()).size == 3 }
        assertEquals(setOf("宫保鸡丁", "白切鸡", "可乐鸡翅"), texts(activity.results()).toSet())
        // Showing results hides the history panel.
        assertFalse(activity.historyShown())

        activity.field().setText("西米")
        activity.findViewById<View>(R.id.iv_search).performClick()
        waitFor("the icon's search") { texts(activity.results()) == listOf("椰汁西米露") }

        activity.results().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1020", nextStarted()!!.getParcelableExtra<FoodInfoBean>("key_detail")!!.id)
    }

    @Test
    fun aSearchWithoutResultsSaysSoAndAFailedSearchLetsTheNextOneRun() {
        val activity = open()
        activity.searchWithIme("榴莲")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.search_no_result).visibility)

        // Only the recipe service is redirected; the activity and its history stay as they were.
        serveFrom("http://127.0.0.1:1/")
        activity.field().setText("鸡")
        activity.findViewById<View>(R.id.iv_search).performClick()
        waitFor("the failure") { toast() != null }
        resetService()
        activity.searchWithIme("鸡")
        // The no-result view is hidden again once a later search finds rows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_no_result).visibility)
    }

    @Test
    fun eachKeywordIsStoredOnceShownTappedAgainAndCleared() {
        open().apply {
            searchWithIme("汤")
            searchWithIme("布丁")
            searchWithIme("汤")
        }
        // Repeating 汤 leaves a single entry for it and places it after 布丁.
        assertEquals(listOf("布丁", "汤"), DaoHelper(open()).queryHistory().map { it.keyWord })

        val activity = open()
        assertTrue(activity.historyShown())
        assertEquals(listOf("布丁", "汤"), activity.history())
        // Tapping a history row copies its keyword into the field and runs the search again.
        activity.findViewById<RecyclerView>(R.id.recycler_SearchHistory).getChildAt(0).performClick()
        assertEquals("布丁", activity.field().text.toString())
        waitFor("the search again") { texts(activity.results()) == listOf("芒果布丁") }

        // The delete icon empties the field and hides the results, and the history panel shows
        // again.
        activity.findViewById<View>(R.id.iv_del).performClick()
        assertEquals("", activity.field().text.toString())
        assertTrue(activity.historyShown())
        assertEquals(View.GONE, activity.results().visibility)

        // Clear empties both the panel and the stored history, so a new activity shows no history
        // panel.
        activity.findViewById<View>(R.id.tvClear).performClick()
        assertEquals("搜索历史清除成功", toast())
        assertFalse(activity.historyShown())
        assertEquals(emptyList<String>(), DaoHelper(activity).queryHistory())
        assertFalse(open().historyShown())
    }
}
