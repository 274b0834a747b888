/*
 * Builds a white bar in code as one FrameLayout with two children: a back image pinned to the
 * start edge and a black title centred across the whole bar. setCenterText changes the title, and
 * showBackImg shows or hides the back image.
 */
package com.renlevia.app.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.renlevia.app.R

/**
 * Title bar: a centred title and a back image that closes the screen.
 */
class ToolBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val backImg = ImageView(context)
    private val centerText = TextView(context)

    init {
        setBackgroundColor(Color.WHITE)
        // 48dp in pixels, used as both sides of the back image's square area; at density 3 this is
        // 144 px.
        val size = (48 * resources.displayMetrics.density).toInt()
        backImg.setImageResource(R.drawable.abc_ic_ab_back_material)
        backImg.scaleType = ImageView.ScaleType.CENTER
        // If the view's context is not an Activity, the as? cast gives null and the tap does
        // nothing.
        backImg.setOnClickListener { (getContext() as? Activity)?.finish() }
        addView(backImg, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        centerText.setTextColor(Color.BLACK)
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        addView(centerText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCenterText(text: String?) {
        centerText.text = text
    }

    fun showBackImg(show: Boolean) {
        backImg.visibility = if (show) VISIBLE else GONE
    }
}
