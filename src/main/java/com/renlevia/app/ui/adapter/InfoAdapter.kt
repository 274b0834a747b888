/*
 * Binds app-information name/value pairs into key and value text views, and reports row taps to an
 * optional listener.
 */
package com.renlevia.app.ui.adapter

import android.content.Context
import android.view.View
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.AppInfoBean

class InfoAdapter(context: Context, private val onItemClickListener: BaseRecyclerAdapter.OnItemClickListener?) : BaseRecyclerAdapter<AppInfoBean>(context, R.layout.item_app_info) {
    override fun convert(holder: BaseRecyclerHolder, item: AppInfoBean, position: Int) {
        holder.setText(R.id.info_key, item.name)
        holder.setText(R.id.info_value, item.value)
    }

    /**
     * Overrides the base binding so each row gets a click listener before convert fills it. The
     * position is read from recyclerView when the tap happens, so it reflects the row's current
     * adapter position. A tap does nothing if the listener, the view or recyclerView is null.
     */
    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        holder.itemView.setOnClickListener(View.OnClickListener { v ->
            if (onItemClickListener != null && v != null && recyclerView != null) {
                val childAdapterPosition = recyclerView!!.getChildAdapterPosition(v)
                onItemClickListener.onItemClick(recyclerView, v, childAdapterPosition)
            }
        })
        convert(holder, list[position], position)
    }

}
