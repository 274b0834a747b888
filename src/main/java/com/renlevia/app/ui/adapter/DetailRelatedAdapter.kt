/*
 * Binds related food items as cards with a title, the author's name and avatar, and an image. A
 * tap opens the detail screen for the list entry at the bound position.
 */
package com.renlevia.app.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.utils.IntentUtil

class DetailRelatedAdapter(context: Context) : 
        BaseRecyclerAdapter<FoodInfoBean>(context, R.layout.item_detail_related){
    override fun convert(holder: BaseRecyclerHolder, item: FoodInfoBean, position: Int) {
        holder.setText(R.id.tv_title, item.name)
        // user is nullable, so when there is no user, null is passed to both setText and
        // loadCircleImageById.
        holder.setText(R.id.tv_author, item.user?.nickname)
        holder.setImageById(R.id.iv_image, item.imageid)
        holder.loadCircleImageById(R.id.image_author, item.user?.imageid)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                IntentUtil.ToDetail(context as Activity?, list[position])
            }

        })
    }
}
