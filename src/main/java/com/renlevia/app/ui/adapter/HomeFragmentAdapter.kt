/*
 * Binds home-feed food items into cards with a title, tag, author, view and like counts, and
 * images. A tap opens the tapped item's detail screen. Whether each count row shows depends on
 * item.infos for that item alone.
 */
package com.renlevia.app.ui.adapter

import android.app.Activity
import android.view.View
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.utils.IntentUtil

class HomeFragmentAdapter(context: Activity) : 
        BaseRecyclerAdapter<FoodInfoBean>(context, R.layout.item_home) {
    override fun convert(holder: BaseRecyclerHolder, item: FoodInfoBean, position: Int) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_type, item.tag)
        holder.setText(R.id.tv_author, item.user?.nickname)
        // A zero count hides the whole views row instead of showing "0"; a recycled row shows it again.
        if(item.infos.viewCount==0){
            holder.setVisibility(R.id.ll_views,View.GONE)
        }else{
            holder.setVisibility(R.id.ll_views,View.VISIBLE)
            holder.setText(R.id.tv_views, item.infos.viewCount.toString())
        }
        // Likes follow the same rule: likeCount goes into tv_collection inside ll_like, and 0
        // hides ll_like.
        if (item.infos.likeCount==0){
            holder.setVisibility(R.id.ll_like,View.GONE)
        }else {
            holder.setVisibility(R.id.ll_like,View.VISIBLE)
            holder.setText(R.id.tv_collection, item.infos.likeCount.toString())
        }
        holder.setImageById(R.id.iv_image, item.imageid)
        holder.loadCircleImageById(R.id.image_author, item.user?.imageid)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Looks up the entry by the position captured when the row was bound, not by the
                // row's position at tap time.
                IntentUtil.ToDetail(context as Activity?, list[position])
            }

        })
    }


}
