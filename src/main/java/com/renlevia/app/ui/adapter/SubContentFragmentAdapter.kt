/*
 * Binds tag content items into the same card layout the home feed uses, showing the title, author,
 * images and counts. Here the counts arrive as strings. A tap builds a minimal FoodInfoBean from
 * the item and opens the detail screen with it.
 */
package com.renlevia.app.ui.adapter

import android.app.Activity
import android.view.View
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.TagContentBean
import com.renlevia.app.utils.IntentUtil

class SubContentFragmentAdapter(context: Activity) : 
        BaseRecyclerAdapter<TagContentBean>(context, R.layout.item_home) {
    override fun convert(holder: BaseRecyclerHolder, item: TagContentBean, position: Int) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_author, item.authorname)
        holder.setImageById(R.id.iv_image, item.imageid)
        // A count row is hidden only when the text is exactly "0"; any other text, such as "12",
        // is shown as is.
        if (item.likeCount == "0") {
            holder.setVisibility(R.id.ll_like, View.GONE)
        } else {
            holder.setVisibility(R.id.ll_like, View.VISIBLE)
            holder.setText(R.id.tv_collection, item.likeCount)
        }
        // collectCount goes into the ll_views/tv_views row, while likeCount above goes into
        // ll_like/tv_collection.
        if (item.collectCount == "0") {
            holder.setVisibility(R.id.ll_views, View.GONE)
        } else {
            holder.setVisibility(R.id.ll_views, View.VISIBLE)
            holder.setText(R.id.tv_views, item.collectCount)
        }
        holder.loadCircleImageById(R.id.image_author, item.authorimageid)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only id and name are copied from the item; every other FoodInfoBean field keeps
                // the value its no-argument constructor gives.
                val foodInfoBean = FoodInfoBean()
                foodInfoBean.id = item.id
                foodInfoBean.name = item.name
                IntentUtil.ToDetail(context as Activity?, foodInfoBean)
            }

        })

    }


}
