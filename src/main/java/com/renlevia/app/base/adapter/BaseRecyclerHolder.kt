/*
 * Row holder with one-call setters. Each finds a view by id inside the row and sets its text,
 * visibility or image. Images load through Glide from the address built by imageUrl, with a
 * placeholder drawable shown until they arrive.
 */
package com.renlevia.app.base.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renlevia.app.R
import com.bumptech.glide.request.RequestOptions

class BaseRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setText(viewId: Int, text: CharSequence?) {
        itemView.findViewById<TextView>(viewId).text = text
    }

    fun setImageById(viewId: Int, imageId: String?) {
        Glide.with(itemView.context).load(imageUrl(imageId))
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                .into(itemView.findViewById<ImageView>(viewId))
    }

    fun loadCircleImageById(viewId: Int, imageId: String?) {
        Glide.with(itemView.context).load(imageUrl(imageId))
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.placeholder))
                .into(itemView.findViewById<ImageView>(viewId))
    }

    fun setVisibility(viewId: Int, visibility: Int) {
        itemView.findViewById<View>(viewId).visibility = visibility
    }

    /**
     * imageUrl appends the id and .jpg to the base address, so id abc gives the base followed by
     * abc.jpg. A null id is printed by the string template as null, giving null.jpg.
     */
    companion object {
        /** The image server's address is the setting food.image.url. */
        fun imageUrl(imageId: String?) = System.getProperty("food.image.url", "http://pic.ecook.cn/web/") + "$imageId.jpg"
    }
}
