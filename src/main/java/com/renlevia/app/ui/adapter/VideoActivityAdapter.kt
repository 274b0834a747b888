/*
 * Binds each VideoInfoBean into an item_video row that shows the author name, a formatted play
 * count and a round avatar, and sets up an inline JzvdStd player in list mode for the item's url
 * and title.
 */
package com.renlevia.app.ui.adapter

import android.content.Context

import cn.jzvd.JzvdStd

import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.VideoInfoBean
import com.bumptech.glide.Glide

class VideoActivityAdapter(context: Context) : BaseRecyclerAdapter<VideoInfoBean>(context, R.layout.item_video) {

    override fun convert(holder: BaseRecyclerHolder, item: VideoInfoBean, position: Int) {
        holder.apply {
            val mVideoView = itemView.findViewById<JzvdStd>(R.id.videoPlay)
            setText(R.id.tv_author, item.author?.nickname)
            setText(R.id.tv_counts, String.format("播放 %d 次", item.playTime))
            loadCircleImageById(R.id.image_author, item.imageid)
            mVideoView.setUp(item.url, item.title, JzvdStd.SCREEN_WINDOW_LIST)
            // The avatar and the player thumbnail both come from item.imageid; for the thumbnail,
            // BaseRecyclerHolder.imageUrl turns the id into the address Glide loads into the
            // player's thumbImageView.
            Glide.with(mVideoView.context).load(BaseRecyclerHolder.imageUrl(item.imageid)).into(mVideoView.thumbImageView)
        }

    }
}
