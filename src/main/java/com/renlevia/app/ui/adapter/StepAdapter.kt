/*
 * Binds one cooking step per row with its text and image, numbered by its place in the list.
 */
package com.renlevia.app.ui.adapter

import android.content.Context
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.StepBean

class StepAdapter(context: Context) :
        BaseRecyclerAdapter<StepBean>(context, R.layout.item_step) {
    override fun convert(holder: BaseRecyclerHolder, item: StepBean, position: Int) {
        holder.setText(R.id.step_desc, item.details)
        // Numbering starts at 1, so position 0 shows "1" and position 4 shows "5".
        holder.setText(R.id.step_name, (position + 1).toString())
        holder.setImageById(R.id.step_image, item.imageid)
    }
}
