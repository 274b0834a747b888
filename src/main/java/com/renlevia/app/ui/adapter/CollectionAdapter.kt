/*
 * Binds saved food items into cards that show a name and an image, and a tap on a card opens that
 * item's detail screen. When the list uses a grid, every cell is made to span one column.
 */
package com.renlevia.app.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.utils.IntentUtil

class CollectionAdapter(context: Context) : 
        BaseRecyclerAdapter<FoodInfoBean>(context, R.layout.item_collection) {
    override fun convert(holder: BaseRecyclerHolder, item: FoodInfoBean, position: Int) {
        holder.setText(R.id.collection_title, item.name)
        holder.setImageById(R.id.collection_image, item.imageid)
        // The listener reads list[position] when the card is tapped, using the position captured
        // at bind time. It passes that entry to IntentUtil.ToDetail with the context cast to an
        // activity.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                IntentUtil.ToDetail(context as Activity?, list[position])
            }

        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Returning 1 for every position gives one card per column, so a spanCount of 2 puts
            // two cards in each row. Non-grid layout managers are left unchanged.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
    }
}
