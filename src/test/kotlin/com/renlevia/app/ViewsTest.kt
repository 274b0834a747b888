/*
 * Tests two custom views under Robolectric, using an AboutUsActivity only as their context.
 * RemoveBookDialog must pass the checkbox state to its listener on confirm, and close without
 * calling the listener on cancel. NestedView must hide the view set on it when a vertical nested
 * scroll starts, and show it again on an upward scroll that its child did not consume.
 */
package com.renlevia.app

import android.support.v4.view.ViewCompat
import android.view.View
import android.widget.CheckBox
import com.renlevia.app.ui.activity.AboutUsActivity
import com.renlevia.app.view.NestedView
import com.renlevia.app.view.RemoveBookDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewsTest : AppTest() {

    private val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

    @Test
    fun removeBookDialogConfirmHandsOnTheCheckboxAndCancelOnlyCloses() {
        // Collects every value handed to the listener, so the test can check both how many calls
        // happened and what each one passed.
        val answers = mutableListOf<Boolean>()
        val dialog = RemoveBookDialog(activity).setConfirmListener { answers += it }
        dialog.show()
        dialog.findViewById<CheckBox>(R.id.checkbox_dialog_remove).isChecked = true
        dialog.findViewById<View>(R.id.messageDialog_confirm).performClick()
        assertEquals(listOf(true), answers)
        assertFalse(dialog.isShowing)

        // The same dialog is shown again after confirm closed it.
        dialog.show()
        dialog.findViewById<View>(R.id.messageDialog_cancle).performClick()
        // Cancel added nothing to the list, so the listener still has the single true value from
        // confirm.
        assertEquals(listOf(true), answers)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nestedViewHidesItsViewOnAVerticalScrollAndShowsItOnAnUnconsumedUpwardOne() {
        val nested = NestedView(activity)
        val child = View(activity).also { nested.addView(it) }
        val bar = View(activity)
        nested.setView(bar)

        // A horizontal start leaves the bar visible, while a vertical start hides it.
        nested.onStartNestedScroll(child, child, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH)
        assertEquals(View.VISIBLE, bar.visibility)
        nested.onStartNestedScroll(child, child, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
        assertEquals(View.GONE, bar.visibility)
        // The arguments are target, dxConsumed, dyConsumed, dxUnconsumed and dyUnconsumed. A
        // leftover of +30 is a downward scroll and keeps the bar hidden, while -30 is an upward
        // one and shows it.
        nested.onNestedScroll(child, 0, 0, 0, 30)
        assertEquals(View.GONE, bar.visibility)
        nested.onNestedScroll(child, 0, 0, 0, -30)
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
